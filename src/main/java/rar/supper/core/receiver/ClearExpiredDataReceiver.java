/*
 * Removes stale temporary directories from the app's external files directory. deleteOld can be
 * called directly. setReceiver instead arms a one-shot alarm that delivers a broadcast to
 * onReceive about 30 minutes later. The static lastOldDelete timestamp limits delayed calls to one
 * run per minute; alarm runs ignore that limit but still update it.
 */
package rar.supper.core.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.io.File;

import rar.supper.RarApp;

import unnamed.AppUtils;

public class ClearExpiredDataReceiver extends BroadcastReceiver {
    /**
     * Wall-clock milliseconds when the last run started; it starts at 0, so the first call always
     * runs.
     */
    public static long lastOldDelete;

    // Removes temporary extraction directories older than 30 minutes.
    public static void deleteOld(Context c, boolean delay) {
        long now_time = System.currentTimeMillis();
        // With delay set, a call soon after the last run returns, e.g. last run at 1,000,000 and
        // now 1,030,000 gives 30,000 < 60000, so nothing is done.
        if (delay && (now_time - lastOldDelete) < 60000L) {
            return;
        }
        lastOldDelete = now_time;

        File tmpDir = c.getExternalFilesDir(null);
        if (tmpDir == null)
            return;


        String rootpath = tmpDir.getAbsolutePath();
        File ftmp = new File(rootpath);
        File[] files = ftmp.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            String name = f.getName();
            // Plain files and directories without the "_rartemp_" prefix are left alone.
            boolean it_is_ok = f.isDirectory() && name.startsWith("_rartemp_");

            if (it_is_ok) {
                // the creation time is the first run of digits in the directory name
                long time = 0;
                int l = 0;
                while (l < name.length() && !Character.isDigit(name.charAt(l)))
                    l++;
                int p = l;
                while (p < name.length() && Character.isDigit(name.charAt(p)))
                    p++;
                // If the name holds no digits, the substring is empty, parsing throws and time
                // stays 0, so diff equals now and the directory counts as expired.
                try {
                    time = Long.parseLong(name.substring(l, p));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
                long diff = now_time - time;
                // 1800000 ms is 30 minutes: a stamp of 1,000,000 with now 2,800,000 is deleted,
                // and a stamp later than now gives a negative diff and is kept.
                if (diff >= 1800000L) {
                    AppUtils.deleteRecursive(f, null, null);
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    public static void setReceiver() {
        Application context = RarApp.instance;
        Intent intent = new Intent("com.lanberel.compressfile.zipfile.rar.fastunzip34.CLEAR_EXPIRED_DATA");
        intent.setClass(context, ClearExpiredDataReceiver.class);
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm counts elapsed time since boot and wakes the device; if the system refuses
            // it with a SecurityException, no alarm is set and the error is only logged.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1800000L,
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
            );

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing false means an alarm-triggered run is never skipped by the one-minute limit.
        deleteOld(context, false);
    }
}
