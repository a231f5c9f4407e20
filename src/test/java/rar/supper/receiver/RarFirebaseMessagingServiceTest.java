/*
 * Delivers messages straight to the messaging service as intents and checks what the notification
 * manager then holds. A message with a notification title and body is shown on the channel_id
 * channel, and tapping it opens the splash. A message with only data extras shows nothing.
 */
package rar.supper.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rar.supper.module.splash.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RarFirebaseMessagingServiceTest {

    static void push(Intent message) {
        // The intent carries the messaging event action so the service treats it as an incoming
        // message.
        Robolectric.buildService(RarFirebaseMessagingService.class, message.setAction("com.google.firebase.MESSAGING_EVENT"))
                .create().startCommand(0, 1);
    }

    @Test
    public void aPushMessageShowsItsNotificationThatOpensTheSplash() {
        push(new Intent().putExtra("gcm.notification.title", "New version").putExtra("gcm.notification.body", "Faster extraction"));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("New version", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Faster extraction", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("channel_id", shown.getChannelId());
        // The saved intent behind the content intent shows what a tap on the notification starts.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void aDataOnlyMessageShowsNothing() {
        // Only a data key, with no gcm.notification extras, so there is no title or body to show.
        push(new Intent().putExtra("score", "5"));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
