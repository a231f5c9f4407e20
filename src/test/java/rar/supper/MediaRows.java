package rar.supper;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rar.supper.module.ProviderRows;

/**
 * Test helper: the MediaStore files table that the recent loaders query, an SQLite table behind
 * the "media" authority (Robolectric has no media provider).
 */
public class MediaRows extends ProviderRows {
    public static MediaRows install() {
        return Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    /** Writes a file of size bytes in external storage, changed daysAgo days ago, and lists it. */
    public File add(String name, int size, int daysAgo) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        long time = System.currentTimeMillis() - daysAgo * 86_400_000L;
        file.setLastModified(time);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Files.FileColumns.DATA, file.getPath());
        row.put(MediaStore.Files.FileColumns.TITLE, name);
        row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, time / 1000);
        getContext().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        return file;
    }
}
