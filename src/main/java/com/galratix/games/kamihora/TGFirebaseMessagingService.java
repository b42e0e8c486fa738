/*
 * Turns incoming Firebase messages that carry a notification payload into a local notification
 * through UnityNotificationManager.
 */
package com.galratix.games.kamihora;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class TGFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and are ignored.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, TGMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The message body fills two argument positions, and the rest are fixed, including the
        // app_icon resources and TGMainActivity as the target.
        UnityNotificationManager.SetNotification(0,2000L,"",messageBody,messageBody,1,1,0,"app_icon","app_icon_common",-1,0,"TGMainActivity");
    }
}
