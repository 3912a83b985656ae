/*
 * Application subclass that sets up process-wide state at startup and exposes shared flags to ad
 * code. onCreate records the singleton and gives WebView its own data directory in any process
 * other than the default one. It then switches logging off, pre-initializes the analytics SDK and
 * runs full initialization only if a stored permission flag is true. Finally it tracks the most
 * recently started activity. isFromAd and isRewardPlaying work as a handshake: setFromAd(true)
 * raises isFromAd, and one second later clears it unless a reward video has marked itself as
 * playing. exit finishes the activities registered through addActivity, then ends the process.
 */
package com.brivozo.ad.game.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivozo.ad.game.manger.InitManager;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.R;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Holds the last activity to reach onStart; nothing clears it when that activity stops or is
     * destroyed.
     */
    public static Activity topAct;
    /**
     * Assigned at the start of onCreate; getInstance returns null before that point.
     */
    private static MyApplication myApp;
    /**
     * Filled only through addActivity and never pruned in this class; exit finishes each entry.
     */
    private List<Activity> activitys = new LinkedList<>();

    public boolean isFromAd = false;

    public static Activity getTopActivity() {
        return topAct;
    }

    public static MyApplication getInstance() {
        return myApp;
    }

    private int getResId(String pkName) {
        int resId;
        switch (pkName) {
            case "com.zaldeto.rsdyjzjb":
            case "com.zaldeto.rsdyjfour":
            case "com.zaldeto.rsdyjzjfive":
                resId = R.mipmap.rsdyj_zjb_app_icon_round;
                break;
            case "com.zaldeto.zyxlz":
                resId = R.mipmap.zyxlz_app_icon_round;
                break;
            case "com.zaldeto.bgzdxtwo":
                resId = R.mipmap.bgzdx_app_icon_round;
                break;
            case "com.zaldeto.bxdyjx":
            case "com.zaldeto.bxdyjfour":
                resId = R.mipmap.bxdyjx_app_icon_round;
                break;
            case "com.zaldeto.oldxxdjthree":
            case "com.zaldeto.oldxxdjfour":
                resId = R.mipmap.xxdj_old_app_icon_round;
                break;
            case "com.zaldeto.cyzdda":
                resId = R.mipmap.cyzdd_app_icon_round;
                break;
            case "com.zaldeto.bzsk":
                resId = R.mipmap.bzsk_app_icon_round;
                break;
            case "com.zaldeto.ksacg":
                resId = R.mipmap.ksacg_app_icon_round;
                break;
            case "com.silver.sjdrgold":
                resId = R.mipmap.sjdr_app_icon_round;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + pkName);
        }
        return resId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        // getProcessName exists only from API 28, and from that level WebView will not share one
        // data directory between processes of the same app. So every process other than the
        // default one gets its name as a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) { // 判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Switched off before any SDK setup below, so nothing logged through LogUtils appears from
        // here on.
        LogUtils.getConfig().setLogSwitch(false);
        String channel, appKey;
        //AppKey
        appKey = "UMENG_APPKEY_PLACEHOLDER";
        //渠道号 为空时使用 test
        channel = TextUtils.isEmpty("yangmao003") ? "test" : "yangmao003";
        // Pre-initialization runs on every launch, before the permission check below decides
        // whether full initialization happens.
        UMConfigure.preInit(this, appKey, channel);
        // 权限已被允许时才初始化
        if (SPUtils.getInstance().getBoolean("isAllowPermission", false)) {
            // Full initialization waits until the stored isAllowPermission flag is true; on a
            // first launch the flag defaults to false, so this step is skipped.
            InitManager.getInstance().init(MyApplication.this);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityStarted(Activity topAct) {
                // Records each started activity as the top one; the other lifecycle callbacks do
                // nothing.
                MyApplication.topAct = topAct;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });
    }

    public void exit() {
        for (Activity activity : activitys) {
            activity.finish();
        }
        // Ends the process with status 0 once the tracked activities are finished; activities
        // never passed to addActivity are not finished one by one.
        System.exit(0);
    }

    public void addActivity(Activity activity) {
        activitys.add(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate runs, so classes
        // in secondary dex files can load during startup.
        MultiDex.install(this);
    }

    public void setFromAd(boolean fromAd) {
        isFromAd = fromAd;
        if (fromAd) {
            // new Handler() binds to the calling thread's Looper, so setFromAd(true) must be
            // called on a thread that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                // Example: setFromAd(true) at t=0 with no reward playing clears isFromAd at t=1s.
                // If isRewardPlaying is true at that moment, isFromAd stays true and only
                // isRewardPlaying is reset.
                if (!isRewardPlaying) {
                    isFromAd = false;
                } else {
                    isRewardPlaying = false;
                }
            }, 1000);
        }
    }

    /**
     * Public flag checked by the delayed task in setFromAd, which resets it to false when it finds
     * it set.
     */
    public boolean isRewardPlaying = false;// 激励视频播放标志

    /**
     * Application-wide scene id, defaulting to the same 1000000 used by the ad config classes.
     */
    private int sceneId = 1000000;

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }
}
