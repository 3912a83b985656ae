/*
 * Receives the results the WeChat SDK sends back after a share or a login request, and turns them
 * into toasts and, for login, into success or failure calls on UnityManager. Each launch or
 * relaunch hands its Intent to IWXAPI.handleIntent, which calls back onResp on this activity.
 * onResp then sets MyApplication's fromAd flag to true and finishes, so the activity stays open
 * for one response only.
 */
package com.ralvevex.asccytwo.wxapi;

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
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry", "wx_entry");

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (null == api) {
            // The SDK instance is built once per activity instance and parses the launching Intent
            // at once, so a response carried by the first launch reaches onResp while onCreate is
            // still running.
            api = WXAPIFactory.createWXAPI(this, "");
            api.handleIntent(getIntent(), this);
        }
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent stores the new Intent so later getIntent calls see it, and the api built in
        // onCreate then parses it; this depends on onCreate having already run for this instance.
        api.handleIntent(intent, this);
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Log.e("resp", "resp");
        // Only share and login responses are handled; any other type falls to default and still
        // reaches the flag update and finish below.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: // 分享
                LogUtils.eTag(TAG, "分享结果"
                        + "\n" + "code====>" + resp.errCode
                        + "\n" + "errStr==>" + resp.errStr
                        + "\n" + "openId==>" + resp.openId
                        + "\n" + "transaction==>" + resp.transaction);
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("请重新分享");
                }

                break;
            case ConstantsAPI.COMMAND_SENDAUTH:
                //登录请求回调
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show();
                    //把微信返回的code交给Unity
                    String code = ((SendAuth.Resp) resp).code;
                    // The cast to SendAuth.Resp happens only in the COMMAND_SENDAUTH case, where
                    // the response carries the login code that is passed on to Unity.
                    UnityManager.getInstance().WxLoginSuccess(code);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    //-4用户拒绝授权
                    Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    //-2用户取消授权
                    Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");
                } else {
                    // Any error code other than denial (-4) or cancel (-2) reports a generic
                    // failure to Unity and shows no toast.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }
                break;
            default:
                break;
        }
        // Runs for every response type, including failed and unhandled ones, before the activity
        // closes itself.
        MyApplication.getInstance().setFromAd(true);
        finish();
    }

}
