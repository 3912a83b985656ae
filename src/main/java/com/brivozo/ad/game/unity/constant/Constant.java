/*
 * Shared keys for environment, device and app details, plus cache-time keys and first-launch flag
 * keys. They sit in an interface, so any implementing class can use them without qualification.
 * Most keys hold a string equal to their own field name. Fields tagged with @JSONField also carry
 * a second, different name, such as screenWidth with deWidth and userAgent with ua.
 */
package com.brivozo.ad.game.unity.constant;

import com.brivozo.ad.game.bean.JSONField;

public interface Constant {
    /**
     * The only numeric entry; every other member is a String key.
     */
    int PARAM_CACHE_TIMEOUT = 300000;
    /**
     * 环境信息
     */
    String deSecret = "deSecret";
    String shuSecret = "shuSecret";
    String userSecret = "userSecret";
    String secret = "secret";
    String mac = "mac";
    String resolution = "resolution";
    /**
     * The annotation value differs from the constant's own value: the constant holds "screenWidth"
     * while the annotation names "deWidth".
     */
    @JSONField("deWidth")
    String screenWidth = "screenWidth";
    @JSONField("deHeight")
    String screenHeight = "screenHeight";
    String screenSize = "screenSize";
    @JSONField("ua")
    String userAgent = "userAgent";
    String bootTime = "bootTime";
    @JSONField("network")
    String net = "net";
    String appName = "appName";
    @JSONField("vn")
    String appVersionName = "appVersionName";
    @JSONField("vc")
    String appVersionCode = "appVersionCode";
    @JSONField("pkgName")
    String packageName = "packageName";
    String installTime = "installTime";
    String updateTime = "updateTime";
    String ip = "ip";
    String planId = "planId";
    String cname = "cname";
    @JSONField("deOaid")
    String oaid = "oaid";
    @JSONField("isRoot")
    String root = "root";
    @JSONField("deOs")
    String platform = "platform";
    String model = "model";
    String brand = "brand";
    String osRom = "osRom";
    @JSONField("deVersion")
    String osVersion = "osVersion";
    @JSONField("deDensity")
    String density = "density";
    String appKey = "appKey";
    @JSONField("deId")
    String androidID = "androidID";
    @JSONField("deImei")
    String imei = "imei";
    @JSONField("deImsi")
    String imsi = "imsi";
    String cpu = "cpu";
    String battery = "battery";
    String language = "language";
    String diskSpace = "diskSpace";
    String useSpace = "useSpace";
    String uuid = "uuid";
    String sim = "sim";
    String serial = "serial";
    String channel = "channel";
    String enterSceneId = "enterSceneId";
    String isAllowPermission = "isAllowPermission";
    String realOaid = "realOaid";
    String abTest = "abTest";
    String provinceId = "provinceId";
    String cityId = "cityId";
    String isp = "isp";
    /**
     * Unlike the other keys, these three are lower-case with underscores rather than copies of
     * their field names.
     */
    String KEY_ENV_INFO_CACHE_TIME = "key_env_info_cache_time";
    String KEY_DEV_INFO_CACHE_TIME = "key_dev_info_cache_time";
    String KEY_BASE_INFO_CACHE_TIME = "key_base_info_cache_time";
    /**
     * 第一次请求成功的标志
     */
    String firstHasInternet = "firstHasInternet";
    /**
     * 第一次
     */
    String isFirstStartTime = "isFirstStartTime";
    /**
     * 首次启动的时间
     */
    String firstTime = "firstTime";
    /**
     * 次日留存上报标志的标志
     */
    String isSecondDayReported = "isSecondDayReported";

}
