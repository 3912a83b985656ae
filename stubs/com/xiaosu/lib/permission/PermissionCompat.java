// Stand-in for the xiaosu runtime-permission helper library (no registry serves it).
// Only the members the project calls: create(Activity).permissions(..).retry(..).callBack(..).build().request().
package com.xiaosu.lib.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionCompat {

    static final String EXTRA_ID = "com.xiaosu.lib.permission.ID";
    static final String EXTRA_PERMISSIONS = "com.xiaosu.lib.permission.PERMISSIONS";

    /** Requests waiting for PermissionActivity's result, by the id put in its intent. */
    static final Map<Integer, PermissionCompat> PENDING = new HashMap<>();
    private static int nextId = 1;

    private final Activity activity;
    private final String[] permissions;
    private final boolean retry;
    private final OnRequestPermissionsCallBack callBack;
    private boolean retried;

    private PermissionCompat(Builder builder) {
        activity = builder.activity;
        permissions = builder.permissions;
        retry = builder.retry;
        callBack = builder.callBack;
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : permissions) {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
        }
        if (missing.isEmpty()) {
            if (callBack != null) {
                callBack.onGrant();
            }
            return;
        }
        int id;
        synchronized (PENDING) {
            id = nextId++;
            PENDING.put(id, this);
        }
        Intent intent = new Intent(activity, PermissionActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        activity.startActivity(intent);
    }

    /** Called by PermissionActivity with the system's answer. */
    void onResult(String[] asked, int[] results) {
        for (int i = 0; i < asked.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            boolean never = !activity.shouldShowRequestPermissionRationale(asked[i]);
            if (retry && !never && !retried) {
                retried = true;
                request();
            } else if (callBack != null) {
                callBack.onDenied(asked[i], never);
            }
            return;
        }
        if (callBack != null) {
            callBack.onGrant();
        }
    }

    public static class Builder {
        private final Activity activity;
        private String[] permissions = new String[0];
        private boolean retry;
        private OnRequestPermissionsCallBack callBack;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder retry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder callBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }
}
