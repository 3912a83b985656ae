/*
 * Schedules local notifications and builds them when they fire. The two Set methods pack the
 * content into a broadcast intent aimed back at this receiver and hand it to AlarmManager under
 * the caller's id. onReceive later unpacks those extras, finds the icons by name and posts the
 * notification under the same id. Because the id is both the PendingIntent request code and the
 * notification id, reusing an id replaces the earlier schedule and notification.
 * CancelPendingNotification can cancel by id alone. All work uses MyApplication's context, so the
 * application instance must exist.
 */
package com.brivozo.ad.game.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.brivozo.ad.game.app.MyApplication;

/**
 * 本地通知: 用 AlarmManager 定时, 到时由本接收器发出通知; 点击交给 UnityNotificationActionHandler
 */
public class UnityNotificationManager extends BroadcastReceiver {

    /**
     * @param delayMs   延迟 (毫秒)
     * @param color     通知颜色, 为 0 时用 bgColorRes
     * @param smallIcon 图标名, 在 bundle 包的 mipmap 中查找
     */
    public static void SetNotification(int id, long delayMs, String title, String message, String ticker,
                                       int identifier, String identifierCode, int soundID, int color,
                                       String smallIcon, String largeIcon, int bgColorRes, String bundle,
                                       String channel, Bundle extras) {
        // Delegates with a repeat interval of 0, which selects the one-shot alarm below.
        SetRepeatingNotification(id, delayMs, title, message, ticker, 0, identifier, identifierCode, soundID,
                color, smallIcon, largeIcon, bgColorRes, bundle, channel, extras);
    }

    /**
     * @param repeatMs 重复间隔 (毫秒), 为 0 时只发一次
     */
    public static void SetRepeatingNotification(int id, long delayMs, String title, String message, String ticker,
                                                long repeatMs, int identifier, String identifierCode, int soundID,
                                                int color, String smallIcon, String largeIcon, int bgColorRes,
                                                String bundle, String channel, Bundle extras) {
        Context context = MyApplication.getInstance();
        // The colour is fixed at scheduling time. A nonzero color wins; otherwise bgColorRes is
        // looked up, and getColor throws if that resource does not exist.
        Intent intent = new Intent(context, UnityNotificationManager.class)
                .putExtra("id", id)
                .putExtra("title", title)
                .putExtra("message", message)
                .putExtra("ticker", ticker)
                .putExtra("color", color != 0 ? color : context.getResources().getColor(bgColorRes))
                .putExtra("smallIcon", smallIcon)
                .putExtra("largeIcon", largeIcon)
                .putExtra("bundle", bundle)
                .putExtra("channel", channel);
        if (extras != null) {
            // Caller extras are merged after the fixed keys, so an extra named id, title and so on
            // overrides the fixed value.
            intent.putExtras(extras);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The trigger time is wall-clock time, to match RTC_WAKEUP. A delay of 60000 fires one
        // minute from now and wakes the device.
        long triggerAt = System.currentTimeMillis() + delayMs;
        if (repeatMs > 0) {
            // Fires first at triggerAt and then every repeatMs after that. A negative repeatMs
            // takes the one-shot branch, just like 0.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, repeatMs, pendingIntent(context, id, intent));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent(context, id, intent));
        }
    }

    public static void CancelPendingNotification(int id) {
        Context context = MyApplication.getInstance();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A bare intent is enough because PendingIntent matching ignores extras: the same
        // component and request code find the scheduled alarm.
        alarmManager.cancel(pendingIntent(context, id, new Intent(context, UnityNotificationManager.class)));
    }

    private static PendingIntent pendingIntent(Context context, int id, Intent intent) {
        // FLAG_UPDATE_CURRENT puts the newest extras into an existing matching PendingIntent, and
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra("id", 0);
        String channel = intent.getStringExtra("channel");
        String bundle = intent.getStringExtra("bundle");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 on, a notification needs a channel. The channel's name is set to its
            // id, and creating an existing channel again does not change its importance.
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
        }
        Resources resources = context.getResources();
        // Icons are looked up by name among the mipmap resources of the package named in bundle. A
        // result of 0 means not found, and the large icon is then skipped.
        int largeIcon = resources.getIdentifier(intent.getStringExtra("largeIcon"), "mipmap", bundle);
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(resources, largeIcon));
        }
        // The tap is delivered as a broadcast with request code id. It targets a different class
        // from the alarm intent, so the two PendingIntents do not replace each other.
        Intent tap = new Intent(context, UnityNotificationActionHandler.class)
                .putExtra("id", id)
                .putExtra("foreground", true);
        builder.setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setTicker(intent.getStringExtra("ticker"))
                .setSmallIcon(resources.getIdentifier(intent.getStringExtra("smallIcon"), "mipmap", bundle))
                .setColor(intent.getIntExtra("color", 0))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent(context, id, tap));
        // Posting under the alarm's id replaces any notification with that id that is still shown.
        manager.notify(id, builder.build());
    }
}
