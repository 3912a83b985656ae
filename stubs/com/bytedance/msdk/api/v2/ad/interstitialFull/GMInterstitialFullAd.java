// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** A full-screen interstitial for one ad unit id. */
public class GMInterstitialFullAd extends GMBaseAd {

    private volatile GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /** On the main looper: load then cached for a non-empty ad unit id, else load fail. */
    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        mainHandler.post(() -> {
            AdError error = loadNow();
            if (error != null) {
                callback.onInterstitialFullLoadFail(error);
                return;
            }
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /** On the main looper: show, then closed; the ad is then used up. */
    public void showAd(Activity activity) {
        GMAdEcpmInfo shown = takeForShow();
        mainHandler.post(() -> {
            GMInterstitialFullAdListener l = listener;
            if (l == null) {
                return;
            }
            if (shown == null) {
                l.onInterstitialFullShowFail(notReadyError());
                return;
            }
            l.onInterstitialFullShow();
            l.onInterstitialFullClosed();
        });
    }
}
