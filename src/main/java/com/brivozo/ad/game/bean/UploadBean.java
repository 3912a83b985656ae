/*
 * Holds one event report and offers only setters; ReportManager.object2Map reads the fields by
 * name. Fields that are never set stay null, so how a missing value is sent depends on object2Map.
 * Renaming a field renames its request key, so the names must match what the server expects.
 */
package com.brivozo.ad.game.bean;

/**
 * One event report. ReportManager.object2Map sends each field under its own name, so the field
 * names are the request keys.
 */
public class UploadBean {
    /**
     * Device identity fields. DevInfoBean has getters for matching values (imsi, sim, uuid,
     * userAgent, mac, serial), and those getters return "" rather than null when a value could not
     * be read.
     */
    private String deId;
    private String deImei;
    private String deOaid;
    private String deReadOaid;
    private String deImsi;
    private String sim;
    private String uuid;
    private String ua;
    private String mac;
    private String model;
    private String osRom;
    private String deVersion;
    private String brand;
    private String deWidth;
    private String deHeight;
    /**
     * These names match the ShareUtil keys that EnvInfoBean reads. InitManager writes ip,
     * provinceId and cityId from its ip lookup, but it does not write areaId.
     */
    private String ip;
    private String vc;
    private String vn;
    private String appName;
    private String pkgName;
    private String appkey;
    private String sdkVersion;
    private String deOs;
    private String provinceId;
    private String cityId;
    private String areaId;
    private String lat;
    private String lon;
    /**
     * InitManager stores values under keys with these names. deSecret is the MD5 hex of the
     * android id plus the build fingerprint and is written once. shuSecret is the id that
     * Main.getQueryID returns asynchronously, so it may not be there yet on a first launch.
     */
    private String shuSecret;
    private String deSecret;
    private String network;
    private String serial;
    /**
     * DevInfoBean.getRoot gives "1" or "0", and EnvInfoBean.getBootTime gives epoch milliseconds
     * as a decimal string.
     */
    private String isRoot;
    private String deDensity;
    private String bootTime;
    private String installTime;
    private String userSecret;
    /**
     * event, action and extra describe the reported event. For example, InitManager's
     * first-network and second-day reports pass the event codes 97 and 98 to
     * ReportManager.initEventRequest.
     */
    private String event;
    private String action;
    private String extra;
    private String time;
    private String channel;
    private String ascribeType;
    private String userId;

    public void setDeId(String deId) {
        this.deId = deId;
    }

    public void setDeImei(String deImei) {
        this.deImei = deImei;
    }

    public void setDeOaid(String deOaid) {
        this.deOaid = deOaid;
    }

    public void setDeReadOaid(String deReadOaid) {
        this.deReadOaid = deReadOaid;
    }

    public void setDeImsi(String deImsi) {
        this.deImsi = deImsi;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsRom(String osRom) {
        this.osRom = osRom;
    }

    public void setDeVersion(String deVersion) {
        this.deVersion = deVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeWidth(String deWidth) {
        this.deWidth = deWidth;
    }

    public void setDeHeight(String deHeight) {
        this.deHeight = deHeight;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDeOs(String deOs) {
        this.deOs = deOs;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setShuSecret(String shuSecret) {
        this.shuSecret = shuSecret;
    }

    public void setDeSecret(String deSecret) {
        this.deSecret = deSecret;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public void setDeDensity(String deDensity) {
        this.deDensity = deDensity;
    }

    public void setBootTime(String bootTime) {
        this.bootTime = bootTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAscribeType(String ascribeType) {
        this.ascribeType = ascribeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
