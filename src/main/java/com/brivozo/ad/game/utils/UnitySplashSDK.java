/*
 * An eager singleton that hides GGame's splash container. The work is posted to GGame's activity
 * UI thread because views may only change on the main thread.
 */
package com.brivozo.ad.game.utils;

import android.view.View;

import com.brivozo.ad.game.GGame;

/**
 * 开屏容器的显示控制
 */
public class UnitySplashSDK {
    private static final UnitySplashSDK instance = new UnitySplashSDK();

    public static UnitySplashSDK getInstance() {
        return instance;
    }

    /**
     * 在主线程隐藏并清空 GGame 的开屏容器
     */
    public void onHideSplash() {
        GGame game = GGame.getInstance();
        game.mActivity.runOnUiThread(() -> {
            // Skips the work when no splash container has been set on GGame.
            if (game.mSplashContainer != null) {
                game.mSplashContainer.removeAllViews();
                game.mSplashContainer.setVisibility(View.GONE);
            }
        });
    }
}
