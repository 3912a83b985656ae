/*
 * Two file helpers: a recursive delete that empties a directory depth-first before removing it,
 * and an installer launch that wraps the APK in a content URI from MyFileProvider so the system
 * installer can read it.
 */
package com.brivozo.ad.game.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivozo.ad.game.provider.MyFileProvider;

import java.io.File;

public class FileUtils {

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        // listFiles gives null for a plain file or an unreadable directory, so such a file skips
        // the loop and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 通过 MyFileProvider 打开安装包, 交给系统安装器
     */
    public static void openFile(Context context, File file) {
        Uri uri = MyFileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK is needed when the
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
