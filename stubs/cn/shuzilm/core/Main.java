/*
 * Stand-in for the shuzilm device-id service (no registry serves it). The real service answers
 * from its servers; this one works the ids out on the device: a stable device id from the Android
 * id and package, and a fresh session id per event. Answers arrive on the main looper. Only the
 * members the project calls.
 */
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

public class Main {

    /** The device id (query id) for this app on this device. */
    public static void getQueryID(Context context, String channel, String message, int async, Listener listener) {
        deliver(deviceId(context), listener);
    }

    /** A session id for one event, tied to the device id. */
    public static void onEvent(Context context, String eventId, String message, int async, Listener listener) {
        String seed = deviceId(context) + eventId + message + System.nanoTime();
        deliver(UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""), listener);
    }

    private static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((androidId + context.getPackageName()).getBytes()).toString().replace("-", "");
    }

    private static void deliver(String id, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.handler(id));
    }
}
