/*
 * Shows an archive job's progress as an ongoing system notification on a single channel, reusing
 * one builder for both progress and text. updateProgress limits progress posts to one per second
 * except at 100, and goes through updateNotification while a text refresh is pending.
 * updateNotification has its own one-second gate. It takes the title from the activity and the
 * content text from views on screen, choosing the speed view when mode is 7.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

public class ProgressNotifier {
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public Activity activity;
    public int mode;
    public long lastUpdateTime;
    public long lastNotifyTime;
    public boolean updatePending;
    public boolean notifyDisabled;

    @SuppressLint("WrongConstant")
    public ProgressNotifier(Activity activity) {
        NotificationChannel notificationChannel;
        this.activity = activity;
        // With no activity, no manager, channel or builder is created.
        if (activity == null) {
            return;
        }
        this.notificationManager = (NotificationManager) activity.getSystemService("notification");
        // Channels exist only from API 26. Importance 3 is the default level, and vibration is
        // enabled with a single zero entry while sound and lights are off.
        if (Build.VERSION.SDK_INT >= 26 && this.notificationManager != null) {
            notificationChannel = new NotificationChannel("rar_channel_0",
                    AppUtils.getStringById(R.string.bt_background), 3);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(false);
            notificationChannel.setSound(null, null);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        this.builder = new NotificationCompat.Builder(this.activity, "rar_channel_0");
    }

    public void updateProgress(int progress) {
        long currentTime = System.currentTimeMillis();
        // Drops calls within a second of the last post unless progress is 100, so the final value
        // is still posted. The first call passes because lastNotifyTime starts at 0.
        if (this.lastNotifyTime != 0 && currentTime - this.lastNotifyTime < 1000 && progress != 100) {
            return;
        }
        this.lastNotifyTime = currentTime;
        // The value is stored before the post, so this post shows it.
        NotificationCompat.Builder notificationBuilder = this.builder;
        notificationBuilder.setProgress(100, progress, false);
        // When a text refresh was deferred, updateNotification posts the new progress together
        // with the text, and it may defer again.
        if (this.updatePending) {
            updateNotification();
        } else {
            try {
                this.notificationManager.notify(0, this.builder.build());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void updateNotification() {
        String contentText;
        long currentTime = System.currentTimeMillis();
        // A call within a second of the last text refresh only marks it pending; the next
        // updateProgress retries it.
        if (this.lastUpdateTime != 0 && currentTime - this.lastUpdateTime < 1000) {
            this.updatePending = true;
            return;
        }
        this.lastUpdateTime = currentTime;
        this.updatePending = false;
        String contentTitle = activity.getTitle().toString();
        int i = this.mode;
        // Mode 7 shows the speed label plus the speed view's text. Any other mode shows the file
        // name taken from the file-name view, which is empty if that view is absent.
        if (i == 7) {
            TextView textView = this.activity.findViewById(R.id.bckcmd_curspeed);
            contentText = AppUtils.getStringById(R.string.curspeed) + "  " + (textView != null ? textView.getText().toString() : "");
        } else {
            TextView textView2 = this.activity.findViewById(R.id.bckcmd_filename);
            contentText = ArchiveUtils.fileName(textView2 != null ? textView2.getText().toString() : "");
        }
        this.builder.setContentTitle(contentTitle);
        this.builder.setContentText(contentText);
        this.builder.setOngoing(true);
        try {
            this.notificationManager.notify(0, this.builder.build());
        } catch (java.lang.SecurityException e) {
            e.printStackTrace();
        }
    }
}
