package rar.supper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helper: the MediaStore files table that the recent loaders query, an SQLite table behind
 * the "media" authority (Robolectric has no media provider).
 */
public class MediaRows extends ContentProvider {
    private SQLiteDatabase db;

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

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, date_modified INTEGER, mime_type TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("files", projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
