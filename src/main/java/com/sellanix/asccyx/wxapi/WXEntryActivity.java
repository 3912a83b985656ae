/*
 * Receives WeChat SDK callbacks in a short-lived activity and forwards their results. onCreate
 * builds the API object once and passes the launching intent to handleIntent, which calls onReq or
 * onResp on this activity. onNewIntent does the same when an existing instance gets a new intent.
 * onResp sends login results to UnityManager, logs and toasts share results, then sets the
 * application's fromAd flag and finishes, so the activity closes after any response.
 */
package com.sellanix.asccyx.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    private static final String TAG = "ZYXLZ_WXEntryActivity";

    /**
     * Created in onCreate and reused by onNewIntent, which assumes onCreate has already run so
     * this is non-null.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("wx_entry","wx_entry");

        if (api == null){
            api = WXAPIFactory.createWXAPI(this, "");
        }

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest intent rather
        // than the one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("resp","resp");

        // Type 1 is the auth response, so the SendAuth.Resp cast is only valid in that branch. Any
        // other type matches no case but still reaches the flag and finish below.
        switch (baseResp.getType()){
            case 1:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK){

                    Log.e("resp","resp2");

                    Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show();

                    // The authorization code goes to the game layer on success, while the failure
                    // branches pass a short reason string instead.
                    String code = ((SendAuth.Resp) baseResp).code;

                    UnityManager.getInstance().WxLoginSuccess(code);

                }else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED){
                    Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();

                    UnityManager.getInstance().WxLoginFail("拒绝授权");

                }else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                    Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");

                } else {
                    // An unlisted errCode shows no toast and only reports the generic failure
                    // reason.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }

                break;
            case 2:
                StringBuilder builder = new StringBuilder();
                builder.append("分享结果");
                builder.append("\n");
                builder.append("code====>");
                builder.append(baseResp.errCode);
                builder.append("\n");
                builder.append("errStr==>");
                builder.append(baseResp.errStr);
                builder.append("\n");
                builder.append("openId==>");
                builder.append(baseResp.openId);
                builder.append("\n");
                builder.append("transaction==>");
                builder.append(baseResp.transaction);
                // All share fields go into one multi-line error-level log entry. Nothing later
                // reads it.
                LogUtils.eTag(TAG, builder.toString());

                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp","resp2");

                    ToastUtils.showShort("分享成功");
                }else {
                    ToastUtils.showShort("请重新分享");
                }
                break;
        }

        // This runs after every branch, including unmatched types, so the flag is set whether
        // login or share succeeded or failed.
        MyApplication.getInstance().setFromAd(true);

        // Closing here leaves no screen behind once the result has been delivered.
        finish();
    }
}
