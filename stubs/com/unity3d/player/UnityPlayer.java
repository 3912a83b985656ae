// Stand-in for the Unity engine (not served by any registry): only the member the project calls,
// UnitySendMessage. Each message is logged and kept in `messages` so the start program and the
// tests can read what Unity heard.
package com.unity3d.player;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    private static final String TAG = "UnityPlayer";

    /** Every message sent so far, in order, as {gameObject, method, arg}. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        String line = "Unity <- " + gameObject + "." + method + "(" + arg + ")";
        Log.i(TAG, line);
        System.out.println(line);
        messages.add(new String[]{gameObject, method, arg});
    }
}
