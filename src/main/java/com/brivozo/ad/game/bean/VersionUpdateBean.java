/*
 * Data holder for a version-check request: province and city ids, a channel, a secret field, the
 * version name and code, and the package name. It can be created empty and filled through setters,
 * or filled in one step by the seven-argument constructor.
 */
package com.brivozo.ad.game.bean;

public class VersionUpdateBean {
    private String provinceId;
    private String cityId;
    private String channel;
    private String deSecret;
    private String vn;
    /**
     * A boxed Integer, so an unset version code stays null instead of becoming 0.
     */
    private Integer vc;
    private String pkgName;

    public VersionUpdateBean() {
    }

    /**
     * Arguments are stored in the order listed. Swapping two String arguments still compiles but
     * puts the values in the wrong fields.
     */
    public VersionUpdateBean(String provinceId, String cityId, String channel, String deSecret, String vn, Integer vc, String pkgName) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.channel = channel;
        this.deSecret = deSecret;
        this.vn = vn;
        this.vc = vc;
        this.pkgName = pkgName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeSecret() {
        return deSecret;
    }

    public void setDeSecret(String deSecret) {
        this.deSecret = deSecret;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public Integer getVc() {
        return vc;
    }

    public void setVc(Integer vc) {
        this.vc = vc;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
