/*
 * Receives callbacks from the WeChat OpenSDK for login and share requests started elsewhere in the
 * app. onCreate, or onNewIntent when the activity is reused, hands the incoming intent to the SDK.
 * The SDK then calls onResp on this same object. onResp reports login outcomes to the Unity
 * bridge, shows toasts for share results, sets a flag on the application object and closes the
 * activity.
 */
package com.ralvevex.asccya.wxapi;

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
     * Created in onCreate and reused by onNewIntent, which assumes onCreate has already run on
     * this instance.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry","wx_entry");
        if(api == null){
            api = WXAPIFactory.createWXAPI(this, "");
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in line with the intent being
        // handled now.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat starts are ignored; this activity acts only on responses.
     */
    @Override
    public void onReq(BaseReq req) {
    }
    @Override
    public void onResp(BaseResp resp) {
            Log.e("resp","resp");
        // Only the login and share types have branches. Any other type skips the switch but still
        // reaches the flag and the finish call below.
        switch (resp.getType()){
            case ConstantsAPI.COMMAND_SENDAUTH:
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp","resp2");
                    Toast.makeText(this,"微信登录成功",Toast.LENGTH_SHORT).show();
                    // The cast holds because the type was checked as COMMAND_SENDAUTH, and the
                    // auth code goes to Unity unchanged.
                    String code = ((SendAuth.Resp) resp).code;
                    UnityManager.getInstance().WxLoginSuccess(code);
                }else if(resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED){
                    Toast.makeText(this,"用户拒绝授权",Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");
                }else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                    Toast.makeText(this,"用户取消授权",Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");
                } else {
                    // Any other error code lands here with a generic reason and, unlike the denied
                    // and cancelled cases, shows no toast.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }
                break;
           case  ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享回调
                LogUtils.eTag(TAG, "分享结果"
                        +"\n"
                        +"code====>"+resp.errCode +"\n"
                        +"errStr==>"+resp.errStr +"\n"
                        +"openId==>"+resp.openId +"\n"
                        +"transaction==>"+resp.transaction);

                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp","resp2");
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("请重新分享");
                }
                break;
        }
        // Runs for every response, whatever its type or error code, just before the activity
        // closes.
        MyApplication.getInstance().setFromAd(true);
        WXEntryActivity.this.finish();
    }
}
