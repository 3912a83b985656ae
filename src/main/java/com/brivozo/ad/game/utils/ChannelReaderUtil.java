/*
 * Reads the distribution channel name from the app's own installed APK. getChannel(Context) takes
 * ApplicationInfo.sourceDir and hands that file to ChannelReader. It tries the V2 signing block
 * first and falls back to the V1 scheme when V2 returns null.
 */
package com.brivozo.ad.game.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.leon.channel.reader.ChannelReader;

import java.io.File;

public class ChannelReaderUtil {
    /**
     * 返回apk包路径
     *
     * @return string
     */
    private static String getApkPath(Context context) {
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            apkPath = applicationInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return apkPath;
    }

    public static String getChannel(Context context) {
        return getChannel(getApkPath(context));
    }

    /**
     * 获取渠道名
     *
     * @param apkPath apk文件地址
     * @return 渠道名
     */
    private static String getChannel(String apkPath) {
        // A null path from getApkPath makes the File constructor throw NullPointerException.
        return getChannel(new File(apkPath));
    }

    /**
     * 获取渠道名, 先读V2签名块，读不到再读V1
     *
     * @param apkFile apk文件
     * @return 渠道名
     */
    private static String getChannel(File apkFile) {
        String channel = ChannelReader.getChannelByV2(apkFile);
        return channel == null ? ChannelReader.getChannelByV1(apkFile) : channel;
    }
}
