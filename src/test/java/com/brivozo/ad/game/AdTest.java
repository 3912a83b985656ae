package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivozo.ad.game.ad.AdManager;
import com.brivozo.ad.game.ad.AdPositionManager;
import com.brivozo.ad.game.ad.poly.AdPolyRewardManager;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.cosntant.AdCodeIdConfig;
import com.brivozo.ad.game.utils.ShareUtil;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.xiaosu.lib.permission.PermissionActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Jobs 3, 5, 6, 7, 9 and 20: ad set-up, the ad positions, scenes and the reward texts. */
public class AdTest extends AppTest {

    /**
     * Shared set-up: granting consent with true starts the ad set-up, and settle waits until the
     * app goes quiet so the later checks see stored ids and loaded ads.
     */
    private void setUpAds() throws Exception {
        game.requestAdPermissions(true);
        settle();
    }

    @Test
    public void adPermissionsStoreTheCommonIdsAndPreloadTheConfiguredAds() throws Exception {
        setUpAds();
        // Granting records the consent flag in SPUtils.
        assertTrue(SPUtils.getInstance().getBoolean("isAllowPermission"));
        ShareUtil share = ShareUtil.getInstance(activity);
        assertEquals(32, share.getParam("deSecret").length());
        assertEquals(32, share.getParam("shuSecret").length());
        assertEquals("127.0.0.1", share.getParam("ip"));
        assertFalse(share.getParam("cityId").isEmpty());
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        // The first reward code id must be a real id, not the placeholder text.
        String adId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_FIRST);
        assertNotEquals("YOUR_REWARD_CODE_ID", adId);
        // Four reward-load reports arrive, and the first one's nested extra JSON carries that code
        // id as adId.
        assertEquals(4, reports("ad_reward_video_loaded").size());
        assertEquals(adId, new JSONObject(reports("ad_reward_video_loaded").get(0).getString("extra")).getString("adId"));
        assertEquals(1, reports("app_first_networking").size());
        // Granting also starts PermissionActivity. Building that activity from the same intent
        // shows READ_PHONE_STATE among the permissions it requests.
        Intent permissions = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaosu.lib.permission.PermissionActivity", permissions.getComponent().getClassName());
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, permissions).setup().get();
        assertTrue(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Some request must reach /sdk/version with an Authorization header starting with "101:".
        // The path is checked first, so only those exchanges have their header read.
        boolean versionAsked = false;
        for (StandInServer.Exchange exchange : server.requests) {
            versionAsked |= exchange.path.equals("/sdk/version") && exchange.headers.get("Authorization").startsWith("101:");
        }
        assertTrue(versionAsked);
    }

    @Test
    public void rewardedPositionPlaysToTheEndAndLoadsTheNextAd() throws Exception {
        setUpAds();
        // Rain triggers three Unity callbacks: impressed, play completed and closed, each tagged
        // adSite Rain and adType 1. The impressed message also carries a non-empty adEcpm.
        game.displayAd("Rain");
        settle();
        JSONObject impressed = new JSONObject(unity("onAdImpressed").get(0));
        assertEquals("Rain", impressed.getString("adSite"));
        assertEquals("1", impressed.getString("adType"));
        assertFalse(impressed.getString("adEcpm").isEmpty());
        assertEquals(Arrays.asList("{\"adSite\":\"Rain\",\"adType\":\"1\"}"), unity("onAdPlayCompleted"));
        assertEquals(Arrays.asList("{\"adSite\":\"Rain\",\"adType\":\"1\"}"), unity("onAdClosed"));
        // A single show gives exactly one exposure report and one effective report.
        assertEquals(1, reports("ad_reward_video_ad_exposure").size());
        assertEquals(1, reports("ad_reward_video_ad_effective").size());

        // A second rewarded position after the first has closed must find a newly loaded ad, so
        // onAdClosed reaches two.
        game.displayAd("GetCoin");
        settle();
        assertEquals(2, unity("onAdClosed").size());
    }

    @Test
    public void rewardThatCannotLoadTellsUnityTheShowFailed() throws Exception {
        // The common mapping is copied before the first reward id is blanked, so the shared
        // mapping that AppTest restores stays intact.
        LinkedHashMap<Integer, String> noIds = new LinkedHashMap<>(AdCodeIdConfig.commonCodeIdMapping);
        noIds.put(AdCodeIdConfig.TYPE_REWARD_FIRST, "");
        AdCodeIdConfig.resetMapping(noIds);
        // The SDK and the reward manager are started by hand here, because this test does not call
        // setUpAds.
        GMMediationAdSdk.initialize(activity, new com.bytedance.msdk.api.v2.GMAdConfig.Builder().build());
        AdPolyRewardManager.getInstance().init(activity);
        settle();
        // Nothing fails before a show is requested.
        assertTrue(unity("onAdShowFailed").isEmpty());
        game.displayAd("Rain");
        settle();
        // The show request gives one onAdShowFailed with the same site and type, and no
        // impression.
        assertEquals(Arrays.asList("{\"adSite\":\"Rain\",\"adType\":\"1\"}"), unity("onAdShowFailed"));
        assertTrue(unity("onAdImpressed").isEmpty());
    }

    @Test
    public void interstitialPositionShowsClosesAndReloads() throws Exception {
        setUpAds();
        // GameBack shows an interstitial with type 2: the three callbacks arrive once each, and
        // the exposure report's extra names GameBack as adKey.
        game.displayAd("GameBack");
        settle();
        String gameBack = "{\"adSite\":\"GameBack\",\"adType\":\"2\"}";
        assertEquals(Arrays.asList(gameBack), unity("onAdImpressed"));
        assertEquals(Arrays.asList(gameBack), unity("onAdPlayCompleted"));
        assertEquals(Arrays.asList(gameBack), unity("onAdClosed"));
        assertEquals("GameBack", new JSONObject(reports("ad_plug_screen_ad_exposure").get(0).getString("extra")).getString("adKey"));
        // A second show that also closes proves that an interstitial was loaded again after the
        // first one closed.
        game.displayAd("GameBack");
        settle();
        assertEquals(2, unity("onAdClosed").size());
    }

    @Test
    public void interstitialThatFailsToShowTellsUnityAndLoadsAnother() throws Exception {
        setUpAds();
        // The loaded ad is used up outside the app, so showing it fails.
        Object interstitial = field(AdManager.getInstance(), "mAdPolyInterstitial");
        ((GMInterstitialFullAd) field(interstitial, "mInterstitialAd")).showAd(activity);
        // settle lets that outside show run its course before the position asks for the ad.
        settle();
        // The first GameBack request fails with onAdShowFailed; the next one shows a freshly
        // loaded ad and ends with one onAdClosed.
        game.displayAd("GameBack");
        settle();
        String gameBack = "{\"adSite\":\"GameBack\",\"adType\":\"2\"}";
        assertEquals(Arrays.asList(gameBack), unity("onAdShowFailed"));
        game.displayAd("GameBack");
        settle();
        assertEquals(Arrays.asList(gameBack), unity("onAdClosed"));
    }

    /**
     * Reads a private field by reflection; getDeclaredField looks only at the object's own class,
     * not its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void destroyedScreenStartsNoMoreAdLoads() throws Exception {
        // The reward manager starts, then the activity is destroyed, and the SDK is initialised
        // only afterwards. The check is that no reward-load report follows the destroy.
        AdPolyRewardManager.getInstance().init(activity);
        controller.destroy();
        GMMediationAdSdk.initialize(activity, new com.bytedance.msdk.api.v2.GMAdConfig.Builder().build());
        settle();
        assertTrue(reports("ad_reward_video_loaded").isEmpty());
    }

    @Test
    public void splashNativeAndBannerPositionsOnlyLogAndTheirContainersHide() throws Exception {
        setUpAds();
        // Each container gets a child first, so that any clearing can be seen.
        game.mSplashContainer.addView(new TextView(activity));
        game.nativeContainer.addView(new TextView(activity));
        game.displayAd("Splash");
        game.displayAd("Sign");
        game.displayAd("GameBot");
        game.closeBannerAd();
        game.closeNativeAd();
        game.onHideSplash();
        settle();
        // None of the three positions and none of the close calls send anything to Unity.
        assertTrue(com.unity3d.player.UnityPlayer.messages.isEmpty());
        assertEquals(View.GONE, game.bannerContainer.getVisibility());
        assertEquals(0, game.nativeContainer.getChildCount());
        // After closing, the native container is emptied and its height is 0, the banner container
        // is GONE, and the splash container is both emptied and GONE.
        assertEquals(0, game.nativeContainer.getLayoutParams().height);
        assertEquals(View.GONE, game.mSplashContainer.getVisibility());
        assertEquals(0, game.mSplashContainer.getChildCount());
    }

    @Test
    public void positionOfAnUnknownTypeFailsAtOnce() {
        // The type string "video" matches no ad type, so the failure is sent synchronously with
        // adType "" and no settle is needed.
        AdPositionManager.getInstance().getAdPositionMap().put("Odd", "video");
        game.displayAd("Odd");
        assertEquals(Arrays.asList("{\"adSite\":\"Odd\",\"adType\":\"\"}"), unity("onAdShowFailed"));
    }

    @Test
    public void enteredSceneGoesWithTheNextAdReportOnly() throws Exception {
        setUpAds();
        // Scene 42 is attached to the next ad report; afterwards MyApplication's scene id reads
        // 1000000.
        game.enterScene(42);
        game.displayAd("Rain");
        settle();
        assertEquals(42, new JSONObject(reports("ad_reward_video_ad_exposure").get(0).getString("extra")).getInt("sceneId"));
        assertEquals(1000000, MyApplication.getInstance().getSceneId());
    }

    @Test
    public void rewardTextsShowWhenTheVideoShows() throws Exception {
        setUpAds();
        // Both texts set before the show appear as toasts once the video shows, two toasts in all.
        // Of the two later calls, only the "再见" toast is checked.
        game.showFloatingRewardMsg("看完视频领金币", true);
        game.showToastDialog("恭喜获得奖励");
        game.displayAd("Rain");
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("看完视频领金币"));
        assertTrue(ShadowToast.showedToast("恭喜获得奖励"));
        game.toast("你好");
        game.nativeToastMsg("再见");
        settle();
        assertTrue(ShadowToast.showedToast("再见"));
    }
}
