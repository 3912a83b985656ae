/*
 * Handles WeChat Open SDK callbacks. The launch intent, or a later one through onNewIntent, goes
 * to an IWXAPI, which calls back onResp with the parsed response. onResp branches on the command
 * type: a login passes its authorization code or a failure reason to the UnityManager singleton,
 * and a share result is logged and toasted. After any response it sets the application's fromAd
 * flag and finishes the activity.
 */
package com.sellanix.asccyq.wxapi;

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
    /**
     * Created once in onCreate and reused by onNewIntent, which assumes it is already set.
     */
    private IWXAPI api;
    private static final String TAG = "ZYXLZ_WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wx_entry", "wx_entry");
        // The guard keeps a single IWXAPI per activity instance; handleIntent parses the launch
        // intent and calls back onReq or onResp on this object.
        if(api == null){
            //创建Api
            api = WXAPIFactory.createWXAPI(this, "");
            //获取意图，并接收结果
            api.handleIntent(getIntent(),this);
        }
    }

    //1.获取回调结果
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() matched to the newest callback instead of
        // the launch intent.
        setIntent(intent);
        //2.将结果交给api处理
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    //3.获取回调结果
    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("resp", "resp");
      // The SendAuth.Resp cast below holds only under this type check.
      if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){//用户授权
          // Only ERR_OK yields a code; denial and cancel get their own toast and reason, and every
          // other code becomes a generic failure.
          if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
              Log.e("resp","resp2");
              Toast.makeText(this, "微信登录成功", Toast.LENGTH_SHORT).show();
              // 本次请求的 authorization code，当errCode等于0时返回
              String code = ((SendAuth.Resp) baseResp).code;
              UnityManager.getInstance().WxLoginSuccess(code);
          } else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
              //拒绝授权
              Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
              UnityManager.getInstance().WxLoginFail("拒绝授权");
          } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
              //用户取消登录
              Toast.makeText(this, "用户取消授权", Toast.LENGTH_SHORT).show();
              UnityManager.getInstance().WxLoginFail("取消授权");
          } else {
              UnityManager.getInstance().WxLoginFail("登录失败");
          }
      }else if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
          //分享微信
          LogUtils.eTag(TAG, "分享结果" + "\n" +
                  "code====>" + baseResp.errCode + "\n" +
                  "errStr==>" + baseResp.errStr + "\n" +
                  "openId==>" + baseResp.openId + "\n" +
                  "transaction==>" + baseResp.transaction);
          // Any non-OK share code, including a user cancel, shows the same retry toast.
          if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
              //成功
              Log.e("resp","resp2");
              ToastUtils.showShort("分享成功");
          }else{
              ToastUtils.showShort("请重新分享");
          }
      }

        // Runs for every response type, even one matched by neither branch, just before the
        // activity closes.
        MyApplication.getInstance().setFromAd(true);
        finish();
    }
}
