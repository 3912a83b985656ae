// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** A rewarded video for one ad unit id. */
public class GMRewardAd extends GMBaseAd {

    private volatile GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /** On the main looper: load then cached for a non-empty ad unit id, else load fail. */
    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        mainHandler.post(() -> {
            AdError error = loadNow();
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** On the main looper: show, reward verify, video complete, closed; the ad is then used up. */
    public void showRewardAd(Activity activity) {
        GMAdEcpmInfo shown = takeForShow();
        mainHandler.post(() -> {
            GMRewardedAdListener l = listener;
            if (l == null) {
                return;
            }
            if (shown == null) {
                l.onRewardedAdShowFail(notReadyError());
                return;
            }
            l.onRewardedAdShow();
            l.onRewardVerify(new RewardItem());
            l.onVideoComplete();
            l.onRewardedAdClosed();
        });
    }
}
