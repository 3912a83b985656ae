// Stand-in for the xiaosu runtime-permission helper library (no registry serves it):
// the translucent screen that asks the system for PermissionCompat's missing permissions.
package com.xiaosu.lib.permission;

import android.app.Activity;
import android.os.Bundle;

public class PermissionActivity extends Activity {

    private static final int REQUEST_CODE = 0x5A;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(PermissionCompat.EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        PermissionCompat request;
        synchronized (PermissionCompat.PENDING) {
            request = PermissionCompat.PENDING.remove(getIntent().getIntExtra(PermissionCompat.EXTRA_ID, -1));
        }
        finish();
        if (request != null) {
            // The asked list comes from the intent: an interrupted request returns empty arrays.
            request.onResult(getIntent().getStringArrayExtra(PermissionCompat.EXTRA_PERMISSIONS), grantResults);
        }
    }
}
