/*
 * Drives the plug-in end to end in one Robolectric test, reusing TGMainActivityTest's helpers to
 * start the game and bind the billing service. The steps run in order: start, music check, both
 * web pages, billing setup, a purchase, a consume, then a push message whose alarm is fired to
 * post a notification.
 */
package com.galratix.games.kamihora;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.PlayStoreBillingStandIn;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game's scripts: starts the game's activity as the platform does, calls the plug-in's
 * static methods, and prints what UnitySendMessage receives. Run it with
 * mvn -q test -Dtest=GameScriptsExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsExample {
    @Test
    public void play() throws Exception {
        TGMainActivity activity = TGMainActivityTest.startGame();
        PlayStoreBillingStandIn store = TGMainActivityTest.bindStore(activity);
        System.out.println("Started; low profile: " + ((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) + "; Firebase topic queue: " + activity.getSharedPreferences(
                "com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", ""));

        TGMainActivity.CheckMusicPlaying(activity);

        TGMainActivity.Launch(activity, "https://example.com/news", true);
        // Each launch's extras are read from the next started activity, so each read must follow
        // its own launch call.
        System.out.println("Launch started " + shadowOf(activity).getNextStartedActivity().getExtras());
        TGMainActivity.LaunchCaution(activity, "https://example.com/caution");
        System.out.println("LaunchCaution started " + shadowOf(activity).getNextStartedActivity().getExtras());

        TGMainActivity.InitBillingHelper(activity);
        // Idling runs the queued service connection, so setup finishes before BuyItem.
        shadowOf(Looper.getMainLooper()).idle();
        TGMainActivity.BuyItem(activity, "gem_pack");
        // No markPaid was made, so the buy screen returns unpaid.
        TGMainActivityTest.finishBuyScreen(activity, store);
        TGMainActivity.ConsumeItem(activity, "no-such-token");
        System.out.println("ConsumeItem(no-such-token) called; the billing service owns nothing to consume");

        Bundle push = new Bundle();
        // gcm.n.e "1" makes this a notification message; a data-only message schedules no alarm.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.body", "The event starts now");
        Robolectric.setupService(TGFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Fires the alarm the push scheduled, without waiting for its delay.
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        // Idling delivers the fired broadcast so onReceive posts the notification.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read under id 0.
        System.out.println("Notification 0 shows: " + shadowOf(shadowOf(nm).getNotification(0)).getContentText());
    }
}
