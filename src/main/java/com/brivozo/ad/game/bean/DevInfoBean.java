/*
 * Gathers device identifiers, hardware and display facts into string fields in one init call,
 * which other code then reads through the getters. Each read that can fail for lack of a
 * permission, a WebView or a network interface sits in its own try block. A failure therefore
 * leaves only that field at "", and init carries on. Values that pass through valueOf have null
 * turned into "", while model, brand, osRom and osVersion are copied straight from Build.
 */
package com.brivozo.ad.game.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import java.io.File;
import java.net.NetworkInterface;
import java.util.UUID;

/**
 * 设备信息. 读不到的值 (无权限, 无网卡等) 为 ""
 */
public class DevInfoBean {
    private String androidID = "";
    private String imsi = "";
    private String sim = "";
    private String uuid = "";
    private String userAgent = "";
    private String mac = "";
    private String model = "";
    private String osRom = "";
    private String osVersion = "";
    private String brand = "";
    private String screenWidth = "";
    private String screenHeight = "";
    private String platform = "android";
    private String serial = "";
    private String root = "";
    private String density = "";

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public void init(Activity activity) {
        androidID = valueOf(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        // Builds a name-based (MD5, type 3) UUID from the android id plus the build fingerprint.
        // The result stays stable for the same device and build and changes when an OS update
        // alters the fingerprint.
        uuid = UUID.nameUUIDFromBytes((androidID + Build.FINGERPRINT).getBytes()).toString();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager, a SecurityException or an OS restriction all land in the catch.
        // imsi is read first, so if that read throws, sim is also left at "".
        try {
            imsi = valueOf(telephony.getSubscriberId());
            sim = valueOf(telephony.getSimSerialNumber());
        } catch (Exception e) {
            // 无 READ_PHONE_STATE 权限或系统不允许
        }
        try {
            serial = valueOf(Build.getSerial());
        } catch (Exception e) {
            // 同上
        }
        try {
            userAgent = valueOf(WebSettings.getDefaultUserAgent(activity));
        } catch (Exception e) {
            // 无 WebView
        }
        try {
            // Only the interface named wlan0 is checked. If it is absent or reports no hardware
            // address, mac stays "".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address != null) {
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    // Prints each byte as two lowercase hex digits joined by colons, so bytes 0x02
                    // and 0xAB give "02:ab". For %x, Formatter treats a negative byte as unsigned,
                    // so it never prints a minus sign.
                    builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02x", b));
                }
                mac = builder.toString();
            }
        } catch (Exception e) {
            // 读不到网卡
        }
        model = Build.MODEL;
        brand = Build.BRAND;
        osRom = Build.DISPLAY;
        osVersion = Build.VERSION.RELEASE;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = String.valueOf(metrics.widthPixels);
        screenHeight = String.valueOf(metrics.heightPixels);
        density = String.valueOf(metrics.density);
        // root is "1" when an su binary exists at either of the two checked system paths and "0"
        // otherwise; no other location is checked.
        root = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() ? "1" : "0";
    }

    /**
     * Folds null into "" so that every field set through it stays non-null.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    public String getAndroidID() {
        return androidID;
    }

    public String getImsi() {
        return imsi;
    }

    public String getSim() {
        return sim;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getOsRom() {
        return osRom;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSerial() {
        return serial;
    }

    public String getRoot() {
        return root;
    }

    public String getDensity() {
        return density;
    }
}
