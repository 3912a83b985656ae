/*
 * Serves as the Activity where the WeChat OpenSDK delivers its results, and it finishes after
 * handling one. onCreate creates the IWXAPI and passes it the launching Intent; onNewIntent passes
 * later Intents to the same instance. Both routes end in onResp. Login outcomes are reported to
 * UnityManager, with the auth code on success or a reason string on failure. Share outcomes only
 * produce a log line and a toast, and every response then sets the from-ad flag and finishes.
 */
package com.sellanix.asccyp.wxapi;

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

    private static final String TAG = "ZYXLZ_WXEntryActivity";

    /**
     * onResp switches on resp.getType() against these; an unknown type skips the cases but still
     * sets the flag and finishes.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    /**
     * onNewIntent calls this directly, relying on the instance made in onCreate.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry", "wx_entry");

        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "");
            // handleIntent decodes the Intent and invokes onReq or onResp on this handler.
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the latest Intent rather than the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Ignores requests; since finish() is only reached from onResp, a request leaves the Activity
     * showing.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("resp", "resp");
        switch (resp.getType()){
            case RETURN_MSG_TYPE_LOGIN:
                //登录回调
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show();
                    // For type 1, the SDK hands over a SendAuth.Resp, so the cast yields the
                    // authorization code.
                    String code = ((SendAuth.Resp) resp).code;
                    UnityManager.getInstance().WxLoginSuccess(code);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");
                } else {
                    // Unhandled error codes report a generic failure and, unlike denial or cancel,
                    // show no toast.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }

                break;
            case RETURN_MSG_TYPE_SHARE:
                //分享回调
                LogUtils.eTag(TAG, "分享结果" + "\n" + "code====>" + resp.errCode + "\n" + "errStr==>" + resp.errStr + "\n" + "openId==>" + resp.openId + "\n" + "transaction==>" + resp.transaction);
                // A share result only chooses the toast text and is not passed to UnityManager.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp", "resp2");
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("请重新分享");
                }
                break;
        }

        // Reached after every branch, so the flag is set for success, failure and unrecognised
        // types.
        MyApplication.getInstance().setFromAd(true);
        finish();
    }
}
