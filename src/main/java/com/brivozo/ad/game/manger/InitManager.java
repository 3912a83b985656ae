/*
 * Runs third-party SDK setup once per process and prepares the shared report parameters. init
 * guards itself with a synchronized flag, so repeat calls do nothing. initCommonData writes values
 * into ShareUtil that EnvInfoBean and the reports read later. It runs the ip lookup on a new
 * thread and then switches to the activity's UI thread to decide on the first-network and
 * second-day reports. It reads GGame's current activity when called, so an activity must already
 * be set.
 */
package com.brivozo.ad.game.manger;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.GGame;
import com.brivozo.ad.game.ad.poly.TTGroManagerHolder;
import com.brivozo.ad.game.http.HttpManager;
import com.brivozo.ad.game.http.config.NetConfig;
import com.brivozo.ad.game.http.security.MD5;
import com.brivozo.ad.game.unity.api.Api;
import com.brivozo.ad.game.utils.ShareUtil;
import com.umeng.commonsdk.UMConfigure;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 初始化与公共参数 (设备 id, 数盟 id, ip 与省市 id), 以及首次联网与次日留存上报
 */
public class InitManager {
    private static final String TAG = "InitManager";
    private static final String CHANNEL = "yangmao003";
    private static final InitManager instance = new InitManager();
    private boolean isInit = false;

    public static InitManager getInstance() {
        return instance;
    }

    /**
     * 完整的 SDK 初始化, 只做一次: 友盟与 GroMore (广告配置加载完成后各广告才开始请求)
     */
    public synchronized void init(Application application) {
        if (isInit) {
            return;
        }
        // The flag is set before the SDK calls, so if an SDK init fails it is not retried.
        isInit = true;
        LogUtils.eTag(TAG, "初始化SDK");
        UMConfigure.init(application, "UMENG_APPKEY_PLACEHOLDER", CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        TTGroManagerHolder.init(application, CHANNEL, "YOUR_GROMORE_APP_ID");
    }

    /**
     * 存下其他地方读取的公共参数: deSecret, shuSecret, ip, provinceId, cityId. ip 定位在子线程请求,
     * 之后回到主线程发送首次联网 (97) 与次日留存 (98) 上报
     */
    public void initCommonData(Application application) {
        final ShareUtil shareUtil = ShareUtil.getInstance(application);
        // deSecret is derived only once and then kept, so it survives later changes to the android
        // id. A null android id is hashed as the text "null" plus the fingerprint.
        if (TextUtils.isEmpty(shareUtil.getParam("deSecret"))) {
            String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            shareUtil.setParam("deSecret", MD5.MD5(androidId + Build.FINGERPRINT));
        }
        // The query id arrives through a callback and is stored whenever it comes, possibly after
        // this method has returned.
        Main.getQueryID(application, CHANNEL, "", 1, id -> shareUtil.setParam("shuSecret", id));
        // Captured before the thread starts, so the callback uses the activity that was current
        // when this method was called.
        final Activity activity = GGame.getInstance().mActivity;
        new Thread(() -> {
            String result = HttpManager.doGet(application, Api.CITY);
            LogUtils.eTag(TAG, "ip定位==>" + result);
            // On a null result or malformed JSON the stored location keys keep their old values,
            // but the reports below still run.
            if (result != null) {
                try {
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    shareUtil.setParam("ip", data.optString("ip"));
                    shareUtil.setParam("provinceId", data.optString("province_id"));
                    shareUtil.setParam("cityId", data.optString("city_id"));
                } catch (JSONException e) {
                    LogUtils.eTag(TAG, "ip定位失败");
                }
            }
            // Reports are sent on the UI thread of the captured activity.
            activity.runOnUiThread(() -> reportFirstDays(activity, shareUtil));
        }).start();
    }

    private void reportFirstDays(Activity activity, ShareUtil shareUtil) {
        ReportManager reportManager = ReportManager.getInstance(activity);
        // Report 97 is sent only while firstHasInternet is empty. This method never sets that key,
        // so the report repeats on each call until something else sets it.
        if (TextUtils.isEmpty(shareUtil.getParam("firstHasInternet"))) {
            reportManager.initEventRequest(NetConfig.NETWORK_UPLOAD, 97);
        }
        String firstTime = shareUtil.getParam("firstTime");
        // Report 98 needs a stored firstTime in epoch milliseconds, no isSecondDayReported flag
        // and a later calendar day. Any later day counts, not only the next one. For example, a
        // first time on day 365 of year Y and now on day 1 of Y+1 compare as Y*1000+365 <
        // (Y+1)*1000+1, so the report fires.
        if (!TextUtils.isEmpty(firstTime) && TextUtils.isEmpty(shareUtil.getParam("isSecondDayReported"))
                && dayOf(System.currentTimeMillis()) > dayOf(Long.parseLong(firstTime))) {
            reportManager.initEventRequest(NetConfig.TIME_TO_UPLOAD, 98);
        }
    }

    /**
     * 本地日期, 可比较先后: 年 * 1000 + 一年中的第几天
     */
    private static int dayOf(long millis) {
        // Uses the default time zone, so days change at local midnight. DAY_OF_YEAR never exceeds
        // 366, which stays below the 1000 multiplier, so values sort by year and then by day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
