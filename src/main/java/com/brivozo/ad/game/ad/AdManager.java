/*
 * Central singleton that preloads and shows the app's splash, feed, full-screen video,
 * interstitial and reward ads. Callers set the activity and containers first, because each loader
 * captures them when it is built. Then init, or getAdConfig (which calls init after its request),
 * preloads reward, splash and interstitial; feed and full-screen video load only through their own
 * pre methods. Show methods reuse the preloaded object, stamp the current scene id and ad key, and
 * return quietly if nothing was preloaded. onDestroy releases whichever formats exist.
 */
package com.brivozo.ad.game.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.ad.poly.AdPolyFeedConfig;
import com.brivozo.ad.game.ad.poly.AdPolyInterstitialConfig;
import com.brivozo.ad.game.ad.poly.AdPolyRewardManager;
import com.brivozo.ad.game.ad.poly.AdPolySplashConfig;
import com.brivozo.ad.game.ad.poly.AdPolyVideoFullConfig;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.bean.AdIdConfigBean;
import com.brivozo.ad.game.bean.VersionUpdateBean;
import com.brivozo.ad.game.cosntant.ADConstant;
import com.brivozo.ad.game.cosntant.AdCodeIdConfig;
import com.brivozo.ad.game.http.RtRxOkHttp;
import com.brivozo.ad.game.http.model.BaseModel;
import com.brivozo.ad.game.http.requestbody.RequestBody;
import com.brivozo.ad.game.http.security.DecryptManager;
import com.brivozo.ad.game.manger.ReportManager;
import com.brivozo.ad.game.utils.ShareUtil;
import com.brivozo.ad.game.utils.SystemUtil;

import io.reactivex.Observable;

import java.util.Map;

public class AdManager {
    private static final String TAG = AdManager.class.getSimpleName();
    /**
     * Shared instance, created lazily under a class lock in getInstance.
     */
    private static AdManager adManager;
    /**
     * Passed to every loader and config request; set it before init or getAdConfig, since loaders
     * keep whatever value it holds when they are built.
     */
    private Activity mActivity;
    public final static boolean isSkipAd = false;
    private FrameLayout mBannerContainer;
    private FrameLayout mNativeContainer;
    private FrameLayout mSplashContainer;

    private AdPolyFeedConfig mAdPolyInitFeed; //信息流对象
    private AdPolySplashConfig mAdPolyInitSplash;
    private AdPolyVideoFullConfig mAdPolyVideoFull;
    private AdPolyInterstitialConfig mAdPolyInterstitial;


    /**
     * Every call takes the class lock, so concurrent first calls cannot create two instances, and
     * every caller gets the same object.
     */
    public static AdManager getInstance() {
        synchronized (AdManager.class) {
            if (adManager == null) {
                adManager = new AdManager();
            }
        }
        return adManager;
    }

    private static final int TYPE_OPEN = 1;
    private static final int TYPE_CLOSE = 2;
    private static final int TYPE_BANNER = 3;
    private static final int TYPE_REWARD = 1;
    private static final int TYPE_INTERSTITIAL = 2;

    /**
     * Order is reward manager, splash, then interstitial; feed and full-screen video are not
     * touched here.
     */
    public void init() {
        LogUtils.eTag(TAG, "初始化广告");
        AdPolyRewardManager.getInstance().init(mActivity);
        prePolyInitSplash();
        prePolyInitInterstitial();
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setBannerContainer(FrameLayout ad_container) {
        this.mBannerContainer = ad_container;
    }


    public void setNativeContainer(FrameLayout ad_container) {
        this.mNativeContainer = ad_container;
    }

    public void setSplashContainer(FrameLayout ad_container) {
        this.mSplashContainer = ad_container;
    }


    /**
     * Each call builds a fresh splash loader, replacing the previous one, and loads with the show
     * flag off; showPolySplashAd turns the flag on before showing.
     */
    public void prePolyInitSplash() {
        LogUtils.eTag(TAG, "调用了新版开屏");
        // The splash container is captured now, so setSplashContainer must run before this.
        mAdPolyInitSplash = new AdPolySplashConfig(mSplashContainer, mActivity, new String[]{""}, "");
        mAdPolyInitSplash.setIsLoadedAndShow(false);
        mAdPolyInitSplash.loadSplash();
    }


    public void prePolyInitFeed() {
        LogUtils.eTag(TAG, "调用了新版信息流");
        // The native container is captured here, so setNativeContainer must come first.
        mAdPolyInitFeed = new AdPolyFeedConfig(mActivity, mNativeContainer, "", "");
        mAdPolyInitFeed.setIsLoadedAndShow(false);
        mAdPolyInitFeed.loadFeed();
    }

    public void prePolyInitVideoFull() {
        LogUtils.eTag(TAG, "调用了新版全屏视频");
        mAdPolyVideoFull = new AdPolyVideoFullConfig(mActivity, "", "");
        mAdPolyVideoFull.loadVideoFull();
    }

    public void prePolyInitInterstitial() {
        LogUtils.eTag(TAG, "调用了新版插屏");
        // The code id is looked up when this method runs, so a later change only affects
        // interstitials loaded by a later call.
        String codeId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_INTERSITITIAL);
        mAdPolyInterstitial = new AdPolyInterstitialConfig(mActivity, codeId, "");
        mAdPolyInterstitial.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInterstitial.loadInterstitialAd();
    }


    public void showPolySplashAd() {
        // Nothing was preloaded, so there is nothing to show.
        if (mAdPolyInitSplash == null) {
            LogUtils.eTag(TAG, "新版开屏是空的");
            return;
        }
        mAdPolyInitSplash.setIsLoadedAndShow(true);
        // The scene id is read at show time rather than load time, so it reflects the current
        // scene.
        mAdPolyInitSplash.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitSplash.showSplashAd();
    }


    public void showPolyFeed(String adKey) {
        if (mAdPolyInitFeed == null) {
            LogUtils.eTag(TAG, "新版信息流是空的");
            return;
        }
        // The ad key is set per show, so one preloaded feed can serve several placements.
        mAdPolyInitFeed.setAdKey(adKey);
        mAdPolyInitFeed.setIsLoadedAndShow(true);
        mAdPolyInitFeed.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitFeed.showFeedAd();
    }

    public void showPolyVideoFull(String adKey) {
        if (mAdPolyVideoFull == null) {
            LogUtils.eTag(TAG, "新版全屏视频是空的");
            return;
        }
        mAdPolyVideoFull.setAdKey(adKey);
        mAdPolyVideoFull.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyVideoFull.showVideoFullAd();
    }

    public void showPolyInterstitial(String adKey) {
        if (mAdPolyInterstitial == null) {
            LogUtils.eTag(TAG, "新版插屏是空的");
            return;
        }
        mAdPolyInterstitial.setAdKey(adKey);
        mAdPolyInterstitial.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInterstitial.showInterstitial();
    }

    /**
     * The seven reward variants pass straight to AdPolyRewardManager, which init set up with the
     * activity.
     */
    public void showPolyRewardAdFirst(String adKey) {
        AdPolyRewardManager.getInstance().showPolyRewardAdFirst(adKey);
    }

    public void showPolyRewardAdTwo(String adKey) {
        AdPolyRewardManager.getInstance().showPolyRewardAdTwo(adKey);
    }

    public void showPolyRewardAdThree(String adKey) {
        AdPolyRewardManager.getInstance().showPolyRewardAdThree(adKey);
    }

    public void showPolyRewardAdFour(String adKey) {
        AdPolyRewardManager.getInstance().showPolyRewardAdFour(adKey);
    }

    public void showPolyRewardAdFive(String adKey) {
        AdPolyRewardManager.getInstance().showPolyRewardAdFive(adKey);
    }

    public void showPolyRewardAdSix(String adKey) {
        AdPolyRewardManager.getInstance().showPolyRewardAdSix(adKey);
    }

    public void showPolyRewardAdSeven(String adKey) {
        AdPolyRewardManager.getInstance().showPolyRewardAdSeven(adKey);
    }


    /**
     * The adType value is used as an index into EADType.values(); only when that entry is Splash
     * is the splash loader asked. For example, adType 6 returns false at once without indexing.
     */
    public boolean splashIsReady(int adType) {
        if (adType > 5) {
            return false;
        }
        if (ADConstant.EADType.values()[adType].equals(ADConstant.EADType.Splash)) {
            return mAdPolyInitSplash.isReady();
        }
        return false;
    }

    /**
     * Releases only the feed and leaves the other formats loaded.
     */
    public void onFeedDestroy() {
        if (null != mAdPolyInitFeed) {
            mAdPolyInitFeed.onFeedDestroy();
        }

    }

    /**
     * Each format is released only if it was created; the reward manager is always told to
     * release.
     */
    public void onDestroy() {
        if (mAdPolyInitSplash != null) {
            mAdPolyInitSplash.onSplashDestroy();
        }
        AdPolyRewardManager.getInstance().onDestroy();
        if (mAdPolyInitFeed != null) {
            mAdPolyInitFeed.onFeedDestroy();
        }
        if (mAdPolyVideoFull != null) {
            mAdPolyVideoFull.onVideoFullDestroy();
        }
        if (mAdPolyInterstitial != null) {
            mAdPolyInterstitial.onInterstitialDestroy();
        }
    }


    /**
     * Posts province, city, the stored secret, channel, version and package name to
     * /ad/cacheconfig. If the response is a 200 carrying an AdIdConfigBean with a non-empty id
     * list, the first id is stored. Ads are then initialised either way.
     */
    public void getAdConfig() {
        String provinceId = ShareUtil.getInstance(mActivity).getParam("provinceId");
        String cityId = ShareUtil.getInstance(mActivity).getParam("cityId");
        String deSecret = ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret");
        // The literal is non-empty, so the channel always resolves to it.
        String channel = TextUtils.isEmpty("yangmao003") ? "test" : "yangmao003";
        String versionName = SystemUtil.getVerName(mActivity);
        int versionCode = SystemUtil.getVerCode(mActivity);
        String pkgName = "com.ralvevex.dtdzbone";


        VersionUpdateBean versionUpdateBean = new VersionUpdateBean(provinceId, cityId, channel, deSecret, versionName, versionCode, pkgName);
        String path = "/ad/cacheconfig";
        Map<String, Object> reqBodyMap = RequestBody.getRequestMap(path, ReportManager.object2Map(versionUpdateBean), mActivity);
        // The decrypt manager and the request body both come from the same request map.
        DecryptManager manager = RequestBody.getDecryptManager(reqBodyMap);
        okhttp3.RequestBody body = RequestBody.getBody(reqBodyMap);

        Observable observable = RtRxOkHttp.getAdApiService(manager).getAdConfig(body);
        RtRxOkHttp.getInstance().createRtRx(observable, (response, result, t) -> {
            if (result) {
                LogUtils.eTag(TAG, "获取的配置内容==>" + response.toString());
                BaseModel responseModel = (BaseModel) response;
                if (responseModel != null && responseModel.code == 200) {
                    if (responseModel.data != null) {
                        if (responseModel.data instanceof AdIdConfigBean) {
                            AdIdConfigBean adIdConfigBean = (AdIdConfigBean) responseModel.data;
                            // Only the first id is used; a null or empty list leaves the stored id
                            // unchanged.
                            if (adIdConfigBean.getAdIds() != null && adIdConfigBean.getAdIds().size() > 0) {
                                String adId = adIdConfigBean.getAdIds().get(0);
                                LogUtils.eTag(TAG, "获取的配置内容adId==>" + adId);
                                AdCodeIdConfig.setAdId(adId);
                            }
                        }
                    }
                }

            }
            // This runs after the response branch on both success and failure, so loaders are
            // built after any new id has been stored.
            adManager.init();
        }, 2);
    }
}
