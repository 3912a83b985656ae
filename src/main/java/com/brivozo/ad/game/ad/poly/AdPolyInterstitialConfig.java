/*
 * Loads and shows one GroMore full-screen interstitial slot and reports its exposure, click, close
 * and show failure. loadInterstitialAd starts a load at once if the mediation config is ready;
 * otherwise it waits for the config callback. The load callback sets mIsLoadedSuccess and a fresh
 * request id. showInterstitial shows only a loaded ad and attaches a listener that notifies the
 * Unity side, sends analytics events, and sets then resets the application-wide scene id. Closing
 * the ad or failing to show it starts the next load, and onInterstitialDestroy releases the ad and
 * the callback.
 */
package com.brivozo.ad.game.ad.poly;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.manger.ReportManager;
import com.brivozo.ad.game.manger.UMobClickEventManager;
import com.brivozo.ad.game.unity.UnityManager;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPolyInterstitialConfig {

    private final static String TAG = AdPolyInterstitialConfig.class.getSimpleName();

    /**
     * Request id generated on each successful load and sent as reqAdId. The exposure report and
     * click report for one loaded ad therefore carry the same value.
     */
    private String interstitialUuid;

    private GMInterstitialFullAd mInterstitialAd;

    private boolean mIsLoadedSuccess = false;

    /**
     * True from loadInterstitialAd until a load callback fires. showInterstitial checks it so that
     * a show attempt does not start a second request while one is pending.
     */
    private boolean mIsLoading = false;

    private Activity mActivity;

    private String mAdId;

    private String mAdKey;

    /**
     * Scene id this slot reports. It is copied into the application-wide scene id only while an
     * exposure or click event is being built.
     */
    private int sceneId = 1000000;

    public AdPolyInterstitialConfig(Activity activity, String adId, String adKey) {
        mActivity = activity;
        mAdId = adId;
        mAdKey = adKey;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setAdKey(String adKey) {
        this.mAdKey = adKey;
    }

    public void loadInterstitialAd() {
        // Readiness is reset before anything else, so the previous ad's loaded state never carries
        // over into a new request. Without the mediation config, loading is deferred to
        // mSettingConfigCallback instead of being started.
        mIsLoadedSuccess = false;
        mIsLoading = true;
        LogUtils.eTag(TAG, "开始请求Gromore插屏:" + mAdId);
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInteractionAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * 配置回调
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadInteractionAd();
        }
    };

    private void loadInteractionAd() {

        // Each load creates a new ad object, which replaces the previous one after destroying it.
        // The display listener is attached only at show time.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = new GMInterstitialFullAd(mActivity, mAdId);

        // Full-screen slot using the SDK's default Baidu and GDT network options, a 1080 by 1920
        // image size and an empty user id.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(1080, 1920)
                .setUserID("")
                .setOrientation(1)
                .build();

        mInterstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // A failed load leaves mIsLoading false, so the next showInterstitial call starts
                // a new request instead of waiting.
                mIsLoadedSuccess = false;
                mIsLoading = false;
                LogUtils.eTag(TAG, "onAdError code = " + adError.code + ", msg = " + adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // A random UUID with its dashes removed, which leaves 32 hex characters,
                // identifying this load in the reports.
                interstitialUuid = UUID.randomUUID().toString().replace("-", "");
                LogUtils.eTag(TAG, "加载成功 onAdLoaded");
                mIsLoadedSuccess = true;
                mIsLoading = false;
            }

            @Override
            public void onInterstitialFullCached() {
            }

        });
    }

    public void showInterstitial() {
        LogUtils.eTag(TAG, "展示新版插屏", "mIsLoadedSuccess==>" + mIsLoadedSuccess);
        // Showing needs a completed load, a live ad object and an activity. Otherwise the call
        // falls through to the reload branch.
        if (mIsLoadedSuccess && mInterstitialAd != null && mActivity != null) {

            // A new listener is attached on every show. Its callbacks read mInterstitialAd and
            // sceneId when they fire, so reports describe the ad object held at that moment.
            mInterstitialAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                @Override
                public void onInterstitialFullShow() {
                    LogUtils.eTag(TAG, "onAdExposure");
                    LogUtils.eTag(TAG, "onAdExposure", "loadedEcpm==>" + mInterstitialAd.getShowEcpm().getPreEcpm());
                    UMobClickEventManager.onEvent(mActivity, "newInteract_show");
                    UnityManager.getInstance().adShow(mAdKey);
                    // The scene id is pushed to the application, read back into the report, then
                    // reset. With setSceneId(5), the report carries sceneId 5 and the application
                    // value goes back to 1000000 afterwards.
                    MyApplication.getInstance().setSceneId(sceneId);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("adFrom", "");
                        jsonObject.put("adId", mAdId);
                        jsonObject.put("adKey", mAdKey);
                        jsonObject.put("adType", "exposed_plug_screen_ad");
                        jsonObject.put("upAdType", 0);
                        // upAdId and preEcpm come from the showing-ecpm info of the ad actually
                        // displayed: the request id and pre-ecpm the mediation layer gave it.
                        jsonObject.put("upAdId", mInterstitialAd.getShowEcpm().getRequestId());
                        jsonObject.put("reqAdId", interstitialUuid);
                        jsonObject.put("preEcpm", mInterstitialAd.getShowEcpm().getPreEcpm());
                        jsonObject.put("sceneId", MyApplication.getInstance().getSceneId());
                        LogUtils.e(TAG, "sceneId" + MyApplication.getInstance().getSceneId());

                        MyApplication.getInstance().setSceneId(1000000);
                        LogUtils.e(TAG, "重置以后sceneId" + MyApplication.getInstance().getSceneId());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String eventData = jsonObject.toString();
                    ReportManager.getInstance(mActivity).initEventRequest("ad_plug_screen_ad_exposure", eventData);
                }

                @Override
                public void onInterstitialFullClick() {
                    LogUtils.eTag(TAG, "广告被点击");
                    LogUtils.eTag(TAG, "加载成功 onAdLoaded", "loadedEcpm==>" + mInterstitialAd.getShowEcpm().getPreEcpm());
                    UMobClickEventManager.onEvent(mActivity, "newInteract_click");
                    UnityManager.getInstance().adClick(mAdKey);
                    // Uses the same push, report and reset as exposure. A click therefore still
                    // reports this slot's scene id, even though exposure has already reset the
                    // shared value.
                    MyApplication.getInstance().setSceneId(sceneId);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("adFrom", "");
                        jsonObject.put("adId", mAdId);
                        jsonObject.put("adKey", mAdKey);
                        jsonObject.put("adType", "exposed_plug_screen_ad");
                        jsonObject.put("upAdType", 0);
                        jsonObject.put("upAdId", mInterstitialAd.getShowEcpm().getRequestId());
                        jsonObject.put("reqAdId", interstitialUuid);
                        jsonObject.put("preEcpm", mInterstitialAd.getShowEcpm().getPreEcpm());
                        jsonObject.put("sceneId", MyApplication.getInstance().getSceneId());
                        LogUtils.e(TAG, "sceneId" + MyApplication.getInstance().getSceneId());

                        MyApplication.getInstance().setSceneId(1000000);
                        LogUtils.e(TAG, "重置以后sceneId" + MyApplication.getInstance().getSceneId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String eventData = jsonObject.toString();
                    ReportManager.getInstance(mActivity).initEventRequest("ad_click_on_ad", eventData);
                }

                @Override
                public void onInterstitialFullClosed() {
                    LogUtils.eTag(TAG, "onAdDismissed");
                    // Unity is told the play succeeded before it is told the ad closed. The next
                    // interstitial is requested right away, so one can be ready for the following
                    // show.
                    UnityManager.getInstance().adPlaySuccess(mAdKey);
                    UnityManager.getInstance().adClose(mAdKey);
                    MyApplication.getInstance().setFromAd(true);
                    loadInterstitialAd();
                }

                @Override
                public void onInterstitialFullShowFail(AdError adError) {
                    // A failed show still triggers a reload, which destroys and replaces the ad
                    // object that could not be shown.
                    UnityManager.getInstance().adShowFail(mAdKey);
                    loadInterstitialAd();
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
            mInterstitialAd.showAd(mActivity);
        } else {
            LogUtils.eTag(TAG, "没有初始化插屏");
            // Starts a request only if none is pending. A load already in flight sets
            // mIsLoadedSuccess when it finishes.
            if (!mIsLoading) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Clears both flags and the ad object, so a later showInterstitial takes the reload path.
     * Unregistering the config callback keeps a pending config load from creating a new ad after
     * destroy.
     */
    public void onInterstitialDestroy() {
        mIsLoading = false;
        mIsLoadedSuccess = false;
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }
}
