/*
 * Turns each incoming push message that has a notification payload into a local notification.
 * Tapping the notification opens SplashActivity. On Android 8.0 and later the channel is created
 * before every post, and every post uses the same id, so a newer message replaces the one still on
 * screen.
 */
package rar.supper.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import rar.supper.module.splash.SplashActivity;

public class RarFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no notification part, so nothing is shown for them.
        if (notification == null) return;
        // The builder and the channel created below must share this id, because on Android 8.0 and
        // later a notification posted to a channel that does not exist is not shown.
        final String channelId = "channel_id";

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(notification.getTitle());

        // Request code 0 with FLAG_UPDATE_CURRENT means every message reuses one PendingIntent.
        // Android 12 and later require it to say whether it is mutable.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(notification.getTitle());
        builder.setContentIntent(contentIntent);
        builder.setContentText(notification.getBody());
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setStyle(style);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not reset the settings the
            // user changed, so this call can repeat on every message.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id is fixed at 0, so each new message replaces the earlier one instead of adding to
        // a stack.
        notificationManager.notify(0 , builder.build());
    }

}
