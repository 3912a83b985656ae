/*
 * A process-wide string store over one private SharedPreferences file, reached through a lazily
 * created singleton. Writes use apply, so they reach disk asynchronously but later reads see them
 * at once.
 */
package com.brivozo.ad.game.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: 一个 SharedPreferences 文件, 未设置的值读出为 ""
 */
public class ShareUtil {
    private static ShareUtil instance;
    private final SharedPreferences preferences;

    private ShareUtil(Context context) {
        // The application context is kept so the singleton does not hold on to the first caller's
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static synchronized ShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ShareUtil(context);
        }
        return instance;
    }

    public String getParam(String key) {
        return preferences.getString(key, "");
    }

    public void setParam(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
