/*
 * Wraps one rewarded-video ad unit of the GMMediationAdSdk and reports its lifecycle to
 * UnityManager and ReportManager. loadReward waits for the SDK config, registering
 * mSettingConfigCallback if it is not loaded yet, and then loadAd destroys any old GMRewardAd and
 * requests a fresh one under a new request id. showRewardAd moves to the UI thread and either
 * shows the ready ad through showRewardVideo or starts a reload and reports the pending key as
 * failed. Show, click, reward and close callbacks read the shared mAdKey, sceneId and rewardUuid
 * fields. A close or a failed show triggers loadReward again, so one ad stays cached between
 * shows, and onDestroyReward tears the unit down.
 */
package com.brivozo.ad.game.ad.poly;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.manger.ReportManager;
import com.brivozo.ad.game.manger.ShowAuxiliaryAdManager;
import com.brivozo.ad.game.manger.UMobClickEventManager;
import com.brivozo.ad.game.unity.UnityManager;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPolyRewardConfig {

    private static final String TAG = AdPolyRewardConfig.class.getSimpleName();
    private static final int AD_ERROR_COUNT = 3;
    private int adErrorCount = 0;
    private Activity mActivity;
    /**
     * Key of the caller's pending show request, set through setAdKey. An empty value means no
     * request is pending, and the failure paths only call adShowFail when it is non-empty.
     */
    private String mAdId;
    private String mAdKey;
    private boolean mIsLoadedSuccess = false;
    /**
     * True from loadReward until a load callback fires. showRewardAd checks it so a show attempt
     * during a load does not start a second request.
     */
    private boolean mIsLoading = false;
    /**
     * Scene id written into MyApplication just before each report is built. It starts at 1000000,
     * the same value every report resets MyApplication to afterwards.
     */
    private int sceneId = 1000000;
    /**
     * Request id of the current load, sent as reqAdId in the load, exposure, click and reward
     * reports so they can be matched to a single load.
     */
    private String rewardUuid;
    private GMRewardAd mRewardVideoAd;

    public AdPolyRewardConfig(Activity activity, String mAdId, String adKey) {
        this.mActivity = activity;
        this.mAdId = mAdId;
        this.mAdKey = adKey;
    }

    /**
     * The listener callbacks read this field when they fire, not when the show starts. Changing it
     * while an ad is on screen changes which key the later callbacks report.
     */
    public void setAdKey(String adKey) {
        this.mAdKey = adKey;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * mIsLoading is set before the config check, so it also covers the wait for the config
     * callback.
     */
    public void loadReward() {
        mIsLoading = true;
        LogUtils.eTag(TAG, "开始请求Gromore激励视频");

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
//监听配置成功的回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Held in a field so onDestroyReward can unregister the same instance it registered.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };

    public void loadAd() {
        LogUtils.eTag(TAG, "请求广告使用的adid:" + mAdId);
        // A random UUID with its dashes removed, giving 32 hex characters, regenerated on every
        // load.
        rewardUuid = UUID.randomUUID().toString().replace("-", "");
        // A new GMRewardAd replaces the previous one, which is destroyed, on every load. isReady()
        // then refers only to the latest request.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
        }
        mRewardVideoAd = new GMRewardAd(mActivity, mAdId);
        // Builds a muted slot at volume 0 with an empty user id, orientation 1 and no SurfaceView.
        // The GDT and Baidu options are the defaults built by GMAdOptionUtil.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder().setMuted(true).setVolume(0f).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setUserID("").setUseSurfaceView(false).setOrientation(1).build();
        mRewardVideoAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
            }

            // A failed load sends one adShowFail for a pending key and then clears the key. No
            // retry is scheduled here, so the next load only starts from showRewardAd or from a
            // later close or show failure.
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtils.eTag(TAG, "onAdError ", " msg = " + adError.message, "code= " + adError.code, "mAdId==>" + mAdId);
                if (!TextUtils.isEmpty(mAdKey)) {
                    UnityManager.getInstance().adShowFail(mAdKey);
                    mAdKey = "";
                }
                mIsLoading = false;
                mIsLoadedSuccess = false;
            }

            @Override
            public void onRewardVideoAdLoad() {
                // No show ecpm exists yet at load time, so the report below sends upAdId and
                // preEcpm as empty strings.
                adErrorCount = 0;
                mIsLoadedSuccess = true;
                mIsLoading = false;
                UMobClickEventManager.onEvent(mActivity, "ad_reward_video_loaded");
                // Each report pushes this unit's sceneId into MyApplication, reads it back into
                // the JSON and then resets it to 1000000. The shared value therefore does not
                // carry over into a report from another unit.
                MyApplication.getInstance().setSceneId(sceneId);
                JSONObject mRequestBodyObj = new JSONObject();
                try {

                    mRequestBodyObj.put("adFrom", "");
                    mRequestBodyObj.put("adId", mAdId);
                    mRequestBodyObj.put("adKey", mAdKey);
                    mRequestBodyObj.put("adType", "rewarded_video_ad");
                    mRequestBodyObj.put("upAdId", "");
                    mRequestBodyObj.put("upAdType", 0);
                    mRequestBodyObj.put("reqAdId", rewardUuid);
                    mRequestBodyObj.put("preEcpm", "");
                    mRequestBodyObj.put("sceneId", MyApplication.getInstance().getSceneId());
                    LogUtils.e(TAG, "sceneId" + MyApplication.getInstance().getSceneId());
                    MyApplication.getInstance().setSceneId(1000000);
                    LogUtils.e(TAG, "重置以后sceneId" + MyApplication.getInstance().getSceneId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String body = mRequestBodyObj.toString();
                // Sent even if a put failed, because the JSONException is only printed. The body
                // then holds whatever fields were added before the failure.
                ReportManager.getInstance(mActivity).initEventRequest("ad_reward_video_loaded", body);
            }
        });
    }

    public void showRewardVideo() {

        // If the ad is not ready this method does nothing. The not-ready case is handled by
        // showRewardAd before it calls here.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            // A new listener is attached on every show and replaces the previous one. Its
            // callbacks read mAdKey, sceneId and rewardUuid at the moment they fire.
            mRewardVideoAd.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    LogUtils.eTag(TAG, "激励视频展示");
                    ShowAuxiliaryAdManager.showAdText();
                    LogUtils.eTag(TAG, "onAdExposure");
                    // The preEcpm of the network that actually served the ad is sent to
                    // UnityManager together with the key.
                    UnityManager.getInstance().adRewardShow(mAdKey, mRewardVideoAd.getShowEcpm().getPreEcpm());
                    UMobClickEventManager.onEvent(mActivity, "reward_show");
                    MyApplication.getInstance().setSceneId(sceneId);
                    JSONObject mRequestBodyObj = new JSONObject();
                    try {

                        mRequestBodyObj.put("adFrom", "");
                        mRequestBodyObj.put("adId", mAdId);
                        mRequestBodyObj.put("adKey", mAdKey);
                        mRequestBodyObj.put("adType", "rewarded_video_ad");
                        mRequestBodyObj.put("upAdId", mRewardVideoAd.getShowEcpm().getAdNetworkRitId());
                        mRequestBodyObj.put("upAdType", 0);
                        mRequestBodyObj.put("reqAdId", rewardUuid);
                        mRequestBodyObj.put("preEcpm", mRewardVideoAd.getShowEcpm().getPreEcpm());
                        mRequestBodyObj.put("sceneId", MyApplication.getInstance().getSceneId());
                        LogUtils.e(TAG, "sceneId" + MyApplication.getInstance().getSceneId());
                        MyApplication.getInstance().setSceneId(1000000);
                        LogUtils.e(TAG, "重置以后sceneId" + MyApplication.getInstance().getSceneId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String body = mRequestBodyObj.toString();
                    ReportManager.getInstance(mActivity).initEventRequest("ad_reward_video_ad_exposure", body);
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {
                    // On a failed show the pending key gets adShowFail once and is cleared. A
                    // fresh load then follows, because the current ad cannot be shown again.
                    if (!TextUtils.isEmpty(mAdKey)) {
                        UnityManager.getInstance().adShowFail(mAdKey);
                        mAdKey = "";
                    }
                    loadReward();
                }

                @Override
                public void onRewardClick() {
                    LogUtils.eTag(TAG, "onAdClicked");
                    UMobClickEventManager.onEvent(mActivity, "reward_click");
                    UnityManager.getInstance().adClick(mAdKey);
                    MyApplication.getInstance().setSceneId(sceneId);
                    JSONObject mRequestBodyObj = new JSONObject();
                    try {
                        mRequestBodyObj.put("adFrom", "");
                        mRequestBodyObj.put("adId", mAdId);
                        mRequestBodyObj.put("adKey", mAdKey);
                        mRequestBodyObj.put("adType", "rewarded_video_ad");
                        mRequestBodyObj.put("upAdId", mRewardVideoAd.getShowEcpm().getAdNetworkRitId());
                        mRequestBodyObj.put("upAdType", 0);
                        mRequestBodyObj.put("reqAdId", rewardUuid);
                        mRequestBodyObj.put("preEcpm", mRewardVideoAd.getShowEcpm().getPreEcpm());
                        mRequestBodyObj.put("sceneId", MyApplication.getInstance().getSceneId());
                        LogUtils.e(TAG, "sceneId" + MyApplication.getInstance().getSceneId());
                        MyApplication.getInstance().setSceneId(1000000);
                        LogUtils.e(TAG, "重置以后sceneId" + MyApplication.getInstance().getSceneId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String body = mRequestBodyObj.toString();
                    ReportManager.getInstance(mActivity).initEventRequest("ad_click_on_ad", body);
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    LogUtils.eTag(TAG, "给予奖励");
                    UMobClickEventManager.onEvent(mActivity, "ad_reward_video_ad_effective");
                    UnityManager.getInstance().adPlaySuccess(mAdKey);
                    MyApplication.getInstance().setSceneId(sceneId);
                    JSONObject mRequestBodyObj = new JSONObject();
                    try {
                        mRequestBodyObj.put("adFrom", "");
                        mRequestBodyObj.put("adId", mAdId);
                        mRequestBodyObj.put("adKey", mAdKey);
                        mRequestBodyObj.put("adType", "rewarded_video_ad");
                        mRequestBodyObj.put("upAdId", mRewardVideoAd.getShowEcpm().getAdNetworkRitId());
                        mRequestBodyObj.put("upAdType", 0);
                        mRequestBodyObj.put("reqAdId", rewardUuid);
                        mRequestBodyObj.put("preEcpm", mRewardVideoAd.getShowEcpm().getPreEcpm());
                        mRequestBodyObj.put("sceneId", MyApplication.getInstance().getSceneId());
                        LogUtils.e(TAG, "sceneId" + MyApplication.getInstance().getSceneId());
                        MyApplication.getInstance().setSceneId(1000000);
                        LogUtils.e(TAG, "重置以后sceneId" + MyApplication.getInstance().getSceneId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String body = mRequestBodyObj.toString();
                    ReportManager.getInstance(mActivity).initEventRequest("ad_reward_video_ad_effective", body);
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onRewardedAdClosed() {
                    // The key is cleared after adClose, so a later load failure finds it empty and
                    // sends no adShowFail for a show that has already finished.
                    UnityManager.getInstance().adClose(mAdKey);
                    mAdKey = "";
                    LogUtils.eTag(TAG, "onAdDismissed");
                    // Reloading on close keeps an ad cached for the next showRewardAd call.
                    loadReward();
                }
            });
            mRewardVideoAd.showRewardAd(mActivity);
        }

    }

    public void showRewardAd() {
        LogUtils.eTag(TAG, "展示激励视频", "isLoading==>" + mIsLoading, "misLoadedSuccess==>" + mIsLoadedSuccess);
        if (mActivity != null) {
            // The readiness check and the show run on the activity's UI thread whatever thread the
            // caller used. Nothing happens if mActivity is null.
            mActivity.runOnUiThread(() -> {
                if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
                    showRewardVideo();
                } else {
                    LogUtils.eTag(TAG, "激励广告过期了或者数据为空，重新加载一个");
                    // For example, if a load is already in flight, no second load starts, but the
                    // pending key still gets adShowFail at once instead of waiting for that load.
                    if (!mIsLoading) {
                        loadReward();
                    }
                    if (!TextUtils.isEmpty(mAdKey)) {
                        UnityManager.getInstance().adShowFail(mAdKey);
                        mAdKey = "";
                    }
                }
            });
        }
    }


    /**
     * Resets the state flags, unregisters the config callback and destroys the loaded ad.
     */
    public void onDestroyReward() {
        mIsLoading = false;
        mIsLoadedSuccess = false;
        adErrorCount = 0;
        // Covers the case where loadReward registered the callback and the config never arrived.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            // Setting the field to null sends a later showRewardAd down the reload branch instead
            // of using a destroyed ad.
            mRewardVideoAd = null;
        }

    }
}
