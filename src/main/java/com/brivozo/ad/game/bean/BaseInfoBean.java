/*
 * Takes a one-time snapshot of app metadata as strings. Every field starts as "", so the getters
 * return "" rather than null before init runs.
 */
package com.brivozo.ad.game.bean;

import android.app.Activity;

import com.brivozo.ad.game.utils.SystemUtil;

/**
 * 应用信息: 版本, 包名, 应用名, 安装时间
 */
public class BaseInfoBean {
    private String appVersionCode = "";
    private String appVersionName = "";
    private String appName = "";
    private String packageName = "";
    private String installTime = "";

    /**
     * Overwrites all five fields in one pass and must run before the getters are read. The
     * activity is only used during the call and is not kept; the version code and install time are
     * turned into text with String.valueOf.
     */
    public void init(Activity activity) {
        appVersionCode = String.valueOf(SystemUtil.getVerCode(activity));
        appVersionName = SystemUtil.getVerName(activity);
        appName = SystemUtil.getAppName(activity);
        packageName = activity.getPackageName();
        installTime = String.valueOf(SystemUtil.getInstallDate(activity));
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getInstallTime() {
        return installTime;
    }
}
