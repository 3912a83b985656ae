/*
 * Checks two lookup rules without the game activity: which slots a configured ad id fills in
 * AdCodeIdConfig, and the JSON UnityManager.createParams builds for each position once
 * AdPositionManager has loaded them.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;

import com.brivozo.ad.game.ad.AdPositionManager;
import com.brivozo.ad.game.cosntant.AdCodeIdConfig;
import com.brivozo.ad.game.unity.UnityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the ad jobs rest on: which slots a configured ad id fills, and the type Unity is told. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void configuredAdIdFillsOnlyTheRewardSlots() {
        // The mapping is static, so it is reset first to keep setAdId calls from other tests from
        // leaking in.
        AdCodeIdConfig.resetMapping(AdCodeIdConfig.commonCodeIdMapping);
        // An empty id leaves the configured placeholder in place.
        AdCodeIdConfig.setAdId("");
        assertEquals("YOUR_REWARD_CODE_ID", AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD_FIRST));
        AdCodeIdConfig.setAdId("102030");
        // Every type from TYPE_REWARD_FIRST through TYPE_REWARD_SEVEN, inclusive, takes the id;
        // the loop counts on those constants being consecutive integers.
        for (int type = AdCodeIdConfig.TYPE_REWARD_FIRST; type <= AdCodeIdConfig.TYPE_REWARD_SEVEN; type++) {
            assertEquals("102030", AdCodeIdConfig.getCodeId(type));
        }
        // The interstitial slot keeps its own id, and TYPE_REWARD, outside the numbered range,
        // gives an empty string.
        assertEquals("YOUR_INTERSTITIAL_CODE_ID", AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_INTERSITITIAL));
        assertEquals("", AdCodeIdConfig.getCodeId(AdCodeIdConfig.TYPE_REWARD));
    }

    @Test
    public void unityHearsTheTypeOfEachPosition() {
        // Positions must be loaded before createParams can add each position's adType.
        AdPositionManager.getInstance().initAdPosition();
        UnityManager unity = UnityManager.getInstance();
        assertEquals("{\"adSite\":\"Rain\",\"adType\":\"1\"}", unity.createParams("Rain"));
        assertEquals("{\"adSite\":\"GameBack\",\"adType\":\"2\"}", unity.createParams("GameBack"));
        assertEquals("{\"adSite\":\"Sign\",\"adType\":\"3\"}", unity.createParams("Sign"));
        assertEquals("{\"adSite\":\"GameBot\",\"adType\":\"4\"}", unity.createParams("GameBot"));
        assertEquals("{\"adSite\":\"Splash\",\"adType\":\"5\"}", unity.createParams("Splash"));
        // An unknown position gets no adType field at all.
        assertEquals("{\"adSite\":\"Nowhere\"}", unity.createParams("Nowhere"));
        // Passing null as the second argument gives the same result as the one-argument form.
        assertEquals("{\"adSite\":\"Rain\",\"adType\":\"1\"}", unity.createParams("Rain", null));
    }
}
