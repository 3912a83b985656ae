/*
 * Receives WeChat SDK callbacks, turns them into app actions, then closes. onCreate and
 * onNewIntent hand each delivered intent to the SDK handle, which dispatches it to onReq or
 * onResp. Login results go to the UnityManager singleton as a code or a failure reason, while
 * share results only raise a toast. Every response ends by setting the application's fromAd flag
 * and finishing the activity.
 */
package com.sellanix.dtcgbfive.wxapi;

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

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry","wx_entry");
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "");
        }
        // The SDK decodes the launching intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest delivery; api was already created in
        // onCreate, which runs first on this instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("resp","resp");
        // Types other than auth and share match no case but still reach the flag update and finish
        // below.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH://我们用到是分享和登录
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp","resp2");
                    Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show();
                    // Relies on an auth-typed response being a SendAuth.Resp; the code it carries
                    // is what WxLoginSuccess receives.
                    String code = ((SendAuth.Resp) baseResp).code;
                    UnityManager.getInstance().WxLoginSuccess(code);
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("拒绝授权");
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
                    UnityManager.getInstance().WxLoginFail("取消授权");
                } else {
                    // Any other error code is reported with a generic reason and, unlike the two
                    // cases above, no toast.
                    UnityManager.getInstance().WxLoginFail("登录失败");
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                LogUtils.eTag(TAG, "分享结果" + "\n" + "code====>" + baseResp.errCode + "\n" + "errStr==>" + baseResp.errStr + "\n" + "openId==>" + baseResp.openId + "\n" + "transaction==>" + baseResp.transaction);
                //分享回调
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.e("resp","resp2");
                    ToastUtils.showShort("分享成功");
                } else {
                    ToastUtils.showShort("请重新分享");
                }
                break;
        }
        MyApplication.getInstance().setFromAd(true);
        finish();
    }
}
