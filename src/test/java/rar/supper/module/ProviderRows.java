/*
 * Serves one in-memory SQLite table to queries and inserts under whatever authority a test
 * installs it at, while deletes and updates change nothing and report zero rows.
 */
package rar.supper.module;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Test helper: another app's content provider, one SQLite table of the MediaStore and OpenableColumns
 * columns behind an authority (Robolectric has no media provider).
 */
public class ProviderRows extends ContentProvider {
    /**
     * Created in onCreate, so it stays null until Robolectric has set the provider up.
     */
    SQLiteDatabase db;

    public static ProviderRows install(String authority) {
        return Robolectric.setupContentProvider(ProviderRows.class, authority);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each installed provider starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, date_modified INTEGER,"
                + " mime_type TEXT, _display_name TEXT, bucket_display_name TEXT, bucket_id TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The URI is ignored: every URI under the authority reads the same table.
        return db.query("files", projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row's id is appended to the given URI; a failed insert yields -1 there.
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
