package rar.supper.module;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import rar.supper.module.fileadvanced.ExternalCard;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the device the app runs on, and a wait for the app's worker threads. */
public final class Device {

    /** A device's primary storage, mounted and writable, as the storage root; returns that root. */
    public static File mountStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File files = app.getExternalFilesDir(null);
        File root = new File(files.getPath().substring(0, files.getPath().indexOf("/Android/")));
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(files, Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", root, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build());
        // Each test has a new storage folder, which the five-second card cache would not see.
        ExternalCard.cachedCards = null;
        return root;
    }

    /** Idles the main looper until done holds; the worker threads get ten seconds at most. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
