// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK entry point. initialize stores the config, then on the main looper marks the config loaded
 * and calls each registered GMSettingConfigCallback once.
 */
public class GMMediationAdSdk {

    private static final String TAG = "GMMediationAdSdk";

    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static volatile boolean configLoaded;
    private static volatile GMAdConfig config;
    private static volatile GMConfigUserInfoForSegment userInfoForSegment;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        userInfoForSegment = adConfig.userInfoForSegment;
        Log.i(TAG, "initialize appId=" + adConfig.appId + " appName=" + adConfig.appName
                + " segment=" + adConfig.userInfoForSegment);
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> loaded;
            synchronized (callbacks) {
                loaded = new ArrayList<>(callbacks);
                callbacks.clear();
            }
            Log.i(TAG, "config loaded for appId=" + config.appId + ", " + loaded.size() + " callback(s)");
            for (GMSettingConfigCallback callback : loaded) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /** Kept until the config loads; the same callback registered twice is called once. */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
        userInfoForSegment = userInfo;
        Log.i(TAG, "segment updated: " + userInfo);
    }
}
