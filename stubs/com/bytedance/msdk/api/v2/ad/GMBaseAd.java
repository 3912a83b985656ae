// Stand-in for the GroMore ad mediation SDK (not served by any registry): only the classes and
// members the project calls are here.
package com.bytedance.msdk.api.v2.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the reward and interstitial ads share: the ad unit id, the loaded/ready state, and the
 * price and ids of the loaded and the shown ad. Loads and shows run on the main looper.
 */
public abstract class GMBaseAd {

    private static final String TAG = "GMBaseAd";
    private static final int ERROR_EMPTY_AD_UNIT_ID = 40001;
    private static final int ERROR_NOT_READY = 40002;
    /** Counts loads across all ads; each load's price depends on it. */
    private static final AtomicInteger LOAD_COUNT = new AtomicInteger();

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final String adUnitId;
    private volatile boolean ready;
    private GMAdEcpmInfo loadedEcpm;
    private volatile GMAdEcpmInfo showEcpm;

    protected GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads this ad now: null on success, else the error. Call on the main thread. */
    protected AdError loadNow() {
        if (TextUtils.isEmpty(adUnitId)) {
            ready = false;
            Log.w(TAG, "load failed: ad unit id is empty");
            return new AdError(ERROR_EMPTY_AD_UNIT_ID, "ad unit id is empty");
        }
        int load = LOAD_COUNT.incrementAndGet();
        // Price in cents from the ad unit and the load number.
        int cents = 100 + Math.floorMod(adUnitId.hashCode() * 31 + load * 997, 9900);
        loadedEcpm = new GMAdEcpmInfo(String.valueOf(cents), UUID.randomUUID().toString(), adUnitId);
        ready = true;
        Log.i(TAG, "loaded " + adUnitId + " #" + load + " preEcpm=" + cents);
        return null;
    }

    /** Takes the loaded ad for showing: null when none is ready, else its price and ids. */
    protected GMAdEcpmInfo takeForShow() {
        if (!ready) {
            return null;
        }
        ready = false;
        showEcpm = loadedEcpm;
        Log.i(TAG, "show " + adUnitId + " requestId=" + showEcpm.getRequestId());
        return showEcpm;
    }

    protected AdError notReadyError() {
        return new AdError(ERROR_NOT_READY, "no loaded ad to show for " + adUnitId);
    }

    /** Releases this ad: it is no longer ready, and its pending callbacks are dropped. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** The shown ad's price and ids; null before the first show. */
    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
