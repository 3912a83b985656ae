/*
 * Process-wide singleton that owns up to seven AdPolyRewardConfig slots, each built from a code id
 * taken from AdCodeIdConfig. init stores the activity and creates and preloads slots one to four.
 * Slots five to seven exist only after their prePolyInitReward method has been called. Each show
 * method passes the caller's key and the current MyApplication scene id to its slot, and onDestroy
 * tears down whichever slots exist. Slots capture mActivity when they are built, so init must run
 * before any prePolyInitReward call.
 */
package com.brivozo.ad.game.ad.poly;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.cosntant.AdCodeIdConfig;

public class AdPolyRewardManager {
    private static final String TAG = AdPolyRewardManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and never cleared, so it keeps the last activity passed to
     * init.
     */
    private static AdPolyRewardManager mInstance;
    private Activity mActivity;
    private AdPolyRewardConfig mAdPolyInitRewardFirst;
    private AdPolyRewardConfig mAdPolyInitRewardTwo;
    private AdPolyRewardConfig mAdPolyInitRewardThree;
    private AdPolyRewardConfig mAdPolyInitRewardFour;
    private AdPolyRewardConfig mAdPolyInitRewardFive;
    private AdPolyRewardConfig mAdPolyInitRewardSix;
    private AdPolyRewardConfig mAdPolyInitRewardSeven;


    /**
     * The lock is taken on every call, not only on first creation, so concurrent first calls still
     * get the same instance.
     */
    public static AdPolyRewardManager getInstance() {

        synchronized (AdPolyRewardManager.class) {
            if (mInstance == null) {
                mInstance = new AdPolyRewardManager();
            }
        }
        return mInstance;
    }

    /**
     * Calling init again replaces slots one to four with new instances and starts new loads for
     * them.
     */
    public void init(Activity activity) {
        this.mActivity = activity;
        LogUtils.eTag(TAG, "初始化激励视频==>答题多赚宝");
        prePolyInitRewardFirst();
        prePolyInitRewardTwo();
        prePolyInitRewardThree();
        prePolyInitRewardFour();
    }

    public void prePolyInitRewardFirst() {
        LogUtils.eTag(TAG, "调用了激励视频1");
        // The code id becomes the slot's ad id. The key starts empty because no show request is
        // pending yet.
        String codeId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_FIRST);
        mAdPolyInitRewardFirst = new AdPolyRewardConfig(mActivity, codeId, "");
        mAdPolyInitRewardFirst.loadReward();
    }

    /**
     * If the slot was never created, the request is only logged. The caller receives no adShowFail
     * or any other callback for this key.
     */
    public void showPolyRewardAdFirst(String adKey) {
        if (mAdPolyInitRewardFirst == null) {
            LogUtils.eTag(TAG, "新版激励1是空的");
            return;
        }
        mAdPolyInitRewardFirst.setAdKey(adKey);
        // The scene id is captured when the show is requested and kept in the slot, so later
        // MyApplication changes do not affect this show's reports.
        mAdPolyInitRewardFirst.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitRewardFirst.showRewardAd();
    }

    public void prePolyInitRewardTwo() {
        LogUtils.eTag(TAG, "调用了激励视频2");
        String codeId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_TWO);
        mAdPolyInitRewardTwo = new AdPolyRewardConfig(mActivity, codeId, "");
        mAdPolyInitRewardTwo.loadReward();
    }

    public void showPolyRewardAdTwo(String adKey) {
        if (mAdPolyInitRewardTwo == null) {
            LogUtils.eTag(TAG, "新版激励2是空的");
            return;
        }
        mAdPolyInitRewardTwo.setAdKey(adKey);
        mAdPolyInitRewardTwo.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitRewardTwo.showRewardAd();
    }
    /**
     * Same pattern as slot one, using the TYPE_REWARD_THREE code id.
     */
    public void prePolyInitRewardThree() {
        LogUtils.eTag(TAG, "调用了激励视频3");
        String codeId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_THREE);
        mAdPolyInitRewardThree = new AdPolyRewardConfig(mActivity, codeId, "");
        mAdPolyInitRewardThree.loadReward();
    }

    public void showPolyRewardAdThree(String adKey) {
        if (mAdPolyInitRewardThree == null) {
            LogUtils.eTag(TAG, "新版激励3是空的");
            return;
        }
        mAdPolyInitRewardThree.setAdKey(adKey);
        mAdPolyInitRewardThree.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitRewardThree.showRewardAd();
    }

    public void prePolyInitRewardFour() {
        LogUtils.eTag(TAG, "调用了激励视频4");
        String codeId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_FOUR);
        mAdPolyInitRewardFour = new AdPolyRewardConfig(mActivity, codeId, "");
        mAdPolyInitRewardFour.loadReward();
    }

    public void showPolyRewardAdFour(String adKey) {
        if (mAdPolyInitRewardFour == null) {
            LogUtils.eTag(TAG, "新版激励4是空的");
            return;
        }
        mAdPolyInitRewardFour.setAdKey(adKey);
        mAdPolyInitRewardFour.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitRewardFour.showRewardAd();
    }

    /**
     * init does not call this, so slot five stays null and showPolyRewardAdFive returns early
     * until this method runs.
     */
    public void prePolyInitRewardFive() {
        LogUtils.eTag(TAG, "调用了激励视频5");
        String codeId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_FIVE);
        mAdPolyInitRewardFive = new AdPolyRewardConfig(mActivity, codeId, "");
        mAdPolyInitRewardFive.loadReward();
    }

    public void showPolyRewardAdFive(String adKey) {
        if (mAdPolyInitRewardFive == null) {
            LogUtils.eTag(TAG, "新版激励5是空的");
            return;
        }
        mAdPolyInitRewardFive.setAdKey(adKey);
        mAdPolyInitRewardFive.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitRewardFive.showRewardAd();
    }
    /**
     * Like slot five, slot six is created only on demand.
     */
    public void prePolyInitRewardSix() {
        LogUtils.eTag(TAG, "调用了激励视频6");
        String codeId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_SIX);
        mAdPolyInitRewardSix = new AdPolyRewardConfig(mActivity, codeId, "");
        mAdPolyInitRewardSix.loadReward();
    }

    public void showPolyRewardAdSix(String adKey) {
        if (mAdPolyInitRewardSix == null) {
            LogUtils.eTag(TAG, "新版激励6是空的");
            return;
        }
        mAdPolyInitRewardSix.setAdKey(adKey);
        mAdPolyInitRewardSix.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitRewardSix.showRewardAd();
    }
    /**
     * Like slots five and six, slot seven is created only on demand.
     */
    public void prePolyInitRewardSeven() {
        LogUtils.eTag(TAG, "调用了激励视频7");
        String codeId = AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_SEVEN);
        mAdPolyInitRewardSeven = new AdPolyRewardConfig(mActivity, codeId, "");
        mAdPolyInitRewardSeven.loadReward();
    }

    public void showPolyRewardAdSeven(String adKey) {
        if (mAdPolyInitRewardSeven == null) {
            LogUtils.eTag(TAG, "激励视频7是空的");
            return;
        }
        mAdPolyInitRewardSeven.setAdKey(adKey);
        mAdPolyInitRewardSeven.setSceneId(MyApplication.getInstance().getSceneId());
        mAdPolyInitRewardSeven.showRewardAd();
    }

    /**
     * Slots stay referenced after teardown. A later show on a destroyed slot therefore takes the
     * slot's reload branch instead of returning early.
     */
    public void onDestroy() {
        if (mAdPolyInitRewardFirst != null) {
            mAdPolyInitRewardFirst.onDestroyReward();
        }
        if (mAdPolyInitRewardTwo != null) {
            mAdPolyInitRewardTwo.onDestroyReward();
        }
        if (mAdPolyInitRewardThree != null) {
            mAdPolyInitRewardThree.onDestroyReward();
        }
        if (mAdPolyInitRewardFour != null) {
            mAdPolyInitRewardFour.onDestroyReward();
        }
        if (mAdPolyInitRewardFive != null) {
            mAdPolyInitRewardFive.onDestroyReward();
        }
        if (mAdPolyInitRewardSix != null) {
            mAdPolyInitRewardSix.onDestroyReward();
        }
        if (mAdPolyInitRewardSeven != null) {
            mAdPolyInitRewardSeven.onDestroyReward();
        }

    }


}
