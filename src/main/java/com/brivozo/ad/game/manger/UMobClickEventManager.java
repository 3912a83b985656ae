/*
 * Wraps three MobclickAgent calls, and each one is dropped unless the shared-preferences flag
 * isAllowPermission is true. The flag is read on every call, so events start going through as soon
 * as it is set.
 */
package com.brivozo.ad.game.manger;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计. 与 TCAgentManager 一样, 只在 isAllowPermission 为 true 后上报
 */
public class UMobClickEventManager {

    /**
     * Defaults to false, so nothing is sent before the flag is first written.
     */
    private static boolean isAllowed() {
        return SPUtils.getInstance().getBoolean("isAllowPermission", false);
    }

    public static void onEvent(Context context, String eventName) {
        if (isAllowed()) {
            MobclickAgent.onEvent(context, eventName);
        }
    }

    public static void onResume(Context context) {
        if (isAllowed()) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (isAllowed()) {
            MobclickAgent.onPause(context);
        }
    }
}
