/*
 * Permission callback created by weChatShareBG. It keeps the GGame, QR link and invite code from
 * request time, and on grant builds and shares the invite image with ShareBGBitmapManager on
 * game.mActivity.
 */
package com.brivozo.ad.game;

import com.blankj.utilcode.util.LogUtils;
import com.zaldeto.xxdjlibrary.ShareBGBitmapManager;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

public class WeChatShareBgCallback implements OnRequestPermissionsCallBack {
    final GGame game;
    final String qrCodeUrl;
    final String inviteCode;
    WeChatShareBgCallback(GGame game, String qrCodeUrl, String inviteCode) {this.game = game; this.qrCodeUrl = qrCodeUrl; this.inviteCode = inviteCode;}
    @Override
    public void onGrant() {
        LogUtils.eTag("MainActivity", "权限获取成功");
        ShareBGBitmapManager.getInstance().init(game.mActivity).showQrCode(qrCodeUrl).showType()
                .showInviteCode(inviteCode).shareBitmapWeChat();
    }

    @Override
    public void onDenied(String permission, boolean never) {
        // The denied permission and the never flag are not used, so the caller gets no signal that
        // sharing stopped.
        LogUtils.eTag("MainActivity", "权限获取失败");
    }
}
