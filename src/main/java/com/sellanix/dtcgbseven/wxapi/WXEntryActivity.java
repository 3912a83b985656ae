/*
 * Receives the WeChat Open SDK's callback for login and share requests started elsewhere in the
 * app. Every intent, at creation or on reuse, goes to the IWXAPI, which calls onResp here. onResp
 * reports login results to the Unity bridge, toasts share results, sets the application's from-ad
 * flag and finishes the activity.
 */
package com.sellanix.dtcgbseven.wxapi;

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
    private static final String TAG = "ZYXLZ_" + WXEntryActivity.class.getSimpleName();
    /**
     * Created once in onCreate and reused by onNewIntent to parse SDK intents and dispatch them to
     * this handler.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry", "wx_entry");
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "");
            api.handleIntent(getIntent(), this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls see the new intent; api is already set
        // because onCreate runs before onNewIntent on the same instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("resp", "resp");
        // Type 1 is a login (auth) response and type 2 a share response; any other type skips the
        // switch and goes straight to the cleanup below.
        switch (resp.getType()) {
            case 1:      //登录
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show();
                    // The cast is valid only for type 1 responses; the auth code is passed to
                    // Unity unchanged.
                    SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                    String code = sendAuthResp.code;
                    UnityManager.getInstance().WxLoginSuccess(code);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");
                } else {
                    // Error codes other than denial or cancel report a generic failure and show no
                    // toast.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }
                break;
            case 2:      //分享
                LogUtils.eTag(TAG, "分享结果" + "\n" +
                        "code====>" + resp.errCode + "\n" +
                        "errStr==>" + resp.errStr + "\n" +
                        "openId==>" + resp.openId + "\n" +
                        "transaction==>" + resp.transaction);
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("请重新分享");
                }
                break;
        }
        // Reached for every response type, so the flag is set and the activity closes even when
        // nothing in the switch matched.
        MyApplication.getInstance().setFromAd(true);
        finish();
    }
}
