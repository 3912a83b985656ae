/*
 * Holds the settings for one native feed ad slot: the activity, the container view it is meant to
 * fill, the slot id and key, and a scene id. loadFeed resets the ready flag that isReady reports.
 * The setters change the key, the scene and the show-after-load behaviour between loads.
 */
package com.brivozo.ad.game.ad.poly;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdPolyFeedConfig {

    private final static String TAG = AdPolyFeedConfig.class.getSimpleName();



    private Activity mActivity;

    private FrameLayout mFeedContainer;

    private String mAdId;

    private String mAdKey;

    private boolean mIsLoadedSuccess = false;

    private boolean mIsLoadedAndShow = false;
    private String nativeUuid = "";

    /**
     * Default scene id. It is the same value the interstitial config resets the application-wide
     * scene id to after it reports an event.
     */
    private int sceneId = 1000000;

    public AdPolyFeedConfig(Activity activity, FrameLayout feedContainer, String adId, String adKey) {
        mActivity = activity;
        mFeedContainer = feedContainer;
        mAdId = adId;
        mAdKey = adKey;
    }

    public void setAdKey(String adKey) {
        this.mAdKey = adKey;
    }

    public void setIsLoadedAndShow(boolean isLoadedAndShow) {
        mIsLoadedAndShow = isLoadedAndShow;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void loadFeed() {
        mIsLoadedSuccess = false;

    }

    public boolean isReady() {
        return mIsLoadedSuccess;
    }

    public void showFeedAd() {

    }


    public  void onFeedDestroy() {

    }


}
