/*
 * Schedules and posts the game's local notifications. SetNotification packs the text, icon names,
 * colour, defaults and the activity to open into a broadcast Intent and has AlarmManager deliver
 * it after delayMs; onReceive reads those same extra keys back and posts the notification. The id
 * ties the two halves together: it is the request code of the alarm's PendingIntent, the request
 * code of the tap PendingIntent, and the notification id.
 */
package com.galratix.games.kamihora;

import android.app.Activity;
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

import com.unity3d.player.UnityPlayer;

/**
 * The game's local notifications: SetNotification has AlarmManager broadcast to this receiver
 * when the delay is over, and onReceive posts the notification.
 */
public class UnityNotificationManager extends BroadcastReceiver {
    private static final String CHANNEL_ID = "notification";

    public static void SetNotification(int id, long delayMs, String title, String message, String ticker,
                                       int sound, int vibrate, int lights, String largeIconResource,
                                       String smallIconResource, int bgColor, int executeMode,
                                       String unityClass) {
        Activity activity = UnityPlayer.currentActivity;
        Intent intent = new Intent(activity, UnityNotificationManager.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("ticker", ticker);
        // The three 1/0 switches become one bit set; for example sound 1, vibrate 0, lights 1
        // gives DEFAULT_SOUND | DEFAULT_LIGHTS, which is 1 | 4 = 5.
        intent.putExtra("defaults", (sound == 1 ? Notification.DEFAULT_SOUND : 0)
                | (vibrate == 1 ? Notification.DEFAULT_VIBRATE : 0) | (lights == 1 ? Notification.DEFAULT_LIGHTS : 0));
        intent.putExtra("largeIcon", largeIconResource);
        intent.putExtra("smallIcon", smallIconResource);
        intent.putExtra("color", bgColor);
        // Full class name of the activity to open; for example package "a.b" and unityClass "Main"
        // give "a.b.Main".
        intent.putExtra("activity", activity.getPackageName() + "." + unityClass);

        // With FLAG_UPDATE_CURRENT, a second call with the same id reuses this PendingIntent with
        // the new extras, and setting its alarm again replaces the earlier one.
        PendingIntent alarm = PendingIntent.getBroadcast(activity, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device; delayMs is relative to now.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, alarm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Resources res = context.getResources();
        int id = intent.getIntExtra("id", 0);

        Intent open = new Intent().setClassName(context, intent.getStringExtra("activity"));
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        // From Android O a notification needs a channel; creating the same channel again on each
        // notification is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Icons are looked up by drawable name in this app's resources.
        builder.setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setTicker(intent.getStringExtra("ticker"))
                .setSmallIcon(res.getIdentifier(intent.getStringExtra("smallIcon"), "drawable", context.getPackageName()))
                .setLargeIcon(BitmapFactory.decodeResource(res,
                        res.getIdentifier(intent.getStringExtra("largeIcon"), "drawable", context.getPackageName())))
                .setColor(intent.getIntExtra("color", 0))
                .setDefaults(intent.getIntExtra("defaults", 0))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Posting again with the same id replaces the notification already shown.
        nm.notify(id, builder.build());
    }
}
