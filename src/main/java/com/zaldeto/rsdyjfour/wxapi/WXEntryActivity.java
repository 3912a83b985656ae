/*
 * Receives WeChat Open SDK callbacks for login and share. onCreate builds the IWXAPI handle and
 * passes it the launching intent, and onNewIntent sends later intents through the same handle, so
 * both paths end in onResp. onResp branches on the response type: a login result forwards either
 * the authorization code or a fixed failure reason to UnityManager, and a share result is logged
 * and shown as a toast. Every response then sets the application's fromAd flag and closes the
 * activity.
 */
package com.zaldeto.rsdyjfour.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.unity.UnityManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "RSDYJ_FOUR_WXEntryActivity";
    /**
     * Compared with resp.getType() in onResp; a response of any other type matches neither case
     * and only reaches the flag-and-finish cleanup after the switch.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry", "wx_entry");
        // The field starts null on each new instance, so the first onCreate creates the handle and
        // dispatches the launching intent.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "");
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with what was just dispatched; api
        // is non-null here because onCreate runs before onNewIntent.
        setIntent(intent);
        //微信重启app
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("resp", "resp");
        switch (resp.getType()) {

            // The cast to SendAuth.Resp relies on this being the login type.
            case RETURN_MSG_TYPE_LOGIN:
                //登录回调
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show();
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    // Only this branch reads the code; each failure branch below sends a fixed
                    // reason string instead.
                    UnityManager.getInstance().WxLoginSuccess(code);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {

                    Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");
                } else {
                    // Covers every other error code, and unlike the denied and cancelled cases it
                    // shows no toast.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }
                break;
            case RETURN_MSG_TYPE_SHARE:
                //分享结果
                LogUtils.eTag(TAG,
                        "分享结果" + "\n"
                                + "code====>" + resp.errCode + "\n"
                                + "errStr==>" + resp.errStr + "\n"
                                + "openId==>" + resp.openId + "\n"
                                + "transaction==>" + resp.transaction);
                // Only ERR_OK counts as a successful share; cancel, deny and send errors all show
                // the retry toast.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("请重新分享");
                }
                break;
        }

        // Runs after every response, handled type or not, and finish() then closes the activity.
        MyApplication.getInstance().setFromAd(true);
        finish();

    }
}
