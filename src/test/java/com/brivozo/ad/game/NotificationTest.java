/*
 * Checks local notifications. setNotification schedules an alarm through AlarmManager, and firing
 * the alarm's PendingIntent posts a notification with the given id, title and text. Tapping it
 * clears the notification, reports an event and starts MainActivity. A second test schedules
 * one-shot and repeating alarms, and checks that cancelNotification removes only the one with the
 * given id.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.unity3d.player.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 10: local notifications, scheduled, posted, tapped and cancelled. */
public class NotificationTest extends AppTest {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void scheduledNotificationIsPostedAndItsTapOpensTheGame() throws Exception {
        // Taken before scheduling, so the trigger time must fall at least the 60000 ms delay
        // later.
        long before = System.currentTimeMillis();
        game.setNotification(7, "签到", "今天的奖励还没领", 60000, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 60000);
        // The last argument 0 gives a one-shot alarm with no repeat interval.
        assertEquals(0, alarm.interval);

        // The alarm is fired by sending its PendingIntent directly instead of advancing the clock.
        alarm.operation.send();
        settle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("签到", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("今天的奖励还没领", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(com.unity3d.player.R.mipmap.bgzdx_app_icon, notification.getSmallIcon().getResId());
        // The notification goes to the "channel" channel, with the app icon as its small icon.
        assertEquals("channel", notification.getChannelId());

        // Tapping sends the content intent; afterwards the manager holds no notifications, one tap
        // event is reported, and MainActivity is started.
        notification.contentIntent.send();
        settle();
        assertEquals(0, shadowOf(manager).size());
        assertEquals(1, reports("tuisong_anjian_dianji_01").size());
        assertEquals(MainActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repeatingNotificationRepeatsAndCancelRemovesIt() {
        game.setNotification(8, "体力已满", "回来继续", 1000, 0, 1, "energy", 0, Color.RED);
        // Two alarms are scheduled: id 8 with interval 0, and id 9 repeating every 3600000 ms (one
        // hour).
        game.setNotification(9, "每日任务", "任务已刷新", 1000, 3600000);
        assertEquals(2, alarms().getScheduledAlarms().size());
        game.cancelNotification(8);
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The remaining alarm is id 9, identified by its hourly interval.
        assertEquals(3600000, alarms().getNextScheduledAlarm().interval);
    }
}
