/*
 * Holds the host activity, ad id and key for a full-screen interstitial video ad, with a
 * load-success flag and a scene id that defaults to 1000000. The key and scene id can be changed
 * after construction. loadVideoFull resets the success flag, showVideoFullAd logs it, and
 * onVideoFullDestroy is the teardown hook.
 */
package com.brivozo.ad.game.ad.poly;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;

public class AdPolyVideoFullConfig {
    private static final String TAG = AdPolyVideoFullConfig.class.getSimpleName();

    private boolean mIsLoadedSuccess = false;

    private int sceneId = 1000000;
    private Activity mActivity;

    private String mAdId;
    private String mAdKey;
    private String interstitialUuid;

    public AdPolyVideoFullConfig(Activity activity, String adId, String adKey) {
        mActivity = activity;
        mAdId = adId;
        mAdKey = adKey;
    }

    public void setAdKey(String mAdKey) {
        this.mAdKey = mAdKey;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * 加载插屏视频
     */
    public void loadVideoFull() {
        // Cleared at the start of each load, so showVideoFullAd does not report a success left
        // over from a previous load.
        mIsLoadedSuccess = false;

    }

    /**
     * 展示插屏全屏视频广告
     */
    public void showVideoFullAd() {
        LogUtils.eTag(TAG, "展示新版全屏视频", "mIsLoadedSuccess==>" + mIsLoadedSuccess);


    }

    /**
     * 生命周期回调
     */
    public void onVideoFullDestroy() {
    }

}
