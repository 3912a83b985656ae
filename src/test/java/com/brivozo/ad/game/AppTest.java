package com.brivozo.ad.game;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brivozo.ad.game.ad.AdManager;
import com.brivozo.ad.game.ad.poly.AdPolyRewardManager;
import com.brivozo.ad.game.ad.poly.TTGroManagerHolder;
import com.brivozo.ad.game.cosntant.AdCodeIdConfig;
import com.brivozo.ad.game.manger.InitManager;
import com.brivozo.ad.game.manger.ReportManager;
import com.brivozo.ad.game.utils.ShareUtil;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.unity3d.player.MainActivity;
import com.unity3d.player.UnityPlayer;
import com.yd.saas.config.util.init.UpdateManager;
import com.yd.saas.config.util.manager.Core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * Each test starts the app as a player does (MainActivity, with the servers' stand-in), after
 * clearing the singletons that a previous test in this JVM left behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * These fields are filled in again by startApp for each test; controller lets a test destroy
     * the activity.
     */
    protected StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected GGame game;

    @Before
    public void startApp() throws Exception {
        // Utils is initialised first so that SPUtils can be used; clearing it stops consent flags
        // from one test carrying over into the next.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        // GGame and InitManager stay the same objects, but every instance field is copied from a
        // freshly constructed one, so their state returns to its starting values.
        copyFields(new GGame(), GGame.getInstance());
        copyFields(new InitManager(), InitManager.getInstance());
        // For each listed class, a field whose type is the class itself, such as
        // ShareUtil.instance or UpdateManager.mInstance, is set to null. Fields named isInit or
        // configLoaded are set to false, or to null when not boolean. The next getInstance then
        // builds a new object.
        for (Class<?> type : new Class<?>[]{ShareUtil.class, ReportManager.class, AdManager.class,
                AdPolyRewardManager.class, Core.class, UpdateManager.class, TTGroManagerHolder.class, GMMediationAdSdk.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type || field.getName().equals("isInit") || field.getName().equals("configLoaded")) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? false : null);
                }
            }
        }
        // FileProvider keeps the roots of the first test's data folder.
        Field pathCache = FileProvider.class.getDeclaredField("sCache");
        pathCache.setAccessible(true);
        // A new empty map is set, so the next getUriForFile builds its roots again from the
        // current data folder.
        pathCache.set(null, new HashMap<>());
        // Restores the default code id mapping, which an earlier test may have replaced.
        AdCodeIdConfig.resetMapping(AdCodeIdConfig.commonCodeIdMapping);
        UnityPlayer.messages.clear();
        server = StartExample.startServer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        game = GGame.getInstance();
        // Settling here lets the start-up requests finish before the test body runs.
        settle();
    }

    @After
    public void stopServer() throws Exception {
        // Settles first so that any requests still pending finish before the server stops.
        settle();
        server.stop();
    }

    /**
     * Copies only the fields declared on from's own class, skipping static ones; superclass fields
     * are left as they are.
     */
    private static void copyFields(Object from, Object to) throws IllegalAccessException {
        for (Field field : from.getClass().getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(to, field.get(from));
            }
        }
    }

    /** Runs the main looper until the app has sent nothing new for a while. */
    protected void settle() throws InterruptedException {
        StartExample.settle(server);
    }

    /** The arguments of each message Unity received for this method. */
    protected static List<String> unity(String method) {
        List<String> args = new ArrayList<>();
        for (String[] message : UnityPlayer.messages) {
            // Each recorded message is read as object, method and argument; only messages sent to
            // the object "GSdk" are counted.
            if (message[0].equals("GSdk") && message[1].equals(method)) {
                args.add(message[2]);
            }
        }
        return args;
    }

    /** The decrypted bodies of the event reports the server received for this event. */
    protected List<JSONObject> reports(String event) throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        for (StandInServer.Exchange exchange : server.requests) {
            // Bodies of /events/report requests are parsed as JSON and matched on their event
            // field. A body without that field gives "" from optString, so it never matches a
            // non-empty event name.
            if (exchange.path.equals("/events/report") && new JSONObject(exchange.body).optString("event").equals(event)) {
                bodies.add(new JSONObject(exchange.body));
            }
        }
        return bodies;
    }
}
