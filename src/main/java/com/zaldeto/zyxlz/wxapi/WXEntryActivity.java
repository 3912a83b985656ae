/*
 * Entry point for WeChat SDK callbacks. The activity hands each launching intent to IWXAPI, which
 * calls back into onResp. Login results go to UnityManager, either as the auth code or as a
 * failure reason, while share results only show a toast. After any response the app is marked as
 * coming back from an ad and the activity finishes.
 */
package com.zaldeto.zyxlz.wxapi;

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
     * Created once in onCreate; onNewIntent uses it without a null check.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry", "wx_entry");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "");
            // Dispatches the launching intent to this activity's onReq or onResp.
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so that getIntent returns the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests started by WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("resp", "resp");
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // 登入
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    Toast.makeText(WXEntryActivity.this, "微信登录成功", Toast.LENGTH_SHORT).show();
                    // 返回code
                    String code = ((SendAuth.Resp) resp).code;
                    UnityManager.getInstance().WxLoginSuccess(code);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    Toast.makeText(WXEntryActivity.this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Toast.makeText(WXEntryActivity.this, "用户取消授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");
                } else {
                    // Any other error code is reported as a general login failure.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                LogUtils.eTag(TAG, "分享结果" + "\n" + "code====>" + resp.errCode + "\n" + "errStr==>" + resp.errStr + "\n" + "openId==>" + resp.openId + "\n" + "transaction==>" + resp.transaction);
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    ToastUtils.showShort("分享成功");
                } else {
                    // Every non-OK share result, including a cancel, asks the user to share again.
                    ToastUtils.showShort("请重新分享");
                }
                break;
            default:
                break;
        }
        // This runs for every response type, including unhandled ones, and then finish closes the
        // activity.
        MyApplication.getInstance().setFromAd(true);
        finish();
    }
}
