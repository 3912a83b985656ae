/*
 * Checks the reports the game sends and what it stores from their answers. It covers common info
 * and when device ids appear in it, the activation, first-networking and retention reports,
 * non-200 answers and retries, the session id callback and the user secret. Tests read stored
 * values through ShareUtil, requests recorded by the test server through reports(event), and
 * messages sent to Unity through unity(method).
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.brivozo.ad.game.manger.InitManager;
import com.brivozo.ad.game.utils.ShareUtil;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 4, 8, 15 and 16: common info, event reports and their answers, session id, user secret. */
public class ReportTest extends AppTest {

    /**
     * Gives an empty string for a key that was never set, as the non-200 test relies on.
     */
    private String stored(String key) {
        return ShareUtil.getInstance(activity).getParam(key);
    }

    @Test
    public void commonInfoCarriesTheDeviceIdsOnlyOncePermitted() throws Exception {
        JSONObject info = new JSONObject(game.getCommonInfo());
        assertEquals("yangmao003", info.getString("channel"));
        assertEquals("com.ralvevex.dtdzbone", info.getString("pkgName"));
        assertEquals("1.0.0", info.getString("vn"));
        assertEquals("1", info.getString("vc"));
        // Before permissions are granted, deSecret is absent from the common info, and Unity still
        // receives it, as an empty string.
        assertFalse(info.has("deSecret"));
        assertEquals("", new JSONObject(unity("onIpCallback").get(0)).getString("deSecret"));

        // Once permissions are granted, the device ids are stored, and both the common info and
        // the next Unity callback carry the stored values.
        game.requestAdPermissions(false);
        settle();
        info = new JSONObject(game.getCommonInfo());
        assertEquals(stored("deSecret"), info.getString("deSecret"));
        assertEquals(stored("shuSecret"), info.getString("shuSecret"));
        JSONObject sent = new JSONObject(unity("onIpCallback").get(unity("onIpCallback").size() - 1));
        assertEquals(stored("deSecret"), sent.getString("deSecret"));
    }

    @Test
    public void activationReportStoresThePlanAndTellsUnity() throws Exception {
        game.getCommonInfo();
        // The first activation also sends app_use_first_activation. Its answer stores firstTime,
        // planId and abTest, and sends the second onIpCallback (index 1, after the one from
        // getCommonInfo) carrying them.
        game.logEvent("3", "jihuoxinxi_anjian_01");
        settle();
        assertEquals(1, reports("jihuoxinxi_anjian_01").size());
        assertEquals(1, reports("app_use_first_activation").size());
        assertFalse(stored("firstTime").isEmpty());
        JSONObject sent = new JSONObject(unity("onIpCallback").get(1));
        assertEquals(stored("planId"), sent.getString("planId"));
        assertEquals(stored("abTest"), sent.getString("abTest"));
        assertFalse(stored("planId").isEmpty());

        // A repeat sends no second first-activation report, and the new event now carries the
        // stored planId.
        game.logEvent("3", "jihuoxinxi_anjian_01");
        settle();
        assertEquals(1, reports("app_use_first_activation").size());
        assertEquals(stored("planId"), reports("jihuoxinxi_anjian_01").get(1).getString("planId"));
    }

    @Test
    public void answerOtherThan200StoresNothing() throws Exception {
        // A 500 answer: the report is sent once, not retried, and none of its values are stored.
        server.answerCode = 500;
        game.logEvent("app_use_first_activation", 99);
        settle();
        assertEquals(1, reports("app_use_first_activation").size());
        assertEquals("", stored("firstTime"));
        assertEquals("", stored("planId"));
    }

    @Test
    public void reportThatABusyServerRefusesIsSentAgain() throws Exception {
        // The first answer refuses the request and the next is normal; firstTime being stored
        // shows the report was sent again.
        server.unavailableAnswers = 1;
        game.logEvent("app_use_first_activation", 99);
        settle();
        assertFalse(stored("firstTime").isEmpty());
    }

    @Test
    public void firstNetworkingIsReportedUntilAnswered() throws Exception {
        // With permission allowed, initCommonData reports first networking. The answer sets
        // firstHasInternet to "1" and stores a planId, so a second call does not report again.
        SPUtils.getInstance().put("isAllowPermission", true);
        InitManager.getInstance().initCommonData(activity.getApplication());
        settle();
        assertEquals("1", stored("firstHasInternet"));
        assertFalse(stored("planId").isEmpty());
        InitManager.getInstance().initCommonData(activity.getApplication());
        settle();
        assertEquals(1, reports("app_first_networking").size());
    }

    @Test
    public void retentionIsReportedOnceOnALaterDay() throws Exception {
        // A firstTime of now falls on the same day, so no retention report is sent.
        ShareUtil.getInstance(activity).setParam("firstTime", String.valueOf(System.currentTimeMillis()));
        InitManager.getInstance().initCommonData(activity.getApplication());
        settle();
        assertTrue(reports("app_use_retention_activation").isEmpty());

        // Moving firstTime back one day (86400000 ms) triggers the retention report and sets
        // isSecondDayReported; the following call does not send it again.
        ShareUtil.getInstance(activity).setParam("firstTime", String.valueOf(System.currentTimeMillis() - 24 * 3600 * 1000L));
        InitManager.getInstance().initCommonData(activity.getApplication());
        settle();
        assertEquals("1", stored("isSecondDayReported"));
        InitManager.getInstance().initCommonData(activity.getApplication());
        settle();
        assertEquals(1, reports("app_use_retention_activation").size());
    }

    @Test
    public void sessionIdComesBackWithItsEvent() throws Exception {
        // The callback echoes the event code and carries a 32-character session id.
        game.getSessId("withdraw", "10");
        settle();
        JSONObject sess = new JSONObject(unity("onSessIdCallback").get(0));
        assertEquals("withdraw", sess.getString("eventCode"));
        assertEquals(32, sess.getString("sessId").length());
    }

    @Test
    public void userSecretIsStoredAndSentWithTheLogin() throws Exception {
        // The secret is stored and sent in app_login as both userSecret and userId.
        game.setUserSecret("u-77");
        settle();
        assertEquals("u-77", stored("userSecret"));
        JSONObject login = reports("app_login").get(0);
        assertEquals("u-77", login.getString("userSecret"));
        assertEquals("u-77", login.getString("userId"));
        // getSMId returns the value stored under shuSecret.
        ShareUtil.getInstance(activity).setParam("shuSecret", "sm-1");
        assertEquals("sm-1", game.getSMId());
    }
}
