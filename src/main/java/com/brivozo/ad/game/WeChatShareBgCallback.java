package com.brivozo.ad.game;

import com.blankj.utilcode.util.LogUtils;
import com.zaldeto.xxdjlibrary.ShareBGBitmapManager;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

/**
 * Runs after storage permissions are granted. Builds the share image from the QR link and invite
 * code, then sends it to WeChat. A denial is only logged.
 */
public class WeChatShareBgCallback implements OnRequestPermissionsCallBack {
    final GGame outer;
    final String qrCodeUrl;
    final String shareId;
    WeChatShareBgCallback(GGame outer, String qrCodeUrl, String shareId) {this.outer = outer; this.qrCodeUrl = qrCodeUrl; this.shareId = shareId;}
    @Override
    public void onGrant() {
        LogUtils.eTag("MainActivity", "权限获取成功");
        ShareBGBitmapManager.getInstance().init(outer.mActivity).showQrCode(qrCodeUrl).showType()
                .showInviteCode(shareId).shareBitmapWeChat();
    }

    @Override
    public void onDenied(String permission, boolean never) {
        LogUtils.eTag("MainActivity", "权限获取失败");
    }
}
