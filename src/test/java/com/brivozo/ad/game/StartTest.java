/*
 * Robolectric checks of app start-up, run on the shared fixture's launched activity, its `game`
 * bridge and its request-recording `server`. The first test checks that launch passes the layout
 * containers and the activity to the bridge, and fills the ad position map. It also checks that
 * launch first requests the update config and leaves the splash container showing. The second test
 * checks that the ad SDK config loads only after the `isAllowPermission` preference is set.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.brivozo.ad.game.ad.AdPositionManager;
import com.brivozo.ad.game.app.MyApplication;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the application and the launcher. */
public class StartTest extends AppTest {

    @Test
    public void launcherHandsItsContainersToTheBridgeAndAsksForUpdates() {
        assertEquals(activity, game.mActivity);
        assertEquals(activity.findViewById(com.unity3d.player.R.id.banner_container), game.bannerContainer);
        assertEquals(activity.findViewById(com.unity3d.player.R.id.splash_container), game.mSplashContainer);
        assertEquals(activity.findViewById(com.unity3d.player.R.id.native_container), game.nativeContainer);
        assertEquals(activity.findViewById(com.unity3d.player.R.id.global_frame), game.globalFrame);
        assertEquals("rewardedVideo", AdPositionManager.getInstance().getAdPositionMap().get("Rain"));
        assertEquals("/play/update/config", server.requests.get(0).path);
        assertEquals(View.VISIBLE, game.mSplashContainer.getVisibility());
    }

    @Test
    public void applicationInitialisesTheSdksOnlyOnceThePermissionFlagIsSet() {
        MyApplication.getInstance().onCreate();
        // `GMMediationAdSdk.initialize` only posts the task that sets the loaded flag, so the main
        // looper must be idled before the flag is read.
        ShadowLooper.idleMainLooper();
        // Checked before the flag is set, because nothing in the SDK ever sets the loaded state
        // back to false.
        assertFalse(GMMediationAdSdk.configLoadSuccess());

        SPUtils.getInstance().put("isAllowPermission", true);
        MyApplication.getInstance().onCreate();
        ShadowLooper.idleMainLooper();
        assertTrue(GMMediationAdSdk.configLoadSuccess());
    }
}
