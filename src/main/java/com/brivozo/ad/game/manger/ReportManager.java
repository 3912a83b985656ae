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

/**
 * Builds device, app and environment reports and posts them to "events/report"; the three info
 * beans and the Activity are static and shared by every call.
 */
public class ReportManager {

    private static ReportManager reportUtils;
    private static Activity mActivity;   //上下文
    private static BaseInfoBean baseInfo;
    private static DevInfoBean devInfo;
    private static EnvInfoBean envInfo;
    private static int ASCRIBE_TYPE = 2;

    /**
     * Only the first call's Activity is kept and used to init the info beans; later calls return
     * the same instance, ignore their argument and do not re-init the beans. This must run before
     * any initEventRequest, which reads devInfo, envInfo and baseInfo without null checks.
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
     * The reply goes to rxListener, which acts only on requestCode 99, 98 or 97; any other code is
     * only logged. Call sites and the listener must agree on these numbers.
     */
    public void initEventRequest(String action,int requestCode) {
        UploadBean beam = new UploadBean();
        beam.setDeId(devInfo.getAndroidID());
        beam.setDeImei(ShareUtil.getInstance(MyApplication.getInstance()).getParam("imei"));
        beam.setDeOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("oaid"));
        beam.setDeReadOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("realOaid"));

        beam.setDeImsi(devInfo.getImsi());
        beam.setSim(devInfo.getSim());
        beam.setUuid(devInfo.getUuid());
        beam.setUa(devInfo.getUserAgent());
        beam.setMac(devInfo.getMac());
        beam.setModel(devInfo.getModel());
        beam.setOsRom(devInfo.getOsRom());
        beam.setDeVersion(devInfo.getOsVersion());
        beam.setBrand(devInfo.getBrand());
        beam.setOsRom(devInfo.getOsRom());
        beam.setDeWidth(devInfo.getScreenWidth());
        beam.setDeHeight(devInfo.getScreenHeight());
        beam.setIp(envInfo.getIp());
        beam.setVc(baseInfo.getAppVersionCode());
        beam.setVn(baseInfo.getAppVersionName());
        beam.setAppName(baseInfo.getAppName());
        beam.setPkgName(baseInfo.getPackageName());
        beam.setAppkey("");
        beam.setSdkVersion("");
        beam.setDeOs(devInfo.getPlatform());
        beam.setProvinceId(envInfo.getProvinceId());
        beam.setCityId(envInfo.getCityId());
        beam.setAreaId(envInfo.getAreaId());
        beam.setLat(envInfo.getLatitude());
        beam.setLon(envInfo.getLongitude());
        beam.setShuSecret(ShareUtil.getInstance(mActivity).getParam("shuSecret"));
        beam.setDeSecret(ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret"));
        beam.setNetwork(envInfo.getNet());
        beam.setSerial(devInfo.getSerial());
        beam.setIsRoot(devInfo.getRoot());
        beam.setDeDensity(devInfo.getDensity());
        beam.setBootTime(envInfo.getBootTime());
        beam.setInstallTime(baseInfo.getInstallTime());
        beam.setUserSecret(ShareUtil.getInstance(mActivity).getParam("userSecret"));
        // The same action string is sent as both event and action.
        beam.setEvent(action);
        beam.setAction(action);
        beam.setTime(System.currentTimeMillis() + "");

        String channel = "yangmao003";
        if (TextUtils.isEmpty("yangmao003")) {
            channel = "test";
        }
        LogUtils.eTag("channel","上传渠道"+channel);
        beam.setChannel(channel);

        // Sent as text, so 2 goes out as "2".
        beam.setAscribeType(String.valueOf(ASCRIBE_TYPE));
        // userId carries the same stored "userSecret" value as userSecret.
        beam.setUserId(ShareUtil.getInstance(mActivity).getParam("userSecret"));

        // The request keys are the UploadBean field names, so renaming a field there renames the
        // parameter the server receives.
        Map<String, Object> map = object2Map(beam);
        Map<String, Object> params = RequestBody.getRequestMap("events/report", map, mActivity);

        //加密用的对象
        DecryptManager decryptManager = RequestBody.getDecryptManager(params);
        //参数body对象
        okhttp3.RequestBody body = RequestBody.getBody(params);
        Observable<String> responseBodyObservable = RtRxOkHttp.getStringApiService(decryptManager).submitEvent(body);
        RtRxOkHttp.getInstance().createRtRx(responseBodyObservable, rxListener, requestCode);
    }


    /**
     * Same payload as the other overloads, but with no extra; it is sent with request code 2 and
     * the reply is dropped.
     */
    public void initEventRequest(String action) {  //单参数
        UploadBean beam = new UploadBean();
        beam.setDeId(devInfo.getAndroidID());
        beam.setDeImei(ShareUtil.getInstance(MyApplication.getInstance()).getParam("imei"));
        beam.setDeOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("oaid"));
        beam.setDeReadOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("realOaid"));

        beam.setDeImsi(devInfo.getImsi());
        beam.setSim(devInfo.getSim());
        beam.setUuid(devInfo.getUuid());
        beam.setUa(devInfo.getUserAgent());
        beam.setMac(devInfo.getMac());
        beam.setModel(devInfo.getModel());
        beam.setOsRom(devInfo.getOsRom());
        beam.setDeVersion(devInfo.getOsVersion());
        beam.setBrand(devInfo.getBrand());
        beam.setOsRom(devInfo.getOsRom());
        beam.setDeWidth(devInfo.getScreenWidth());
        beam.setDeHeight(devInfo.getScreenHeight());
        beam.setIp(envInfo.getIp());

        beam.setVc(baseInfo.getAppVersionCode());
        beam.setVn(baseInfo.getAppVersionName());
        beam.setAppName(baseInfo.getAppName());
        beam.setPkgName(baseInfo.getPackageName());

        beam.setAppkey("");
        beam.setSdkVersion("");
        beam.setDeOs(devInfo.getPlatform());
        beam.setProvinceId(envInfo.getProvinceId());
        beam.setCityId(envInfo.getCityId());
        beam.setAreaId(envInfo.getAreaId());
        beam.setLat(envInfo.getLatitude());
        beam.setLon(envInfo.getLongitude());
        beam.setShuSecret(ShareUtil.getInstance(mActivity).getParam("shuSecret"));
        beam.setDeSecret(ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret"));
        beam.setNetwork(envInfo.getNet());
        beam.setSerial(devInfo.getSerial());
        beam.setIsRoot(devInfo.getRoot());
        beam.setDeDensity(devInfo.getDensity());
        beam.setBootTime(envInfo.getBootTime());
        beam.setInstallTime(baseInfo.getInstallTime());
        beam.setEvent(action);
        beam.setAction(action);
        beam.setUserSecret(ShareUtil.getInstance(mActivity).getParam("userSecret"));
        beam.setTime(System.currentTimeMillis() + "");

        String channel = "yangmao003";
        if (TextUtils.isEmpty("yangmao003")) {
            channel = "test";
        }
        LogUtils.eTag("channel","上传渠道"+channel);
        beam.setChannel(channel);

        beam.setAscribeType(String.valueOf(ASCRIBE_TYPE));
        beam.setUserId(ShareUtil.getInstance(mActivity).getParam("userSecret"));

        Map<String, Object> map = object2Map(beam);
        Map<String, Object> params = RequestBody.getRequestMap("events/report", map, mActivity);

        //加密用的对象
        DecryptManager decryptManager = RequestBody.getDecryptManager(params);
        //参数body对象
        okhttp3.RequestBody body = RequestBody.getBody(params);
        Observable<String> responseBodyObservable = RtRxOkHttp.getStringApiService(decryptManager).submitEvent(body);
        RtRxOkHttp.getInstance().createRtRx(responseBodyObservable, new HttpRxListener<String>() {

            @Override
            public void httpResponse(String data, boolean success, int requestCode) {

            }
        }, 2);
    }


    /**
     * Same as the single-argument overload, plus extra; the reply is also dropped.
     */
    public void initEventRequest(String action, String extra) {
        UploadBean beam = new UploadBean();
        beam.setDeId(devInfo.getAndroidID());
        beam.setDeImei(ShareUtil.getInstance(MyApplication.getInstance()).getParam("imei"));
        beam.setDeOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("oaid"));
        beam.setDeReadOaid(ShareUtil.getInstance(MyApplication.getInstance()).getParam("realOaid"));

        beam.setDeImsi(devInfo.getImsi());
        beam.setSim(devInfo.getSim());
        beam.setUuid(devInfo.getUuid());
        beam.setUa(devInfo.getUserAgent());
        beam.setMac(devInfo.getMac());
        beam.setModel(devInfo.getModel());
        beam.setOsRom(devInfo.getOsRom());
        beam.setDeVersion(devInfo.getOsVersion());
        beam.setBrand(devInfo.getBrand());
        beam.setOsRom(devInfo.getOsRom());
        beam.setDeWidth(devInfo.getScreenWidth());
        beam.setDeHeight(devInfo.getScreenHeight());

        beam.setIp(envInfo.getIp());

        beam.setVc(baseInfo.getAppVersionCode());
        beam.setVn(baseInfo.getAppVersionName());
        beam.setAppName(baseInfo.getAppName());
        beam.setPkgName(baseInfo.getPackageName());

        beam.setAppkey("");
        beam.setSdkVersion("");
        beam.setDeOs(devInfo.getPlatform());
        beam.setProvinceId(envInfo.getProvinceId());
        beam.setCityId(envInfo.getCityId());
        beam.setAreaId(envInfo.getAreaId());
        beam.setLat(envInfo.getLatitude());
        beam.setLon(envInfo.getLongitude());
        beam.setShuSecret(ShareUtil.getInstance(mActivity).getParam("shuSecret"));
        beam.setDeSecret(ShareUtil.getInstance(MyApplication.getInstance()).getParam("deSecret"));
        beam.setNetwork(envInfo.getNet());
        beam.setSerial(devInfo.getSerial());
        beam.setIsRoot(devInfo.getRoot());
        beam.setDeDensity(devInfo.getDensity());
        beam.setBootTime(envInfo.getBootTime());
        beam.setInstallTime(baseInfo.getInstallTime());
        beam.setEvent(action);
        beam.setAction(action);
        beam.setExtra(extra);
        beam.setUserSecret(ShareUtil.getInstance(mActivity).getParam("userSecret"));
        beam.setTime(System.currentTimeMillis() + "");

        String channel = "yangmao003";
        if (TextUtils.isEmpty("yangmao003")) {
            channel = "test";
        }
        LogUtils.eTag("channel","上传渠道"+channel);
        beam.setChannel(channel);

        beam.setAscribeType(String.valueOf(ASCRIBE_TYPE));
        beam.setUserId(ShareUtil.getInstance(mActivity).getParam("userSecret"));

        Map<String, Object> map = object2Map(beam);
        Map<String, Object> params = RequestBody.getRequestMap("events/report", map, mActivity);
        //加密用的对象
        DecryptManager decryptManager = RequestBody.getDecryptManager(params);
        //参数body对象
        okhttp3.RequestBody body = RequestBody.getBody(params);
        Observable<String> responseBodyObservable = RtRxOkHttp.getStringApiService(decryptManager).submitEvent(body);
        RtRxOkHttp.getInstance().createRtRx(responseBodyObservable, new HttpRxListener<String>() {

            @Override
            public void httpResponse(String data, boolean success, int requestCode) {

            }
        }, 2);
    }

    /**
     * Shared handler for replies sent with an explicit request code. Nothing happens unless the
     * transport reports success and the JSON "code" is 200.
     */
    private static HttpRxListener<String> rxListener = new HttpRxListener<String>() {

        @Override
        public void httpResponse(String data, boolean success, int requestCode) {
            if (success) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.eTag("ReportManager",requestCode + "返回的数据==>" + new Gson().toJson(data));
                    // optInt gives 0 for a missing or non-numeric "code", so such a reply is
                    // ignored like any other non-200.
                    Integer code = jsonObject.optInt("code");
                    if (code != null && code == 200) {
                        // "data" must itself be a JSON object string; if it is not, the
                        // JSONException below is caught and nothing is stored.
                        String dataDic = jsonObject.optString("data");
                        if (dataDic != null) {
                            JSONObject dataOBj = new JSONObject(dataDic);
                            // 99 is treated as a first report: it stores planId and abTest in
                            // memory and in ShareUtil, pushes them out, then records the time of
                            // this reply in "firstTime".
                            if (requestCode == 99) {
                                // optString returns "" for a missing key, so a reply without
                                // planId or abTest still overwrites the stored value.
                                String planId = dataOBj.optString("planId");
                                String abTest = dataOBj.optString("abTest");
                                if (planId != null) {
                                    GGame.getInstance().planId = planId;
                                    ShareUtil.getInstance(mActivity).setParam("planId", planId);
                                }
                                if (abTest != null) {
                                    GGame.getInstance().abTest = abTest;
                                    ShareUtil.getInstance(mActivity).setParam("abTest", abTest);
                                }
                                // Runs after planId and abTest are assigned, so the callback sees
                                // the values from this reply.
                                GGame.getInstance().sendComonCallbackParames();
                                ShareUtil.getInstance(mActivity).setParam("firstTime", System.currentTimeMillis() + "");
                            } else if (requestCode == 98) {
                                // 98 only sets the "isSecondDayReported" flag to "1"; it stores
                                // nothing from the reply.
                                ShareUtil.getInstance(mActivity).setParam("isSecondDayReported", "1");
                            } else if (requestCode == 97) {
                                // 97 stores planId and abTest like 99, but marks
                                // "firstHasInternet" instead of recording "firstTime".
                                String planId = dataOBj.optString("planId");
                                String abTest = dataOBj.optString("abTest");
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
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Copies the fields declared directly on obj's class into a map keyed by field name; inherited
     * fields are not included, and null field values are kept as null entries.
     */
    public static Map<String, Object> object2Map(Object obj) {

        Map<String, Object> map = new HashMap<>();

        // getDeclaredFields includes private fields, so setAccessible is needed before reading
        // each one.
        Field[] fields = obj.getClass().getDeclaredFields();

        // The try wraps the whole loop, so if one field cannot be read, the fields after it are
        // skipped and a partial map is returned.
        try {

            for (Field field : fields) {

                field.setAccessible(true);

                map.put(field.getName(), field.get(obj));

            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        // only field names are logged, the values hold secrets
        LogUtils.eTag("reportTag", map.keySet().toString());
        return map;

    }

}
