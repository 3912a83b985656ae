/*
 * Holds network settings as static strings: base hosts for the game API and for the ad and log
 * services in test and online forms, relative request paths, and event name keys. The base URLs
 * are non-final and can be reassigned at runtime, while the paths and event keys are final.
 */
package com.brivozo.ad.game.http.config;

public class NetConfig {
    /**
     * BASE_URL starts out equal to BASE_ONLINE_URL. It is a separate field, so reassigning one
     * later does not change the other.
     */
    public static  String BASE_URL = "http://gameapi.alpha.example/";

    public static  String MONETIZATION_PACKAGE_URL = "https://i.gamma.example/activities?appKey=YOUR_APP_KEY&appEntrance=1&business=money";
    //首次启动
    public static final String INSTALL_FIRST_START = "shouci_qidong_01";
    //游戏启动前
    public static final String GAME_START_BEFORE = "youxikaiqi_quanxianqian_01";

    public static final String NETWORK_UPLOAD = "app_first_networking";

    public static final String ACTIVATE_UPLOAD = "app_use_first_activation";

    public static final String INSTALL_UPLOAD = "anzhuang_quanxianqian_01";

    //留存激活
    public static final String TIME_TO_UPLOAD = "app_use_retention_activation";

    /**
     * SUBMIT_REPORT has no leading slash, unlike SPIT_EVENT_REPORT, though both name
     * events/report.
     */
    public static final String SUBMIT_REPORT = "events/report";

    public static String BASE_AD_URL = "http://logsapi.alpha.example/";
    public static String BASE_LOG_EVENT = "http://logsapi.alpha.example/";

    public static final String SHU_SECRET_EMPTY_UPLOAD = "shumeng_ID_EMPTY_01";

    public static String BASE_TEST_URL = "http://gameapi.test.beta.example/";
    public static  String BASE_ONLINE_URL = "http://gameapi.alpha.example/";

    public static final String GET_AD_CONFIG_URL = "/ad/cacheconfig";
    //更新
    public static final String UP_DATA_APK = "/play/update/config";
    public static final String CLICK_NATIVE_LIST_TOP_RECEIVER = "/play/feed/acceptfeed";
    public static final String CLICK_NATIVE_LIST_RECEIVER = "/play/feed/clickfeed";
    public static final String SPIT_EVENT_REPORT = "/events/report";
    public static  String BASE_TEST_LOG_EVENT = "http://logsapi.test.beta.example/";
    public static String BASE_ONLINE_LOG_EVENT = "http://logsapi.alpha.example/";
    public static String BASE_ONLINE_AD_URL = "http://ad.beta.example/";
    public static String BASE_TEST_AD_URL = "http://ad.test.beta.example/";
}
