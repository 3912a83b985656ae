/*
 * Receives the results WeChat returns after a login or share request and passes them on. WeChat
 * launches this activity with an intent, and the SDK's handleIntent parses it and calls onResp on
 * this object. A successful login hands the authorization code to UnityManager, a failed login
 * hands it a reason string, and a share result only shows a toast. After any response, the
 * MyApplication flag is set and the activity closes.
 */
package com.sellanix.dtcgba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.unity.UnityManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "ZYXLZ_WXEntryActivity";
    /**
     * Set in onCreate and reused by onNewIntent, which relies on onCreate having already run on
     * this instance.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry", "wx_entry");
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, ""); // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent makes later getIntent calls return the newest WeChat callback
        // instead of the one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("resp", "resp");
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH://登录
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show();
                    // The cast is valid only for login responses, which is why it sits inside the
                    // COMMAND_SENDAUTH case.
                    String code = ((SendAuth.Resp) baseResp).code;

                    UnityManager.getInstance().WxLoginSuccess(code);
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");

                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");

                } else {
                    // Any error code other than denied or cancelled shows no toast and sends only
                    // the generic failure text.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享
                LogUtils.eTag(TAG, "分享结果" + "\n" + "code====>" + baseResp.errCode + "\n" + "errStr==>" + baseResp.errStr + "\n" + "openId==>" + baseResp.openId + "\n" + "transaction==>" + baseResp.transaction);

                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("请重新分享");
                }
                break;
            default:
                break;
        }

        // Runs for every response type, including the ignored default case, before the activity
        // closes.
        MyApplication.getInstance().setFromAd(true);

        // The activity finishes after each handled response, so it keeps no visible state of its
        // own.
        this.finish();
    }
}
