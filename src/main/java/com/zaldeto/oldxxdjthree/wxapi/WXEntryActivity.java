/*
 * Serves as the landing activity for WeChat OpenSDK results of login and share requests,
 * forwarding the outcome and then closing. IWXAPI.handleIntent receives the intent from onCreate
 * or onNewIntent and calls back into onResp. A login result reaches UnityManager as either the
 * auth code or a failure text. A share result produces only a log line and a toast. Each response
 * finishes by setting the MyApplication flag and ending the activity.
 */
package com.zaldeto.oldxxdjthree.wxapi;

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

    private static final String TAG = "RSDYJ_ZJ_WXEntryActivity";
    /**
     * onResp compares getType() against these values: 1 for an auth response, 2 for a share
     * response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("wx_entry","wx_entry");
        // A fresh instance has api null, so the handler is created here and the launch intent is
        // handled right away; onNewIntent dereferences api on the assumption that this ran.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "");//第二个参数appid在微信开发者平台获取
            api.handleIntent(getIntent(), this);
        }
    }




    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent rather than the launch one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("resp","resp");
        switch (baseResp.getType()) {
            case RETURN_MSG_TYPE_LOGIN:
                if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
                    Log.e("resp","resp2");
                    Toast.makeText(this,"微信登录成功",Toast.LENGTH_SHORT).show();
                    // Casting is valid because type-1 responses are SendAuth.Resp; the code field
                    // is handed over unchanged.
                    String code = ((SendAuth.Resp) baseResp).code;
                    UnityManager.getInstance().WxLoginSuccess(code);
                }else if(baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED){
                    Toast.makeText(this,"用户拒绝授权",Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");
                }else  if(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                    Toast.makeText(this,"用户取消授权",Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");
                } else {
                    // Remaining error codes are reported as a generic login failure, with no toast
                    // shown.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }
                break;
            case RETURN_MSG_TYPE_SHARE:
                LogUtils.eTag(TAG,"分享结果" + "\n"
                        +"code====>" + baseResp.errCode + "\n"
                        +"errStr==>" + baseResp.errStr + "\n"
                        +"openId==>" + baseResp.openId + "\n"
                        +"transaction==>" + baseResp.transaction);
                if(baseResp.errCode==BaseResp.ErrCode.ERR_OK){
                    Log.e("resp","resp2");
                    ToastUtils.showShort("分享成功");
                }else{
                    ToastUtils.showShort("请重新分享");
                }
                break;
            default:
        }

        // Executes for login, share and unmatched types alike, so no callback leaves this activity
        // open.
        MyApplication.getInstance().setFromAd(true);
        finish();
    }
}
