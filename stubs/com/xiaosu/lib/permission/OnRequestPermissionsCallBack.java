// Stand-in for the xiaosu runtime-permission helper library (no registry serves it).
// Only the members the project calls.
package com.xiaosu.lib.permission;

public interface OnRequestPermissionsCallBack {

    /** Every requested permission is granted. */
    void onGrant();

    /** A permission was refused; never is true when the system will not ask again. */
    void onDenied(String permission, boolean never);
}
