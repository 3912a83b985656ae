/*
 * Receives a notification action broadcast and cancels the notification named by the intent's id.
 * When the action is marked foreground, it also logs an event and brings MainActivity up.
 */
package com.brivozo.ad.game.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivozo.ad.game.GGame;
import com.unity3d.player.MainActivity;

public class UnityNotificationActionHandler extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Without the extra the id is 0, so notification 0 is cancelled.
        int id = intent.getIntExtra("id", 0);
        // Defaults to true, so intents lacking this extra still open the app.
        boolean foreground = intent.getBooleanExtra("foreground", true);

        // Cancel the notification.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);

        if (foreground)
        {
            GGame.getInstance().logEvent("","tuisong_anjian_dianji_01");
            //打开应用
            Intent intentMain = new Intent(context, MainActivity.class);
            intentMain.setPackage(null);
            // Prevents restarting if already open.
            intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // NEW_TASK is needed since this context is not an Activity.
            context.startActivity(intentMain);
        }
    }
}
