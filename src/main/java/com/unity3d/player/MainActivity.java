/*
 * The entry screen, which wires the ad and game layer to itself. onCreate hands GGame this context
 * and four layout containers, sets up ad positions, registers with UnityManager and MyApplication,
 * and then asks the server for the update config. A reply with upgrade 1 opens an UpdateDialog
 * whose confirm button starts VersionUpdateActivity with the download URL; forcedUpgrade 1 makes
 * that dialog info-only. The resume and pause callbacks forward to two analytics managers, and
 * onDestroy releases the ads.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.GGame;
import com.brivozo.ad.game.ad.AdManager;
import com.brivozo.ad.game.ad.AdPositionManager;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.bean.UpDataApkBean;
import com.brivozo.ad.game.bean.VersionUpdateBean;
import com.brivozo.ad.game.http.RtRxOkHttp;
import com.brivozo.ad.game.http.model.BaseModel;
import com.brivozo.ad.game.http.requestbody.RequestBody;
import com.brivozo.ad.game.http.security.DecryptManager;
import com.brivozo.ad.game.manger.ReportManager;
import com.brivozo.ad.game.manger.UMobClickEventManager;
import com.brivozo.ad.game.talkdata.TCAgentConstant;
import com.brivozo.ad.game.talkdata.TCAgentManager;
import com.brivozo.ad.game.unity.UnityManager;
import com.brivozo.ad.game.utils.FileUtils;
import com.brivozo.ad.game.utils.ShareUtil;
import com.brivozo.ad.game.utils.SystemUtil;
import com.brivozo.ad.game.view.VersionUpdateActivity;
import com.brivozo.ad.game.view.dialog.UpdateDialog;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

/**
 * 启动页: 持有广告容器, 把自己交给 GGame 与 UnityManager, 启动时检查新版本
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The containers are handed to the GGame singleton first, because other code reaches them
        // through it, as UnitySplashSDK does for the splash container.
        GGame game = GGame.getInstance();
        game.setContext(this);
        game.setBannerContainer(findViewById(R.id.banner_container));
        game.setNativeContainer(findViewById(R.id.native_container));
        game.setSplashContainer(findViewById(R.id.splash_container));
        game.setGlobalFrame(findViewById(R.id.global_frame));
        AdPositionManager.getInstance().initAdPosition();
        UnityManager.getInstance().setActivity(this);
        MyApplication.getInstance().addActivity(this);
        // The request is asynchronous, so any dialog appears later from the response callback, not
        // during onCreate.
        checkUpdate();
    }

    /**
     * 请求更新配置, 需要升级时弹出更新框 (强制升级时只能更新或退出)
     */
    private void checkUpdate() {
        // With a non-empty literal the channel is that literal; "test" is the fallback for an
        // empty value.
        String channel = TextUtils.isEmpty("yangmao003") ? "test" : "yangmao003";
        // Province, city and secret are read from ShareUtil and are "" until something stores
        // them. The version name and code come from SystemUtil, which gives "" and 0 on failure.
        VersionUpdateBean versionUpdateBean = new VersionUpdateBean(ShareUtil.getInstance(this).getParam("provinceId"),
                ShareUtil.getInstance(this).getParam("cityId"), channel, ShareUtil.getInstance(this).getParam("deSecret"),
                SystemUtil.getVerName(this), SystemUtil.getVerCode(this), "com.ralvevex.dtdzbone");
        // The map built for the path feeds all three later steps: the DecryptManager, the API
        // service and the request body.
        Map<String, Object> reqBodyMap = RequestBody.getRequestMap("/play/update/config", ReportManager.object2Map(versionUpdateBean), this);
        DecryptManager manager = RequestBody.getDecryptManager(reqBodyMap);
        Observable<BaseModel<UpDataApkBean>> observable = RtRxOkHttp.getApiService(manager).getUpDataApk(RequestBody.getBody(reqBodyMap));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, result, tag) -> {
            BaseModel<UpDataApkBean> model = (BaseModel<UpDataApkBean>) response;
            // The dialog appears only when the call succeeded, the code is 200, data is present
            // and upgrade equals 1. Any other reply, including a failed call, does nothing; result
            // is checked first, so the other fields of a failed reply are not read.
            if (result && model.code == 200 && model.data != null && model.data.getUpgrade() == 1) {
                showUpdateDialog(model.data);
            }
        }, 1);
    }

    private void showUpdateDialog(UpDataApkBean bean) {
        LogUtils.eTag(TAG, "发现新版本==>" + bean.getNewVersionNumber());
        UpdateDialog dialog = new UpdateDialog(this, bean.getTitle(), bean.getContent(), new UpdateDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // The download is handed to VersionUpdateActivity with the extras "url" (the
                // bean's download URL) and "type" set to "apk".
                Intent intent = new Intent(MainActivity.this, VersionUpdateActivity.class);
                intent.putExtra("url", bean.getDownUrl());
                intent.putExtra("type", "apk");
                startActivity(intent);
            }

            @Override
            public void onCancel() {
            }
        });
        // A forcedUpgrade of 1 puts the dialog in info-only mode; any other value leaves it as a
        // normal prompt.
        dialog.setOnlyInfo(bean.getForcedUpgrade() == 1);
        dialog.show();
    }

    /**
     * Public so that code holding this activity can pass a downloaded APK to the system installer
     * through FileUtils.openFile.
     */
    public void startInstall(File file) {
        FileUtils.openFile(this, file);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pause and resume are forwarded in pairs to both analytics managers, with the same page
        // constant for the TalkingData side.
        UMobClickEventManager.onResume(this);
        TCAgentManager.onResume(this, TCAgentConstant.TCA_MAIN_ACTIVITY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMobClickEventManager.onPause(this);
        TCAgentManager.onPause(this, TCAgentConstant.TCA_MAIN_ACTIVITY);
    }

    @Override
    protected void onDestroy() {
        // Ad state is released through AdManager before the framework's own teardown in
        // super.onDestroy.
        AdManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
