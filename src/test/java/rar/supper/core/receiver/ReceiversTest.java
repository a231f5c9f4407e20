/*
 * Checks under Robolectric three pieces of housekeeping: the alarm the app schedules at start to
 * remove expired temporary folders, the once-a-minute limit on the same cleanup when screens call
 * it, and the media scan of changed paths. Temporary folders carry a time in their name, so the
 * tests build them with tempDir and an age relative to now. The static lastOldDelete is reset
 * where a limit left over from an earlier test would skip the cleanup.
 */
package rar.supper.core.receiver;

import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rar.supper.RarApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * Makes a non-empty folder named after time, so deleting it needs a recursive delete; mkdirs
     * returns false and fails the test if the folder already exists.
     */
    static File tempDir(long time) {
        File dir = new File(RarApp.instance.getExternalFilesDir(null), "_rartemp_" + time);
        assertTrue(new File(dir, "sub").mkdirs());
        return dir;
    }

    @Test
    public void theAlarmSetAtStartDeletesTempFoldersOlderThanThirtyMinutes() throws Exception {
        long now = System.currentTimeMillis();
        // All three folders are created now, so only the time in the name tells them apart: 31
        // minutes is 1,860,000 ms, past the 1,800,000 ms limit, while 1 minute is not; the keep_
        // folder has the expired age but not the _rartemp_ prefix.
        File expired = tempDir(now - 31 * 60000L);
        File fresh = tempDir(now - 60000L);
        File other = new File(RarApp.instance.getExternalFilesDir(null), "keep_" + (now - 31 * 60000L));
        assertTrue(other.mkdirs());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(RarApp.instance.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The alarm is due thirty minutes after the current elapsed time, with one second of slack
        // for the time spent above.
        assertEquals(SystemClock.elapsedRealtime() + 1800000L, alarm.getTriggerAtMs(), 1000L);
        alarm.operation.send();
        // The receiver runs on the main looper, which is idled before the folders are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(expired.exists());
        assertTrue(fresh.exists());
        assertTrue(other.exists());
    }

    @Test
    public void screensCleanUpAtMostOnceAMinuteButTheAlarmAlways() {
        // lastOldDelete is static and holds the time of the last cleanup, so it is zeroed to let
        // the first call through.
        ClearExpiredDataReceiver.lastOldDelete = 0;
        File first = tempDir(1000L);
        ClearExpiredDataReceiver.deleteOld(RarApp.instance, true);
        assertFalse(first.exists());

        File second = tempDir(2000L);
        // A second call within the same minute is skipped, so the folder named after time 2000,
        // long expired, survives it; onReceive, even with a null intent, still deletes it.
        ClearExpiredDataReceiver.deleteOld(RarApp.instance, true);
        assertTrue(second.exists());
        new ClearExpiredDataReceiver().onReceive(RarApp.instance, null);
        assertFalse(second.exists());
    }

    @Test
    public void scanIndexesFilesAndEmptyFoldersAndDropsVanishedPaths() throws Exception {
        // The provider's delete is polled for below from the test thread, so the list it fills is
        // a thread-safe one.
        List<String> deleted = new CopyOnWriteArrayList<>();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public int delete(Uri uri, String selection, String[] args) {
                deleted.add(uri + " " + selection + " " + args[0]);
                return 1;
            }
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        File base = RarApp.instance.getExternalFilesDir(null);
        File file = new File(base, "a.zip");
        assertTrue(file.createNewFile());
        File empty = new File(base, "empty");
        assertTrue(empty.mkdir());
        File full = new File(base, "full");
        assertTrue(new File(full, "b.txt").mkdirs());
        String gone = new File(base, "gone.rar").getAbsolutePath();

        // Four paths: a file, an empty folder, a folder with content, and a path that no longer
        // exists.
        ScanMedia.scanMedia(new String[]{file.getPath(), empty.getPath(), full.getPath(), gone});

        List<String> scanned = new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
        Collections.sort(scanned);
        assertEquals(2, scanned.size());
        assertEquals(file.getAbsolutePath(), scanned.get(0));
        // The empty folder is indexed through a .rartemp entry inside it, while the non-empty
        // folder adds no scanned path of its own.
        assertTrue(scanned.get(1).startsWith(empty.getAbsolutePath() + "/.rartemp"));
        // The delete for the vanished path arrives asynchronously; poll every 20 ms for at most
        // five seconds.
        for (long end = System.currentTimeMillis() + 5000; deleted.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList(MediaStore.Files.getContentUri("external") + " _data=? " + gone), deleted);
    }
}
