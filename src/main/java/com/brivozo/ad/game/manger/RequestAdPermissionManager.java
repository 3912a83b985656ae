/*
 * Asks for runtime permissions through PermissionCompat from a lazily created singleton. Results
 * only go to the log, except that a calendar grant adds a calendar event. Each getInstance call
 * replaces the stored activity, so requests use whichever activity asked last. The previous
 * activity stays referenced until the next call.
 */
package com.brivozo.ad.game.manger;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.utils.CalendarProviderUtil;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;

/**
 * 运行时权限: 广告与上报读取的设备权限, 以及日历提醒
 */
public class RequestAdPermissionManager {
    private static final String TAG = "RequestAdPermission";
    private static RequestAdPermissionManager instance;
    private Activity mActivity;

    public static synchronized RequestAdPermissionManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new RequestAdPermissionManager();
        }
        // Assigned on every call, not only on creation, so the dialogs open on the caller's
        // current activity.
        instance.mActivity = activity;
        return instance;
    }

    /**
     * @param isNecessary 为 true 时被拒绝后再请求一次
     */
    public void requestAdPermissions(boolean isNecessary) {
        // Requests five permissions at once. Nothing here waits for the result, so callers must
        // not assume the permissions are granted when this returns.
        PermissionCompat.create(mActivity).permissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .retry(isNecessary).callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                        LogUtils.eTag(TAG, "广告权限已授予");
                    }

                    @Override
                    public void onDenied(String permission, boolean never) {
                        LogUtils.eTag(TAG, "权限被拒绝==>" + permission, "不再询问==>" + never);
                    }
                }).build().request();
    }

    /**
     * Checks only and asks for nothing; it is true only when both calendar read and write are
     * already granted.
     */
    public boolean checkCalendarPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 授权后添加日历提醒
     */
    public void requestCalendarPermission(final String title, final String description) {
        // Never retried. The event is added only from onGrant, so a denial just logs and adds
        // nothing.
        PermissionCompat.create(mActivity).permissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .retry(false).callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                        CalendarProviderUtil.addEvent(mActivity, title, description);
                    }

                    @Override
                    public void onDenied(String permission, boolean never) {
                        LogUtils.eTag(TAG, "日历权限被拒绝==>" + permission);
                    }
                }).build().request();
    }
}
