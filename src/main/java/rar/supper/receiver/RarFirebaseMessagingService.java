package rar.supper.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import rar.supper.module.splash.SplashActivity;

import unnamed.ExpandedTextStyle;
import unnamed.NotificationBuilder;
import unnamed.NotificationStyle;

/**
 * Turns incoming push messages that carry a notification payload into a local notification that
 * opens the splash screen.
 */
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
        final String channelId = "channel_id";

        NotificationStyle style = new ExpandedTextStyle();
        style.title = NotificationBuilder.styleTitle(notification.getTitle());

        // Request code 0 with FLAG_UPDATE_CURRENT means every message reuses one PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        builder.setContentTitle(notification.getTitle());
        builder.contentIntent = contentIntent;
        builder.setContentText(notification.getBody());
        builder.priority = Notification.PRIORITY_DEFAULT;
        builder.setStyle(style);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.notification.icon = R.mipmap.ic_launcher;
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. From then on, the channel's importance decides
        // how the notification alerts, not the builder's priority.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0 , builder.build());
    }

}
