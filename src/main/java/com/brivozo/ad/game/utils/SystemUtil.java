/*
 * Reads this app's own PackageInfo once per call and turns single fields into plain values. The
 * version getters fall back to "" or 0 when the lookup fails or the name is missing.
 */
package com.brivozo.ad.game.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用自身的版本, 安装时间与名称
 */
public class SystemUtil {

    /**
     * Flags 0 asks for no extra package data; NameNotFoundException becomes null, which each
     * version getter checks before reading a field.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVerCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 首次安装时间 (毫秒), 读不到为 0
     */
    public static long getInstallDate(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.firstInstallTime;
    }

    public static String getAppName(Context context) {
        // The label comes from the manifest through the package manager, so a string-resource
        // label is resolved to its text.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
