/*
 * Process-wide singleton that the Unity side calls into for ads, notifications, analytics,
 * sharing, device queries and request encryption. setContext has to run first: it stores the
 * Activity, loads cityId, provinceId, planId, shuSecret and abTest from ShareUtil, and creates the
 * DecryptManager, which most other methods dereference without a null check. requestAdPermissions
 * then persists the isAllowPermission flag, initializes InitManager and hands the stored
 * containers to AdManager. getCommonInfo sets isUnityInited, and that flag gates the later pushes
 * made by sendComonCallbackParames. Toast and reward-text state is written by the Unity-facing
 * setters and read back through plain getters.
 */
package com.brivozo.ad.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.shuzilm.core.Main;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.brivozo.ad.game.ad.AdManager;
import com.brivozo.ad.game.ad.AdPositionManager;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.http.security.AES;
import com.brivozo.ad.game.http.security.DecryptManager;
import com.brivozo.ad.game.http.security.Key;
import com.brivozo.ad.game.manger.CacheDataManager;
import com.brivozo.ad.game.manger.InitManager;
import com.brivozo.ad.game.manger.ReportManager;
import com.brivozo.ad.game.manger.RequestAdPermissionManager;
import com.brivozo.ad.game.manger.UMobClickEventManager;
import com.brivozo.ad.game.notification.UnityNotificationManager;
import com.brivozo.ad.game.unity.UnityManager;
import com.brivozo.ad.game.utils.ShareUtil;
import com.brivozo.ad.game.utils.SystemUtil;
import com.brivozo.ad.game.utils.UnitySplashSDK;
import com.brivozo.ad.game.view.WebActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.MainActivity;
import com.xiaosu.lib.permission.PermissionCompat;
import com.yd.saas.config.util.manager.Core;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GGame {
    private static final String TAG = "GGame";
    private DecryptManager decryptManager;
    public String abTest;
    /**
     * Holder idiom: the nested class is loaded only on the first getInstance call, so the single
     * GGame is created lazily and exactly once under JVM class-initialization locking.
     */
    private static class AdAPIHolder {
        private static final GGame sInstance = new GGame();
    }

    public static GGame getInstance() {
        return AdAPIHolder.sInstance;
    }

    public Activity mActivity;
    /**
     * This flag is set once by setContext and never cleared. Later calls that pass a different
     * Activity are ignored, so mActivity stays the first Activity given.
     */
    private volatile boolean isInit = false;

    /**
     * Synchronized together with the volatile flag, so two concurrent first calls cannot both
     * initialize. The values read here are a snapshot: only shuSecret is re-read later, while
     * cityId, provinceId, planId and abTest keep these values for the life of the process.
     */
    public synchronized void setContext(Activity activity) {

        if (!isInit) {
            mActivity = activity;
            isInit = true;
            cityId = ShareUtil.getInstance(activity.getApplicationContext()).getParam("cityId");
            provinceId = ShareUtil.getInstance(activity.getApplicationContext()).getParam("provinceId");
            planId = ShareUtil.getInstance(activity.getApplicationContext()).getParam("planId");
            shuSecret = ShareUtil.getInstance(activity.getApplicationContext()).getParam("shuSecret");
            abTest=ShareUtil.getInstance(activity.getApplicationContext()).getParam("abTest");
            decryptManager=new DecryptManager();
        }
    }

    public FrameLayout nativeContainer;
    public FrameLayout bannerContainer;
    public FrameLayout mSplashContainer;
    public RelativeLayout globalFrame;
    public boolean closeOrigin = true;
    public boolean closeBanner = true;
    private String cityId = "";
    private String provinceId = "";
    private String shuSecret = "";
    public String planId = "";
    /**
     * This stays false until getCommonInfo first runs. Until then, sendComonCallbackParames
     * returns without sending anything.
     */
    private boolean isUnityInited;
    private boolean isShowRewardAdText = false;
    /**
     * Default banner text for rewarded video. It is kept until showFloatingRewardMsg overwrites
     * it.
     */
    private String rewardAdText = "观看完整视频可获取奖励";
    private boolean isShowToast = false;
    /**
     * This is null until showToastDialog stores a value.
     */
    private String showToastText;

    /**
     * Requires setContext first, because mActivity is used directly. The containers reach
     * AdManager only if their setters ran before this call. A container that is still null is
     * skipped, so AdManager keeps whatever it already had, and setters called afterwards are not
     * forwarded.
     */
    public  void requestAdPermissions(boolean isNecessary) {
        LogUtils.eTag(TAG, "调用了权限");
        SPUtils.getInstance().getBoolean("isAllowPermission", false);
        // The flag is stored as true regardless of isNecessary or of how the permission request
        // below ends. Once it is set, getCommonInfo starts including the device and region fields.
        SPUtils.getInstance().put("isAllowPermission", true);
        InitManager.getInstance().initCommonData(MyApplication.getInstance());
        InitManager.getInstance().init(mActivity.getApplication());
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(mActivity);
        if (nativeContainer != null) {
            adManager.setNativeContainer(nativeContainer);
        }
        if (null != bannerContainer) {
            adManager.setBannerContainer(bannerContainer);
        }
        if (mSplashContainer != null) {
            adManager.setSplashContainer(mSplashContainer);
        }
        adManager.getAdConfig();
        // Any Throwable from this init, errors included, is swallowed so that the permission
        // request on the next step still runs.
        try {
            Core.getInstance(mActivity.getApplicationContext());
        } catch (Throwable throwable) {

        }
        RequestAdPermissionManager.getInstance(mActivity).requestAdPermissions(isNecessary);

    }


    //当前信息流配置
    public void getNativeListConfig(String json) {
        LogUtils.eTag(TAG, "mNativeJsonStr==>" + json);
    }

    //当前原生页配置
    public void getNativePageConfig(String json) {
        LogUtils.eTag(TAG, "mNativePageJsonStr==>" + json);
    }

    //回传公参
    public String getCommonInfo() {
        // Set before building the JSON, so the sendComonCallbackParames call below is not skipped,
        // even on the first call.
        isUnityInited = true;
        try {
            JSONObject jsonObjectCallback = new JSONObject();
            boolean isAllowPermission = SPUtils.getInstance().getBoolean("isAllowPermission", false);
            if (isAllowPermission) {
                // Re-read because shuSecret may have been written to ShareUtil after setContext
                // captured it.
                shuSecret = ShareUtil.getInstance(mActivity.getApplicationContext()).getParam("shuSecret");
                String deviceId = ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret");
                LogUtils.eTag(TAG, "设备唯一标识" + deviceId);
                jsonObjectCallback.put("deSecret", deviceId);
                jsonObjectCallback.put("cityId", cityId);
                jsonObjectCallback.put("provinceId", provinceId);
                jsonObjectCallback.put("shuSecret", shuSecret);
                jsonObjectCallback.put("planId", planId);
                jsonObjectCallback.put("abTest",abTest);
            }
            String channel = "yangmao003";
            if (TextUtils.isEmpty(channel)) {
                channel = "test";
            }
            LogUtils.eTag("channel", "给Unity渠道" + channel);
            jsonObjectCallback.put("channel", channel);
            jsonObjectCallback.put("pkgName", "com.ralvevex.dtdzbone");
            jsonObjectCallback.put("vn", SystemUtil.getVerName(mActivity));
            jsonObjectCallback.put("vc", String.valueOf(SystemUtil.getVerCode(mActivity)));
            jsonObjectCallback.put("installTime", String.valueOf(SystemUtil.getInstallDate(mActivity)));
            LogUtils.eTag(TAG, "getCommonInfo：" + jsonObjectCallback.toString());
            // Unity therefore gets the same data twice: once pushed through UnityManager before
            // the return, and once as the return value.
            sendComonCallbackParames();
            return jsonObjectCallback.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unlike getCommonInfo, this always sends cityId, provinceId, shuSecret, planId and abTest.
     * Only deSecret depends on the permission flag, and it is sent as an empty string when
     * permission was not allowed. Callers can invoke it again to resend after ShareUtil changes.
     */
    public void sendComonCallbackParames() {
        if (!isUnityInited) {
            return;
        }
        try {
            // Refreshed from storage on every push, so a newly stored value is sent even though
            // setContext saw an older one.
            shuSecret = ShareUtil.getInstance(MyApplication.getInstance()).getParam("shuSecret");
            JSONObject jsonObjectCallback = new JSONObject();
            jsonObjectCallback.put("cityId", cityId);
            jsonObjectCallback.put("provinceId", provinceId);

            boolean isAllowPermission = SPUtils.getInstance().getBoolean("isAllowPermission", false);
            if (isAllowPermission) {
                String deviceId = ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret");
                jsonObjectCallback.put("deSecret", deviceId);
            } else {
                jsonObjectCallback.put("deSecret", "");
            }
            jsonObjectCallback.put("shuSecret", shuSecret);
            jsonObjectCallback.put("planId", planId);
            jsonObjectCallback.put("abTest",abTest);
            LogUtils.eTag(TAG, "sendComonCallbackParames:" + jsonObjectCallback.toString());
            UnityManager.getInstance().commonDataCallbackSuccess(jsonObjectCallback.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getExactInviteCode() {
        return "";
    }

    public void gameInited() {
    }

    //进入广告场景
    public void entryAdScenario() {

    }

    /**
     * 游戏清除全部缓存
     */
    public void GameClear() {
        // Both preference stores are wiped, including isAllowPermission, so getCommonInfo omits
        // the device fields until requestAdPermissions runs again. The in-memory fields such as
        // cityId and planId are not reset.
        LogUtils.eTag(TAG, "调用了清除缓存");
        SPUtils.getInstance().clear();
        ShareUtil.getInstance(mActivity).clear();
        CacheDataManager.clearAllCache(mActivity);
    }

    public void updateGAID(Context context) {
    }

    public void changeSiteVisibility(String siteName, int visibleStatus) {

    }

    public void setLevel(int levelId) {

    }

    public void sdk_age(boolean isLogin) {
    }

    public boolean checkCalendarPermission() {
        return RequestAdPermissionManager.getInstance(mActivity).checkCalendarPermission();
    }


    public void requestCalendarPermission(final String title, final String description) {
        // Posted to the UI thread, so the request dialog is built there whatever thread the caller
        // is on.
        mActivity.runOnUiThread(() -> {
            RequestAdPermissionManager.getInstance(mActivity).requestCalendarPermission(title, description);
        });
    }

    // 手动关闭展示的开屏广告
    public void onHideSplash() {
        UnitySplashSDK.getInstance().onHideSplash();
    }


    //========通知栏===========
    public void setNotification(int platformID, String title, String content, int delayTime, int repeatTime) {
        // A repeatTime of 0 selects a one-shot notification. Any other value, negative included,
        // schedules a repeating one with repeatTime as its interval argument. The content string
        // fills two text arguments, and the icon names, color and package are fixed.
        if (repeatTime == 0) {
            UnityNotificationManager.SetNotification(platformID, delayTime, title, content, content,
                    0, "", 0, 0,
                    "bgzdx_app_icon", "bgzdx_app_icon",
                    com.unity3d.player.R.color.white,
                    "com.ralvevex.dtdzbone", "channel", null);
        } else {
            UnityNotificationManager.SetRepeatingNotification(platformID, delayTime, title, content, content,
                    repeatTime, 0, "",
                    0, 0,
                    "bgzdx_app_icon", "bgzdx_app_icon",
                    com.unity3d.player.R.color.white,
                    "com.ralvevex.dtdzbone", "channel", null);
        }
    }

    /**
     * Same one-shot or repeating switch as the shorter overload, but the caller's identifier,
     * identifierCode, soundID and color replace the fixed 0, "", 0, 0.
     */
    public void setNotification(int platformID, String title, String content, int delayTime, int repeatTime, int identifier, String identifierCode, int soundID, int color) {
        LogUtils.eTag(TAG, platformID, title, content, delayTime, repeatTime, identifier, identifierCode, soundID, color);
        if (repeatTime == 0) {
            UnityNotificationManager.SetNotification(platformID, delayTime, title, content, content,
                    identifier, identifierCode, soundID, color,
                    "bgzdx_app_icon", "bgzdx_app_icon",
                    com.unity3d.player.R.color.white,
                    "com.ralvevex.dtdzbone", "channel", null);
        } else {
            UnityNotificationManager.SetRepeatingNotification(platformID, delayTime, title, content, content,
                    repeatTime, identifier, identifierCode,
                    soundID, color,
                    "bgzdx_app_icon", "bgzdx_app_icon",
                    com.unity3d.player.R.color.white,
                    "com.ralvevex.dtdzbone", "channel", null);
        }
    }

    public void cancelNotification(int platformID) {
        // A notification can only be cancelled with the same platformID it was scheduled under.
        UnityNotificationManager.CancelPendingNotification(platformID);
    }


    /**
     * 打开网页界面
     */
    public void startMonPackage() {
        if (mActivity != null) {
            // The fromAd flag is cleared before WebActivity opens. Nothing happens if setContext
            // never ran.
            MyApplication.getInstance().setFromAd(false);
            mActivity.startActivity(new Intent(mActivity, WebActivity.class));
        }
    }

    /**
     * 展示广告
     *
     * @param position 广告id
     */
    public void displayAd(String position) {
        LogUtils.eTag(TAG, "displayAd:" + position);
        // The position's type comes from AdPositionManager. Only interstitial, rewardedVideo and
        // splash actually show an ad, while banner and native only log. For example, with the map
        // {"p1":"interstitial"}, displayAd("p1") calls showPolyInterstitial("p1"), while
        // displayAd("p9") does nothing and sends no failure callback.
        Map<String, String> mAdPositionMap = AdPositionManager.getInstance().getAdPositionMap();
        if (mAdPositionMap.containsKey(position)) {
            if ("banner".equals(mAdPositionMap.get(position))) {
                LogUtils.eTag(TAG, "展示Banner");
            } else if ("native".equals(mAdPositionMap.get(position))) {
                LogUtils.eTag(TAG, "展示原生广告");
            } else if ("interstitial".equals(mAdPositionMap.get(position))) {
                LogUtils.eTag(TAG, "展示插屏");
                AdManager.getInstance().showPolyInterstitial(position);
            } else if ("rewardedVideo".equals(mAdPositionMap.get(position))) {
                LogUtils.eTag(TAG, "展示激励答题多赚宝");
                LogUtils.eTag(TAG, "展示激励 position:" + position);
                AdManager.getInstance().showPolyRewardAdFirst(position);
            } else if ("splash".equals(mAdPositionMap.get(position))) {
                LogUtils.eTag(TAG, "展示开屏");
                // The splash call does not receive the position, so every splash position shows
                // the same ad.
                AdManager.getInstance().showPolySplashAd();
            } else {
                LogUtils.eTag(TAG, "不是对应的广告类型");
                // Only a position that is in the map but has an unrecognized type is reported to
                // Unity as a show failure.
                UnityManager.getInstance().adShowFail(position);
            }

        }

    }

    /**
     * 进入场景
     *
     * @param sceneId 场景id
     */
    public void enterScene(int sceneId) {
        LogUtils.eTag(TAG, "场景id==>" + sceneId);
        MyApplication.getInstance().setSceneId(sceneId);
    }

    public boolean adAvailable(int position) {
        return true;
    }

    public void displayBanner() {
        LogUtils.eTag(TAG, "ADAPI-->showBanner");
    }

    public void logEvent(String key, int value) {
        LogUtils.eTag(TAG, "logEvent-->key:" + value + " value:" + key);
        // The key goes to UMobClickEventManager, and the key together with the numeric value goes
        // to ReportManager.
        UMobClickEventManager.onEvent(MyApplication.getInstance(), key);
        ReportManager.getInstance(mActivity).initEventRequest(key, value);
    }

    /**
     * levelId is only written to the log. Only eventName is reported to UMobClickEventManager and
     * ReportManager.
     */
    public void logEvent(String levelId, String eventName) {
        LogUtils.eTag(TAG, "logEvent-->key:" + levelId + " value:" + eventName);
        UMobClickEventManager.onEvent(mActivity, eventName);
        ReportManager.getInstance(mActivity).initEventRequest(eventName);
        // For this one event, while the stored firstTime is empty, an extra activation event is
        // sent through the int overload with value 99. This method never writes firstTime, so the
        // extra event follows every matching call until something else stores it.
        if ("jihuoxinxi_anjian_01".equals(eventName) && ShareUtil.getInstance(mActivity).getParam("firstTime").equals("")) {
            LogUtils.eTag("GGame", "ACTIVATE_UPLOAD", "上报");
            logEvent("app_use_first_activation", 99);
        }
    }

    public String abtest_config(String id) {
        return "";
    }

    //震动
    public static void runShake(Context context, long milliseconds, int amplitude) {
        // On API 26 and above the amplitude is honored through a one-shot VibrationEffect, which
        // Android rejects if the duration is not positive or the amplitude is outside 1–255 and is
        // not DEFAULT_AMPLITUDE. On older versions the amplitude is ignored.
        LogUtils.eTag(TAG, "runShake==>Time==>" + milliseconds, amplitude);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    public void runShake(long milliseconds, int amplitude) {
        // Same branching as the static version, but it uses the stored Activity and silently does
        // nothing when setContext has not run.
        if (mActivity != null) {
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            } else {
                vibrator.vibrate(milliseconds);
            }
        }
    }

    public String getDeviceGAID() {
        LogUtils.eTag(TAG, "open_uuid");
        return "";
    }

    public String getSystemVersion() {
        return "android " + Build.VERSION.RELEASE;
    }

    /**
     * Returns the running package's versionName. It returns an empty string when there is no
     * Activity yet or the package lookup fails.
     */
    public String appVersion() {
        if (mActivity == null) {
            return "";
        }
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            LogUtils.eTag(TAG, "版本号：" + packageInfo.versionName);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String Company() {
        StringBuilder builder = new StringBuilder("公司名：");
        String companyName = "示例游戏工作室";
        builder.append(companyName);
        LogUtils.eTag(TAG, builder.toString());
        // The prefix exists only for the log line; callers get the bare name.
        return companyName;
    }

    public String GetChannel() {
        StringBuilder builder = new StringBuilder("渠道名：");
        String channel = "yangmao003";
        builder.append(channel);
        LogUtils.eTag(TAG, builder.toString());
        // This is the same constant that getCommonInfo sends as channel.
        return channel;
    }

    /**
     * Only "wechat" is handled, and other platforms are silently ignored. Each call creates and
     * registers a new IWXAPI and stores it in api, which loginWechat relies on.
     */
    public void login(String platform) {
        if ("wechat".equals(platform)) {
            LogUtils.eTag(TAG, "login wechat");
            api = WXAPIFactory.createWXAPI(mActivity, "", true);
            api.registerApp("");
            if (!api.isWXAppInstalled()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("请安装微信后再试~");
                    }
                });
            } else {
                loginWechat();
            }
        }
    }

    /**
     * This is null until login("wechat") runs, so calling loginWechat directly before that fails.
     */
    private IWXAPI api;

    /**
     * The authorization result is not returned here; the WeChat SDK delivers it asynchronously to
     * its response handler.
     */
    public void loginWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        api.sendReq(req);
    }

    public int getNavigationBarHeight() {
        Resources resources = mActivity.getResources();
        // The height is looked up by system dimen name, so it is the configured size, not proof
        // that a bar is visible. If the name is missing, the id is 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        LogUtils.eTag(TAG, "Navi height:" + height);
        return height;
    }

    /**
     * 判断是否开启了开发者模式
     */
    public boolean isOpenDevelopmentSetting() {
        // A missing setting reads as the default 0, so it counts as off.
        boolean isDeveloperMode = Settings.Secure.getInt(mActivity.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        LogUtils.eTag(TAG, "查询开发者模式==>" + isDeveloperMode);
        return isDeveloperMode;
    }

    /**
     * 判断有无USB调试模式
     */
    public boolean isUSBDebugSetting() {

        // As with developer mode, a missing setting counts as disabled.
        boolean isUSBDebug = Settings.Secure.getInt(mActivity.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) != 0;
        LogUtils.eTag(TAG, "查询USB==>" + isUSBDebug);
        return isUSBDebug;
    }

    /**
     * 触发toast弹窗
     */
    public void showToastDialog(String showText) {
        // Nothing is shown here; only the text and flag are stored for another component to read.
        // Reading them back does not reset isShowToast, so it stays true once set.
        LogUtils.eTag(TAG, "taost 展示的文字==>" + showText);
        this.isShowToast = true;
        this.showToastText = showText;
    }

    /**
     * 激励视频顶部弹窗文字
     */
    public void showFloatingRewardMsg(String showText, boolean isShow) {
        // The text is overwritten even when isShow is false, so the default sentence is lost after
        // the first call.
        LogUtils.eTag(TAG, "是否展示激励视频顶部文字==>" + isShow, "展示的文字==>" + showText);
        this.isShowRewardAdText = isShow;
        this.rewardAdText = showText;
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public String showToastText() {
        return showToastText;
    }

    public boolean isShowRewardAdText() {
        return isShowRewardAdText;
    }

    public String getRewardAdText() {
        return rewardAdText;
    }

    /**
     * Returns the top Activity only when the app is in the foreground and one exists. In every
     * other case it returns the Application context.
     */
    static Context getTopActivityOrApp() {
        Context topActivityOrApp = null;
        if (AppUtils.isAppForeground()) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null) {
                topActivityOrApp = topActivity;
            } else {
                topActivityOrApp = Utils.getApp();
            }
        } else {
            topActivityOrApp = Utils.getApp();
        }
        return topActivityOrApp;
    }

    /**
     * These setters only store the view. AdManager receives it on the next requestAdPermissions
     * call.
     */
    public void setBannerContainer(FrameLayout container) {
        this.bannerContainer = container;
    }

    public void setNativeContainer(FrameLayout container) {
        this.nativeContainer = container;
    }

    public void setSplashContainer(FrameLayout container) {
        this.mSplashContainer = container;
    }
    public void setGlobalFrame(RelativeLayout container) {
        this.globalFrame = container;
    }

    public void closeBannerAd() {
        LogUtils.eTag(TAG, "closeBanner");
        // The flag is set at once on the caller's thread, while the view is hidden later on the UI
        // thread. GONE removes the banner from layout but keeps its child views.
        closeBanner = true;
        mActivity.runOnUiThread(() -> {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    public void closeNativeAd() {
        LogUtils.eTag(TAG, "CloseOriginAd");
        // Unlike closeBannerAd, this discards the child views and collapses the height to 0
        // instead of hiding the container, and it leaves closeOrigin untouched.
        mActivity.runOnUiThread(() -> {
            if (nativeContainer != null) {
                nativeContainer.removeAllViews();
                nativeContainer.getLayoutParams().height = 0;
            }
        });
    }

    //=======微信相关============
    public void loginSuccess(final String openId) {

    }

    /**
     * 获取SessId
     *
     * @param eventId 事件Id
     * @param  optMsg 事件的value
     */
    public void getSessId(String eventId, final String optMsg) {
        LogUtils.eTag(TAG, "eventCode==>" + eventId + "\n optMsg==>" + optMsg);
        // The session id arrives asynchronously. The callback wraps it with the event code, for
        // example {"eventCode":"e1","sessId":"…"}, and passes that JSON to Unity.
        Main.onEvent(mActivity, eventId, optMsg, 1, sessId -> {
            Map<String, String> data = new HashMap<>();
            data.put("eventCode", eventId);
            data.put("sessId", sessId);
            String toJsonInfo = GsonUtils.toJson(data);
            LogUtils.eTag(TAG, "sessId==>" + toJsonInfo);
            UnityManager.getInstance().setSessId(toJsonInfo);
        });
    }

    //微信分享
    public void weChatShareBG(String qrCodeUrl, String inviteCode) {
        StringBuilder builder = new StringBuilder("unity调用了百关的微信分享");
        builder.append("二维码生成链接==>");
        builder.append(qrCodeUrl);
        builder.append("\n");
        LogUtils.eTag(TAG, builder.toString());
        //二维码生成链接
        if (TextUtils.isEmpty(qrCodeUrl)) {
            LogUtils.eTag(TAG, builder.append("二维码生成链接为空").toString());
            return;
        }
        builder.append("邀请人id==>").append(inviteCode).append("\n");
        if (TextUtils.isEmpty(inviteCode)) {
            LogUtils.eTag(TAG, builder.append("邀请人id：==>").toString());
            return;
        }
        // Storage permissions are requested on the UI thread with retry enabled. The actual image
        // build and share happen in WeChatShareBgCallback once permission is granted.
        mActivity.runOnUiThread(() -> {
            PermissionCompat.create(mActivity).permissions("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE").retry(true)
                    .callBack(new WeChatShareBgCallback(this, qrCodeUrl, inviteCode)).build().request();
        });
    }

    //微信分享
    public void weChatShare(String headImgLocalPath, String nickName, String inviteCode, String qrCodeUrl) {
        StringBuilder builder = new StringBuilder("unity调用了微信分享");
        builder.append("加载头像:");
        builder.append("\n");
        // The four arguments are checked in order, and the first empty one ends the call with only
        // a log. nickName and inviteCode are validated here but not passed to the share callback.
        if (TextUtils.isEmpty(headImgLocalPath)) {
            LogUtils.eTag(TAG, builder.append("头像本地地址为空").toString());
            return;
        }
        builder.append("头像地址是==>");
        builder.append(headImgLocalPath);
        builder.append("\n");
        if (TextUtils.isEmpty(nickName)) {
            LogUtils.eTag(TAG, builder.append("微信昵称为空").toString());
            return;
        }
        builder.append("微信昵称==>");
        builder.append(nickName);
        builder.append("\n");
        if (TextUtils.isEmpty(inviteCode)) {
            LogUtils.eTag(TAG, builder.append("邀请码为空").toString());
            return;
        }
        builder.append("邀请码==>");
        builder.append(inviteCode);
        builder.append("\n");
        if (TextUtils.isEmpty(qrCodeUrl)) {
            LogUtils.eTag(TAG, builder.append("二维码生成链接为空").toString());
            return;
        }
        builder.append("二维码生成链接==>");
        builder.append(qrCodeUrl);
        builder.append("\n");
        LogUtils.eTag(TAG, builder.toString());
        mActivity.runOnUiThread(() -> {
            PermissionCompat.create(mActivity).permissions("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE").retry(true)
                    .callBack(new WeChatShareCallback(this, qrCodeUrl, headImgLocalPath)).build().request();
        });
    }

    //加入QQ群
    public boolean joinQQGroup(String key) {

        Intent intent = new Intent();
        // The key is appended to the already-encoded URL as given.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // Returns false when startActivity throws, for example ActivityNotFoundException when
            // no installed app handles this scheme.
            mActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public void toast(String text) {
        // Null text is ignored. ToastUtils is given the text directly, without posting to the UI
        // thread.
        if (text != null) {
            ToastUtils.showShort(text);
        }
    }

    public void nativeToastMsg(final String toastMsg) {
        if (toastMsg == null) {
            return;
        }
        // Unlike toast, this posts to the UI thread and needs mActivity to be set.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, toastMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //登出
    public void logout() {
        MyApplication.getInstance().exit();
    }

    //安装apk
    public void installApk(String path) {
        LogUtils.e(TAG, "开始安装apk\napk路径==>" + path);
        // mActivity must be the Unity MainActivity; any other Activity makes this cast throw
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) mActivity;
        mainActivity.startInstall(new File(path));
    }

    public String getSMId() {
        // Reads the stored value each time rather than the shuSecret field, so it reflects the
        // latest write.
        return ShareUtil.getInstance(mActivity).getParam("shuSecret");
    }

    public void setUserSecret(String secret) {
        LogUtils.eTag(TAG,"jk setUserSecret");
        // The secret is stored before the app_login event is logged, and the crash-report user id
        // is then read back from storage, so it matches what was just saved.
        ShareUtil.getInstance(mActivity).setParam("userSecret", secret);
        GGame.getInstance().logEvent("", "app_login");
        CrashReport.setUserId(ShareUtil.getInstance(mActivity).getParam("userSecret"));
    }

    public String getAuthorization() {
        // Requires setContext, since decryptManager is created there. The header is built by
        // DecryptManager from the string "101", the ":" separator and the key derived from
        // Key.public_key.
        String encKey = decryptManager.getEncKey(Key.public_key);
        String max_version = String.valueOf(101);
        return decryptManager.getAppendStr(max_version, ":", encKey);
    }

    public String getHttpBody(String params) {
        String key = decryptManager.authKey;
        String iv = decryptManager.authIV;
        String result = "";
        try {
            // Uses whatever authKey and authIV decryptManager holds at call time. Any exception
            // leaves the result as an empty string, so callers see an empty body, not an error.
            result = AES.encrypt(key, iv, params);
        } catch (Exception e) {
        }


        return result;
    }

    public String getResponseBody(String responseBody) {
        String key = decryptManager.authKey;
        String iv = decryptManager.authIV;
        String result = "";
        try {
            // This is the inverse of getHttpBody with the same key and IV. A failed decryption
            // also yields an empty string.
            result = AES.decrypt(key, iv, responseBody);
        } catch (Exception e) {
        }

        return result;
    }

    public String getProductName() {
        return SystemUtil.getAppName(mActivity);
    }
}
