/*
 * Initializes the mediation SDK's GMMediationAdSdk once per process and afterwards only refreshes
 * its user segment tags. The three public init overloads fill in defaults and pass everything on
 * to doInit. doInit runs buildConfig and turns any exception into a false return. buildConfig
 * builds the segment info from channel, sub-channel and custom map. It then calls initialize with
 * the app id and name, or, once the static isInit flag is set, only pushes the new segment.
 * getAppName supplies the package label for the shortest overload.
 */
package com.brivozo.ad.game.ad.poly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.Map;

/* 初始化聚合SDK参数
 */
public class TTGroManagerHolder {
      /**
       * Shortest entry point: the app name comes from the package label, the sub-channel is empty
       * and there is no custom map. Here channel comes before appId, unlike in the other
       * overloads.
       */
      public static boolean init(Context context, String channel, String appId) {
        return init(context, appId, getAppName(context), NODOWNLOADNETWORKTYPE, channel, "", null);
    }

      public static boolean init(Context context, String appId, String appName, String channel,
                                 String subChannel, Map customInfo) {
        return init(context, appId, appName, NODOWNLOADNETWORKTYPE, channel, subChannel, customInfo);
    }

      public static boolean init(Context context, String appId, String appName, String downloadNetWorkType,
                                 String channel, String subChannel, Map customInfo) {
        return doInit(context, appId, appName, channel, subChannel, customInfo);
    }


    /**
     * Static flag shared by every call in the process. It is set only after initialize returns
     * without throwing, so a failed initialize leaves it false and the next init call tries the
     * full initialization again.
     */
    private static boolean isInit;

    private static boolean doInit(Context context, String appId, String appName, String channel, String subChannel, Map customInfo) {
        try {
            buildConfig(context, appId, appName, channel, subChannel, customInfo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    private final static String NODOWNLOADNETWORKTYPE = "NODOWNLOADNETWORKTYPE";

    /**
     * 穿山甲初始化
     * 同步数据隔离标签信息：自定义的用户渠道信息；已初始化时只更新标签
     */
    private static void buildConfig(Context context, String appId, String appName, String channel, String subChannel, Map customInfo) {
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        if (!TextUtils.isEmpty(channel)) {
            // Dots are stripped before the value is sent, e.g. "a.b.c" becomes "abc"; the
            // sub-channel below is treated the same way.
            userInfoForSegment.setChannel(channel.replace(".", ""));
        }
        if (!TextUtils.isEmpty(subChannel)) {
            userInfoForSegment.setSubChannel(subChannel.replace(".", ""));
        }
        // A null or empty map leaves the custom infos unset rather than sending an empty map.
        if (customInfo != null && customInfo.size() > 0) {
            userInfoForSegment.setCustomInfos(customInfo);
        }

        // On every call after a successful initialize, only the segment tags are updated; the app
        // id and name passed in are ignored.
        if (isInit) {
            GMMediationAdSdk.setUserInfoForSegment(userInfoForSegment);
            return;
        }
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .build());
        isInit = true;
    }

    public static String getAppName(Context context) {
        if (context == null) return "";
        PackageInfo packageInfo = getPackageInfo(context);
        // Falls back to an empty name when the package info cannot be read, so callers always get
        // a non-null string.
        if (packageInfo == null) return "";
        return context.getPackageManager().getApplicationLabel(
                packageInfo.applicationInfo).toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) return null;
            return packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
