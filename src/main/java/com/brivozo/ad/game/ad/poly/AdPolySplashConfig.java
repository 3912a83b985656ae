/*
 * Holds what a splash ad needs: the container it would be shown in, the host activity, an array of
 * ad ids and a key. It also keeps flags for load success and for whether the ad was already shown,
 * plus a scene id that defaults to 1000000. Callers construct it, may set the scene id and shown
 * flag, then call loadSplash, query isReady and call showSplashAd. onSplashDestroy is the teardown
 * hook. showSplashAd also reads the application-wide isFromAd flag from MyApplication.
 */
package com.brivozo.ad.game.ad.poly;

import android.app.Activity;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.app.MyApplication;

public class AdPolySplashConfig {

    private static final String TAG = AdPolySplashConfig.class.getSimpleName();
    /**
     * Public, so callers can reach the container view directly as well as through this object.
     */
    public FrameLayout mSplashContainer;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 2000;

    private  String splashUuid = "";
    private Activity mActivity;
    private String[] mAdId;
    private String mAdKey;
    private boolean mIsLoadedSuccess = false;//记录是否加载成功
    private boolean mIsLoadedAndShow = false;//标识是否已经加载并且展示过

    private int sceneId = 1000000;


    public AdPolySplashConfig(
            FrameLayout frameLayout,
            Activity activity,
            String adId[],
            String adKey) {
        mSplashContainer = frameLayout;
        mActivity = activity;
        mAdId = adId;
        mAdKey = adKey;
    }

    public void setIsLoadedAndShow(boolean mIsLoadedAndShow) {
        this.mIsLoadedAndShow = mIsLoadedAndShow;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * 加载开屏
     */
    public void loadSplash() {
        // Resets the success flag at the start of every load, so a result left over from an
        // earlier load is never reported for this one.
        mIsLoadedSuccess = false;
        LogUtils.eTag(TAG, "调用了开屏------");

    }


    /**
     * 手动展示开屏
     */
    public void showSplashAd() {
        // Logs the load flag together with the inverse of MyApplication's shared isFromAd flag,
        // which setFromAd raises and then usually clears again after one second.
        LogUtils.eTag(TAG, "调用了展示开屏", "加载成功==>" + mIsLoadedSuccess, "是否可以展示==>" + !MyApplication.getInstance().isFromAd);

    }

    /**
     * 是否准备好了广告
     */
    public boolean isReady() {
        LogUtils.eTag(TAG, "是否准备好了" + mIsLoadedSuccess);
        return false;
    }

    /**
     * 清空开屏容器
     */
    private void goToMainActivity() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
    }


    /**
     * 生命周期回调
     */
    public void onSplashDestroy() {
    }

}
