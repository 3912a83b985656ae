// Stand-in for the TalkingData analytics SDK's page timing (no registry serves it).
// Only the members the project calls, plus a getter for the accumulated time.
package com.tendcloud.tenddata;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TCAgent {

    private static final String TAG = "TCAgent";
    private static final Map<String, Long> START_TIMES = new HashMap<>();
    private static final Map<String, Long> DURATIONS = new HashMap<>();

    public static synchronized void onPageStart(Context context, String page) {
        START_TIMES.put(page, SystemClock.elapsedRealtime());
        Log.d(TAG, "page start: " + page);
    }

    /** Ends the page's timing; an end without a start is ignored. */
    public static synchronized void onPageEnd(Context context, String page) {
        Long start = START_TIMES.remove(page);
        if (start == null) {
            Log.w(TAG, "page end without start: " + page);
            return;
        }
        long duration = SystemClock.elapsedRealtime() - start;
        long total = getPageDuration(page) + duration;
        DURATIONS.put(page, total);
        Log.d(TAG, "page end: " + page + ", " + duration + " ms (total " + total + " ms)");
    }

    /** Time in milliseconds spent on the page over all finished start/end pairs. */
    public static synchronized long getPageDuration(String page) {
        Long total = DURATIONS.get(page);
        return total == null ? 0L : total;
    }
}
