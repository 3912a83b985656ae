/*
 * Deletes everything inside the internal and external cache directories but keeps the directories
 * themselves.
 */
package com.brivozo.ad.game.manger;

import android.content.Context;

import com.brivozo.ad.game.utils.FileUtils;

import java.io.File;

/**
 * 应用缓存目录的清理
 */
public class CacheDataManager {

    /**
     * 删除内部与外部缓存目录里的全部内容
     */
    public static void clearAllCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        // A null directory, such as external storage being unavailable, or a failed listing yields
        // null, and that directory is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child);
            }
        }
    }
}
