package com.brivozo.ad.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.unity3d.player.MainActivity;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The README's start: MyApplication and MainActivity under Robolectric, the servers' stand-in on
 * 127.0.0.1, and the Unity game's part played by a few GGame calls. UnityPlayer's stand-in prints
 * each message Unity receives. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer server = startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(server);
        GGame game = GGame.getInstance();
        game.requestAdPermissions(true);
        settle(server);
        game.getCommonInfo();
        game.displayAd("Rain");
        settle(server);
        game.displayAd("GameBack");
        settle(server);
        game.logEvent("", "jihuoxinxi_anjian_01");
        settle(server);
        server.stop();
    }

    /**
     * Starts the servers' stand-in. On a device HttpURLConnection is OkHttp's (Android bundles
     * OkHttp 2); the JVM's own differs (it refuses a chunked GET and a POST body without
     * setDoOutput), so the host gets the device's one first.
     */
    static StandInServer startServer() throws IOException {
        try {
            URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM
        }
        return StandInServer.start();
    }

    /** Lets time pass on the main looper until the app has sent nothing new for a while. */
    static void settle(StandInServer server) throws InterruptedException {
        int seen = -1;
        for (int quiet = 0; quiet < 10; quiet++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            if (server.requests.size() != seen) {
                seen = server.requests.size();
                quiet = 0;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
