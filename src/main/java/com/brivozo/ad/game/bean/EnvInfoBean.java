/*
 * Captures boot time and the last network location once, in init. The ip, region ids and network
 * type are read fresh on every getter call through the application context that init saves. Those
 * getters therefore need init to have run first, because they use mContext.
 */
package com.brivozo.ad.game.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.brivozo.ad.game.utils.ShareUtil;

/**
 * 环境信息. ip 与省市 id 读 InitManager 存下的值, 网络类型读当前网络; 读不到为 ""
 */
public class EnvInfoBean {
    private Context mContext;
    private String latitude = "";
    private String longitude = "";
    private String bootTime = "";

    @SuppressLint("MissingPermission")
    public void init(Activity activity) {
        mContext = activity.getApplicationContext();
        // Boot time is the wall-clock time now minus the milliseconds since boot. For example, now
        // at 1,000,000 ms with 300,000 ms of uptime gives 700,000. The value shifts if the wall
        // clock is changed.
        bootTime = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // Only the cached fix from the network provider is read, and no new location is
            // requested. The fix may be stale, and when it is null latitude and longitude stay "".
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            }
        } catch (Exception e) {
            // 无定位权限
        }
    }

    public String getIp() {
        return ShareUtil.getInstance(mContext).getParam("ip");
    }

    public String getProvinceId() {
        return ShareUtil.getInstance(mContext).getParam("provinceId");
    }

    public String getCityId() {
        return ShareUtil.getInstance(mContext).getParam("cityId");
    }

    public String getAreaId() {
        return ShareUtil.getInstance(mContext).getParam("areaId");
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @SuppressLint("MissingPermission")
    public String getNet() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns the type name of the active network, such as "WIFI" or "MOBILE", or "" when no
        // network is active.
        return info == null ? "" : info.getTypeName();
    }

    public String getBootTime() {
        return bootTime;
    }
}
