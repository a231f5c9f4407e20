/*
 * The name comes from the provider's display-name column, falling back to the URI's last segment;
 * the stream is then copied in 64 KiB chunks, with the running total reported after each chunk.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rar.supper.module.fileadvanced.OpenExternalStream;

/**
 * Copies a shared content URI into the app's external files folder under its display name.
 */
public class UriCopier {

    /**
     * Returns the local copy's path; task.updateProgress gets the bytes copied so far.
     */
    public static String copyToCache(Context context, Uri uri, OpenExternalStream.StreamFragment.CopyTask task)
            throws IOException {
        String name = null;
        // Any query failure is only printed and leaves name null for the fallback below.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null || name == null) {
            throw new IOException("Cannot copy " + uri);
        }
        // getName keeps only the last part, so "a/b.zip" becomes "b.zip" in dir; an existing file
        // of that name is overwritten.
        File dest = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[65536];
            long processed = 0;
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                processed += read;
                // The total is cumulative, e.g. 65536 after the first full chunk, then 131072.
                task.updateProgress(processed);
            }
        }
        return dest.getAbsolutePath();
    }
}
