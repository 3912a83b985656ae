/*
 * Permission callback created by weChatShare. It keeps the QR link and head-image path, and on
 * grant builds and shares the image with ShareBitmapManager on game.mActivity.
 */
package com.brivozo.ad.game;

import com.blankj.utilcode.util.LogUtils;
import com.zaldeto.xxdjlibrary.ShareBitmapManager;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

public class WeChatShareCallback implements OnRequestPermissionsCallBack {
    final GGame game;
    final String qrCodeUrl;
    final String headImgLocalPath;
    WeChatShareCallback(GGame game, String qrCodeUrl, String headImgLocalPath) {this.game = game; this.qrCodeUrl = qrCodeUrl; this.headImgLocalPath = headImgLocalPath;}
    @Override
    public void onGrant() {
        LogUtils.eTag("MainActivity", "权限获取成功");
        ShareBitmapManager.getInstance().init(game.mActivity).showQrCode(qrCodeUrl)
                .showHeadImg(headImgLocalPath).shareBitmapWeChat();
    }

    @Override
    public void onDenied(String permission, boolean never) {
        // Denial is only logged: the permission name and never flag are unused, and no retry or
        // callback follows.
        LogUtils.eTag("MainActivity", "权限获取失败");
    }
}
