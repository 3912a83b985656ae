/*
 * Shows an X5WebView that loads the fixed NetConfig.MONETIZATION_PACKAGE_URL, with a back control
 * that finishes the activity.
 */
package com.brivozo.ad.game.view;

import android.app.Activity;
import android.os.Bundle;

import com.brivozo.ad.game.http.config.NetConfig;
import com.brivozo.ad.game.view.widget.X5WebView;
import com.unity3d.player.R;

/**
 * 货币化专区网页
 */
public class WebActivity extends Activity {
    private X5WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        web = findViewById(R.id.web_view);
        web.loadUrl(NetConfig.MONETIZATION_PACKAGE_URL);
        findViewById(R.id.web_back).setOnClickListener(v -> finish());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed together with the activity so that it releases its resources.
        web.onDestroy();
    }
}
