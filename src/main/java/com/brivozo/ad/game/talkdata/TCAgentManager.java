/*
 * Forwards page start and page end events to TCAgent and logs each one. It does this only while
 * the isAllowPermission preference read through SPUtils is true.
 */
package com.brivozo.ad.game.talkdata;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tendcloud.tenddata.TCAgent;

public class TCAgentManager {

    private static final String TAG = "TCAgentManager";

    public static void onResume(Context context, String pageName) {
        // A missing preference counts as false, so nothing is reported until it is saved as true.
        if(SPUtils.getInstance().getBoolean("isAllowPermission",false)) {
            TCAgent.onPageStart(context, pageName);
            LogUtils.eTag(TAG, "onPageStart");
        }
    }

    public static void onPause(Context context, String pageName) {
        if(SPUtils.getInstance().getBoolean("isAllowPermission",false)) {
            TCAgent.onPageEnd(context, pageName);
            LogUtils.eTag(TAG, "onPageEnd");
        }
    }
}
