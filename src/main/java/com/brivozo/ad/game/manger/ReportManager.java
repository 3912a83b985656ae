/*
 * Builds and sends event reports that bundle device, environment and app details with the caller's
 * event name. getInstance must run first: it keeps the first Activity and fills the static
 * BaseInfoBean, DevInfoBean and EnvInfoBean that every initEventRequest overload reads. Each
 * overload fills an UploadBean from those beans and from values stored in ShareUtil. It flattens
 * the bean into a map by reflection, wraps the map for the "events/report" path, and submits it
 * through RtRxOkHttp. Only the (action, requestCode) overload routes its response to the shared
 * rxListener, which writes server-returned values back into GGame and ShareUtil.
 */
package com.brivozo.ad.game.manger;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.GGame;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.bean.BaseInfoBean;
import com.brivozo.ad.game.bean.DevInfoBean;
import com.brivozo.ad.game.bean.EnvInfoBean;
import com.brivozo.ad.game.bean.UploadBean;
import com.brivozo.ad.game.http.RtRxOkHttp;
import com.brivozo.ad.game.http.listener.HttpRxListener;
import com.brivozo.ad.game.http.requestbody.RequestBody;
import com.brivozo.ad.game.http.security.DecryptManager;
import com.brivozo.ad.game.utils.ShareUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

    /**
     * Lazily created single instance; the fields below are static and belong to it, set once when
     * the instance is first created.
     */
    private static ReportManager reportUtils;
    private static Activity mActivity;   //上下文
    private static BaseInfoBean baseInfo;
    private static DevInfoBean devInfo;
    private static EnvInfoBean envInfo;
    /**
     * Sent with every report as the decimal string of this value, "2" unless reassigned.
     */
    private static int ASCRIBE_TYPE = 2;

    /**
     * Only the first call stores the Activity and runs init on the three info beans; later calls
     * return the same instance and ignore their argument. Calling an initEventRequest overload
     * before this leaves devInfo, envInfo and baseInfo null and fails on the first getter.
     */
    public static ReportManager getInstance(Activity activity) {
        if (reportUtils == null) {
            mActivity = activity;
            baseInfo = new BaseInfoBean();
            baseInfo.init(mActivity);

            devInfo = new DevInfoBean();
            devInfo.init(mActivity);

            envInfo = new EnvInfoBean();
            envInfo.init(mActivity);
            reportUtils = new ReportManager();
        }
        return reportUtils;
    }

    /**
     * The only overload whose response is handled: rxListener receives requestCode, so callers
     * pass 99, 98 or 97 to trigger the matching persistence branch there, and any other code is
     * parsed and then ignored.
     */
    public void initEventRequest(String action,int requestCode) {
        UploadBean bean = new UploadBean();
        bean.setDeId(devInfo.getAndroidID());
        // These identifiers are read from ShareUtil through the application instance, while
        // shuSecret and userSecret below are read through the stored Activity.
        bean.setDeImei(ShareUtil.getInstance(MyApplication.getInstance()).getParam("imei"));
        bean.setDeOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("oaid"));
        bean.setDeReadOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("realOaid"));

        bean.setDeImsi(devInfo.getImsi());
        bean.setSim(devInfo.getSim());
        bean.setUuid(devInfo.getUuid());
        bean.setUa(devInfo.getUserAgent());
        bean.setMac(devInfo.getMac());
        bean.setModel(devInfo.getModel());
        bean.setOsRom(devInfo.getOsRom());
        bean.setDeVersion(devInfo.getOsVersion());
        bean.setBrand(devInfo.getBrand());
        bean.setOsRom(devInfo.getOsRom());
        bean.setDeWidth(devInfo.getScreenWidth());
        bean.setDeHeight(devInfo.getScreenHeight());
        bean.setIp(envInfo.getIp());
        bean.setVc(baseInfo.getAppVersionCode());
        bean.setVn(baseInfo.getAppVersionName());
        bean.setAppName(baseInfo.getAppName());
        bean.setPkgName(baseInfo.getPackageName());
        bean.setAppkey("");
        bean.setSdkVersion("");
        bean.setDeOs(devInfo.getPlatform());
        bean.setProvinceId(envInfo.getProvinceId());
        bean.setCityId(envInfo.getCityId());
        bean.setAreaId(envInfo.getAreaId());
        bean.setLat(envInfo.getLatitude());
        bean.setLon(envInfo.getLongitude());
        bean.setShuSecret(ShareUtil.getInstance(mActivity).getParam("shuSecret"));
        bean.setDeSecret(ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret"));
        bean.setNetwork(envInfo.getNet());
        bean.setSerial(devInfo.getSerial());
        bean.setIsRoot(devInfo.getRoot());
        bean.setDeDensity(devInfo.getDensity());
        bean.setBootTime(envInfo.getBootTime());
        bean.setInstallTime(baseInfo.getInstallTime());
        bean.setUserSecret(ShareUtil.getInstance(mActivity).getParam("userSecret"));
        bean.setEvent(action);
        bean.setAction(action);
        // Appending "" turns the current epoch milliseconds into a decimal string.
        bean.setTime(System.currentTimeMillis() + "");

        // The literal is non-empty, so the "test" fallback is not taken and the channel sent is
        // this literal.
        String channel = "yangmao003";
        if (TextUtils.isEmpty("yangmao003")) {
            channel = "test";
        }
        LogUtils.eTag("channel","上传渠道"+channel);
        bean.setChannel(channel);

        bean.setAscribeType(String.valueOf(ASCRIBE_TYPE));
        // userId carries the same stored "userSecret" value already set as userSecret.
        bean.setUserId(ShareUtil.getInstance(mActivity).getParam("userSecret"));

        // Reflection turns each field declared on UploadBean into a map entry keyed by the field
        // name, so renaming a bean field changes the key sent.
        Map<String, Object> map = object2Map(bean);
        // Wraps the flattened bean for the "events/report" path; the encryption helper and the
        // body below are both derived from this params map.
        Map<String, Object> params = RequestBody.getRequestMap("events/report", map, mActivity);

        //加密用的对象
        DecryptManager decryptManager = RequestBody.getDecryptManager(params);
        //参数body对象
        okhttp3.RequestBody body = RequestBody.getBody(params);
        // The service call builds an Observable of the response text; createRtRx subscribes it and
        // later calls the listener with the given request code.
        Observable<String> responseBodyObservable = RtRxOkHttp.getStringApiService(decryptManager).submitEvent(body);
        RtRxOkHttp.getInstance().createRtRx(responseBodyObservable, rxListener, requestCode);
    }


    /**
     * Sends the same payload as the other overloads without extra; the response goes to an empty
     * listener with code 2, so nothing is stored locally.
     */
    public void initEventRequest(String action) {  //单参数
        UploadBean bean = new UploadBean();
        bean.setDeId(devInfo.getAndroidID());
        bean.setDeImei(ShareUtil.getInstance(MyApplication.getInstance()).getParam("imei"));
        bean.setDeOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("oaid"));
        bean.setDeReadOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("realOaid"));

        bean.setDeImsi(devInfo.getImsi());
        bean.setSim(devInfo.getSim());
        bean.setUuid(devInfo.getUuid());
        bean.setUa(devInfo.getUserAgent());
        bean.setMac(devInfo.getMac());
        bean.setModel(devInfo.getModel());
        bean.setOsRom(devInfo.getOsRom());
        bean.setDeVersion(devInfo.getOsVersion());
        bean.setBrand(devInfo.getBrand());
        bean.setOsRom(devInfo.getOsRom());
        bean.setDeWidth(devInfo.getScreenWidth());
        bean.setDeHeight(devInfo.getScreenHeight());
        bean.setIp(envInfo.getIp());

        bean.setVc(baseInfo.getAppVersionCode());
        bean.setVn(baseInfo.getAppVersionName());
        bean.setAppName(baseInfo.getAppName());
        bean.setPkgName(baseInfo.getPackageName());

        bean.setAppkey("");
        bean.setSdkVersion("");
        bean.setDeOs(devInfo.getPlatform());
        bean.setProvinceId(envInfo.getProvinceId());
        bean.setCityId(envInfo.getCityId());
        bean.setAreaId(envInfo.getAreaId());
        bean.setLat(envInfo.getLatitude());
        bean.setLon(envInfo.getLongitude());
        bean.setShuSecret(ShareUtil.getInstance(mActivity).getParam("shuSecret"));
        bean.setDeSecret(ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret"));
        bean.setNetwork(envInfo.getNet());
        bean.setSerial(devInfo.getSerial());
        bean.setIsRoot(devInfo.getRoot());
        bean.setDeDensity(devInfo.getDensity());
        bean.setBootTime(envInfo.getBootTime());
        bean.setInstallTime(baseInfo.getInstallTime());
        bean.setEvent(action);
        bean.setAction(action);
        bean.setUserSecret(ShareUtil.getInstance(mActivity).getParam("userSecret"));
        bean.setTime(System.currentTimeMillis() + "");

        String channel = "yangmao003";
        if (TextUtils.isEmpty("yangmao003")) {
            channel = "test";
        }
        LogUtils.eTag("channel","上传渠道"+channel);
        bean.setChannel(channel);

        bean.setAscribeType(String.valueOf(ASCRIBE_TYPE));
        bean.setUserId(ShareUtil.getInstance(mActivity).getParam("userSecret"));

        Map<String, Object> map = object2Map(bean);
        Map<String, Object> params = RequestBody.getRequestMap("events/report", map, mActivity);

        //加密用的对象
        DecryptManager decryptManager = RequestBody.getDecryptManager(params);
        //参数body对象
        okhttp3.RequestBody body = RequestBody.getBody(params);
        Observable<String> responseBodyObservable = RtRxOkHttp.getStringApiService(decryptManager).submitEvent(body);
        // An empty handler: success, failure and data are all discarded.
        RtRxOkHttp.getInstance().createRtRx(responseBodyObservable, new HttpRxListener<String>() {

            @Override
            public void httpResponse(String data, boolean success, int requestCode) {

            }
        }, 2);
    }


    /**
     * Same payload as the single-argument overload plus extra; the response is likewise discarded
     * under code 2.
     */
    public void initEventRequest(String action, String extra) {
        UploadBean bean = new UploadBean();
        bean.setDeId(devInfo.getAndroidID());
        bean.setDeImei(ShareUtil.getInstance(MyApplication.getInstance()).getParam("imei"));
        bean.setDeOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("oaid"));
        bean.setDeReadOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("realOaid"));

        bean.setDeImsi(devInfo.getImsi());
        bean.setSim(devInfo.getSim());
        bean.setUuid(devInfo.getUuid());
        bean.setUa(devInfo.getUserAgent());
        bean.setMac(devInfo.getMac());
        bean.setModel(devInfo.getModel());
        bean.setOsRom(devInfo.getOsRom());
        bean.setDeVersion(devInfo.getOsVersion());
        bean.setBrand(devInfo.getBrand());
        bean.setOsRom(devInfo.getOsRom());
        bean.setDeWidth(devInfo.getScreenWidth());
        bean.setDeHeight(devInfo.getScreenHeight());

        bean.setIp(envInfo.getIp());

        bean.setVc(baseInfo.getAppVersionCode());
        bean.setVn(baseInfo.getAppVersionName());
        bean.setAppName(baseInfo.getAppName());
        bean.setPkgName(baseInfo.getPackageName());

        bean.setAppkey("");
        bean.setSdkVersion("");
        bean.setDeOs(devInfo.getPlatform());
        bean.setProvinceId(envInfo.getProvinceId());
        bean.setCityId(envInfo.getCityId());
        bean.setAreaId(envInfo.getAreaId());
        bean.setLat(envInfo.getLatitude());
        bean.setLon(envInfo.getLongitude());
        bean.setShuSecret(ShareUtil.getInstance(mActivity).getParam("shuSecret"));
        bean.setDeSecret(ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret"));
        bean.setNetwork(envInfo.getNet());
        bean.setSerial(devInfo.getSerial());
        bean.setIsRoot(devInfo.getRoot());
        bean.setDeDensity(devInfo.getDensity());
        bean.setBootTime(envInfo.getBootTime());
        bean.setInstallTime(baseInfo.getInstallTime());
        bean.setEvent(action);
        bean.setAction(action);
        // extra is the only field set here that the other two overloads leave unset.
        bean.setExtra(extra);
        bean.setUserSecret(ShareUtil.getInstance(mActivity).getParam("userSecret"));
        bean.setTime(System.currentTimeMillis() + "");

        String channel = "yangmao003";
        if (TextUtils.isEmpty("yangmao003")) {
            channel = "test";
        }
        LogUtils.eTag("channel","上传渠道"+channel);
        bean.setChannel(channel);

        bean.setAscribeType(String.valueOf(ASCRIBE_TYPE));
        bean.setUserId(ShareUtil.getInstance(mActivity).getParam("userSecret"));

        Map<String, Object> map = object2Map(bean);
        Map<String, Object> params = RequestBody.getRequestMap("events/report", map, mActivity);
        //加密用的对象
        DecryptManager decryptManager = RequestBody.getDecryptManager(params);
        //参数body对象
        okhttp3.RequestBody body = RequestBody.getBody(params);
        Observable<String> responseBodyObservable = RtRxOkHttp.getStringApiService(decryptManager).submitEvent(body);
        // As in the single-argument overload, this listener ignores the response, so planId,
        // abTest and the ShareUtil flags are never updated from this call.
        RtRxOkHttp.getInstance().createRtRx(responseBodyObservable, new HttpRxListener<String>() {

            @Override
            public void httpResponse(String data, boolean success, int requestCode) {

            }
        }, 2);
    }

    /**
     * Shared by every (action, requestCode) call; it branches on requestCode to decide which
     * values to persist.
     */
    private static HttpRxListener<String> rxListener = new HttpRxListener<String>() {

        @Override
        public void httpResponse(String data, boolean success, int requestCode) {
            // Failed responses are dropped silently; only a successful response is parsed as a
            // JSON object.
            if (success) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.eTag("ReportManager",requestCode + "返回的数据==>" + new Gson().toJson(data));
                    // optInt yields 0 when "code" is missing or not numeric, so such responses
                    // skip all handling.
                    Integer code = jsonObject.optInt("code");
                    if (code != null && code == 200) {
                        // "data" is itself parsed as JSON; optString returns "" for a missing key,
                        // and new JSONObject("") throws, which the catch below absorbs.
                        String dataDic = jsonObject.optString("data");
                        if (dataDic != null) {
                            JSONObject dataObj = new JSONObject(dataDic);
                            // Code 99: copy planId and abTest into GGame and ShareUtil, notify
                            // GGame, then record the current time under "firstTime".
                            if (requestCode == 99) {
                                String planId = dataObj.optString("planId");
                                String abTest = dataObj.optString("abTest");
                                // optString never yields null, so both values are always written;
                                // a missing planId or abTest stores "" and overwrites any earlier
                                // value.
                                if (planId != null) {
                                    GGame.getInstance().planId = planId;
                                    ShareUtil.getInstance(mActivity).setParam("planId", planId);
                                }
                                if (abTest != null) {
                                    GGame.getInstance().abTest = abTest;
                                    ShareUtil.getInstance(mActivity).setParam("abTest", abTest);
                                }
                                // Runs after planId and abTest are assigned, so GGame sees the
                                // values from this response.
                                GGame.getInstance().sendComonCallbackParames();
                                ShareUtil.getInstance(mActivity).setParam("firstTime", System.currentTimeMillis() + "");
                            } else if (requestCode == 98) {
                                ShareUtil.getInstance(mActivity).setParam("isSecondDayReported", "1");
                            } else if (requestCode == 97) {
                                String planId = dataObj.optString("planId");
                                String abTest = dataObj.optString("abTest");
                                if (planId != null) {
                                    GGame.getInstance().planId = planId;
                                    ShareUtil.getInstance(mActivity).setParam("planId", planId);
                                }
                                if (abTest != null) {
                                    GGame.getInstance().abTest = abTest;
                                    ShareUtil.getInstance(mActivity).setParam("abTest", abTest);
                                }
                                GGame.getInstance().sendComonCallbackParames();
                                ShareUtil.getInstance(mActivity).setParam("firstHasInternet", "1");
                            }
                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only printed; assignments made before the throw stay in
                    // place and no retry happens.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Flattens any object into a name-to-value map using its own declared fields.
     */
    public static Map<String, Object> object2Map(Object obj) {

        Map<String, Object> map = new HashMap<>();

        // getDeclaredFields covers private and static fields of the object's exact class, but not
        // inherited ones, so fields of a superclass are never sent.
        Field[] fields = obj.getClass().getDeclaredFields();

        try {

            for (Field field : fields) {

                // Needed because bean fields are typically private; without it field.get throws
                // IllegalAccessException.
                field.setAccessible(true);

                // Null field values are kept as null entries, since HashMap accepts them.
                map.put(field.getName(), field.get(obj));

            }

        } catch (Exception e) {

            // One failing field ends the loop, so the map keeps only the fields read before the
            // failure.
            e.printStackTrace();

        }
        // only field names are logged, the values hold secrets
        LogUtils.eTag("reportTag", map.keySet().toString());
        return map;

    }

}
