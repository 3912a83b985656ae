/*
 * Shows a download progress screen for a file whose URL, message, save directory and type come in
 * as Intent extras, and downloads the file through the shared DownloadUtil instance. onCreate
 * reads the extras in initView and then starts the work in setOthers. updateApp asks for storage
 * write permission unless the save directory lies inside the app's internal files directory, and
 * onRequestPermissionsResult calls updateApp again once that permission is granted. Download
 * callbacks move the progress bar and percent label, and on success a file of type "apk" is opened
 * for install before the activity finishes. onDestroy pauses the shared downloader.
 */
package com.brivozo.ad.game.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivozo.ad.game.manger.UMobClickEventManager;
import com.brivozo.ad.game.talkdata.TCAgentManager;
import com.brivozo.ad.game.utils.DownloadUtil;
import com.brivozo.ad.game.utils.FileUtils;
import com.brivozo.ad.game.view.widget.CustomProgressBar;
import com.unity3d.player.R;

import java.io.File;
import java.io.IOException;

public class VersionUpdateActivity extends Activity {
    /**
     * Result code passed to setResult only when a download succeeds, so the caller receives it
     * only on that path.
     */
    private static final int RESULT_SCHOOL = 1002;

    /**
     * updateApp checks only the first entry, and the whole array goes to requestPermissions under
     * request code 321.
     */
    private static String[] PERMISSIONS_STORAGE = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TextView tvPercent;
    private TextView tvMsg;
    private CustomProgressBar customProgressBar;
    private String url;
    /**
     * If the extra is missing or empty, this falls back to the internal files directory, and that
     * fallback also skips the permission request.
     */
    String path = null;//下载保存目录
    /**
     * Set from the path DownloadUtil reports on success, then opened by startInstall, or deleted
     * if opening throws.
     */
    File localFile;
    private String msg;
    /**
     * Only the exact value "apk" leads to an install attempt after the download.
     */
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setOthers();
    }

    public void initView() {
        setContentView(R.layout.dialog_download_progress);
        customProgressBar = findViewById(R.id.jindu);
        tvPercent = findViewById(R.id.baifenbi);
        tvMsg = findViewById(R.id.tv_msg);


        // Any extra may be absent: path and msg get defaults below, and url is checked in
        // setOthers.
        this.url = getIntent().getStringExtra("url");
        this.msg = getIntent().getStringExtra("msg");
        this.path = getIntent().getStringExtra("path");
        this.type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(path)) {
            path = getFilesDir().getAbsolutePath();
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "正在下载中，请稍候";
        }


    }

    public void setOthers() {

        // With no URL the screen shows a toast and stays open, without downloading or finishing.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(VersionUpdateActivity.this, "文件下载地址不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        tvPercent.setText("0%");
        tvMsg.setText(msg);
        updateApp();


    }

    private void updateApp() {

        // For example, a path under getFilesDir() downloads at once, while an external path
        // without the permission granted requests it and returns here, resuming in
        // onRequestPermissionsResult.
        if (!path.startsWith(getFilesDir().getAbsolutePath()) && ContextCompat.checkSelfPermission(VersionUpdateActivity.this, PERMISSIONS_STORAGE[0])
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(VersionUpdateActivity.this, PERMISSIONS_STORAGE, 321);
        } else {
            try {
                // An IOException thrown while starting the download is only logged, so the screen
                // stays open showing 0%.
                DownloadUtil.get().download(url, path, "-1", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String url, String filePath) {
                        setResult(RESULT_SCHOOL);
                        Log.e("qyh", "下载成功:" + type);

                        localFile = new File(filePath);
                        // If opening the file throws, the downloaded file is deleted, and the
                        // activity finishes either way.
                        if ("apk".equals(type)) {
                            try {
                                startInstall();
                            } catch (Exception e) {
                                try {
                                    FileUtils.deleteFile(localFile);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                e.printStackTrace();
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onDownloading(String url, int progress) {
                        // progress is divided by 100.0, so 45 gives 0.45 for the bar and "45%" for
                        // the label.
                        customProgressBar.setPercent(progress / 100.0);
                        tvPercent.setText(progress + "%");
                    }

                    @Override
                    public void onDownloadFailed(String url) {
                        Toast.makeText(VersionUpdateActivity.this, "文件下载失败,请重试", Toast.LENGTH_SHORT).show();
                        try {
                            localFile = new File(Environment.getExternalStorageDirectory(), path);
                            FileUtils.deleteFile(localFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Hands localFile to FileUtils.openFile, so localFile must already be set by a successful
     * download.
     */
    private void startInstall() {
        if (Build.VERSION.SDK_INT >= 26) {
            FileUtils.openFile(this, localFile);

        } else {
            FileUtils.openFile(this, localFile);
        }
    }

    @Override
    protected void onDestroy() {
        // Pauses the shared downloader so the transfer does not keep running after this screen is
        // gone.
        if (DownloadUtil.get() != null) {
            DownloadUtil.get().pause();
        }

        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the calls in onPause.
        UMobClickEventManager.onResume(this);
        TCAgentManager.onResume(this, "VersionUpdateActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMobClickEventManager.onPause(this);
        TCAgentManager.onPause(this, "VersionUpdateActivity");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 321: {
                // An empty grantResults counts as a denial and closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateApp();
                } else {
                    finish();
                }
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 1000 opens the downloaded file again.
        if (requestCode == 1000) {
            startInstall();
        }
    }
}
