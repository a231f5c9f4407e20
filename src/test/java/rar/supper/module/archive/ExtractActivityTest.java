/*
 * Drives ExtractActivity's archive list against a fake media provider: each test registers rows
 * with add, opens the screen the way the app does, waits for its background load and reads back
 * the titles shown. Rows name files in the default folder with a date_modified in seconds. Whether
 * the file also exists on disk, and its size, decide if the screen keeps it.
 */
package rar.supper.module.archive;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rar.supper.module.Device;
import rar.supper.module.ProviderRows;
import rar.supper.module.fileadvanced.RenameDialog;
import unnamed.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtractActivityTest {

    ProviderRows media;

    /**
     * Storage is mounted before anything reads it; the provider then goes under the "media"
     * authority that MediaStore content URIs use.
     */
    @Before
    public void installMedia() {
        Device.mountStorage();
        media = ProviderRows.install("media");
    }

    /** Writes a file of size bytes and lists it as changed at the given second. */
    void add(String name, int size, long second, boolean onDisk) throws IOException {
        File file = new File(FileUtils.getDefaultDir(), name);
        // With onDisk false only the row is listed, so it names a file that is not there.
        if (onDisk) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[size]);
            }
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Files.FileColumns.DATA, file.getPath());
        row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, second);
        media.insert(MediaStore.Files.getContentUri("external"), row);
    }

    List<String> titles(ExtractActivity screen) {
        List<String> titles = new ArrayList<>();
        // Only the children the RecyclerView has laid out are read, in screen order.
        for (int i = 0; i < screen.binding.rvDetailBrowser.getChildCount(); i++) {
            TextView title = screen.binding.rvDetailBrowser.getChildAt(i).findViewById(R.id.tv_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    ExtractActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent from home; the screen is built from that intent so it
        // receives the same extras.
        ExtractActivity.start(home);
        ExtractActivity screen = Robolectric.buildActivity(ExtractActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Device.until idles the main looper until the background load sets hasLoaded.
        Device.until(() -> screen.hasLoaded);
        return screen;
    }

    @Test
    public void listsTheArchivesOnTheDeviceNewestFirst() throws Exception {
        add("old.zip", 10, 1000, true);
        add("new.rar", 20, 3000, true);
        add("notes.txt", 30, 2000, true);
        add("empty.zip", 0, 2500, true);
        add("gone.zip", 5, 2600, false);
        ExtractActivity screen = open();

        assertEquals(View.VISIBLE, screen.binding.rvDetailBrowser.getVisibility());
        // Of five rows only two remain: notes.txt is not an archive, empty.zip has zero bytes and
        // gone.zip is not on disk. The rest sort by date_modified, 3000 before 1000.
        assertEquals(Arrays.asList("new.rar", "old.zip"), titles(screen));
    }

    @Test
    public void searchAndSortChangeWhatIsShown() throws Exception {
        add("alpha.zip", 30, 1000, true);
        add("beta.rar", 10, 3000, true);
        add("gamma.zip", 20, 2000, true);
        ExtractActivity screen = open();

        screen.binding.clToolbar.ivSearch.performClick();
        screen.binding.clToolbar.edSearch.setText("ZIP");
        shadowOf(Looper.getMainLooper()).idle();
        // The search ignores case, so "ZIP" matches both .zip files, still newest first: gamma
        // (2000) before alpha (1000).
        assertEquals(Arrays.asList("gamma.zip", "alpha.zip"), titles(screen));

        screen.binding.clToolbar.edSearch.setText("");
        screen.binding.llSortType.performClick();
        // Sorting by size puts the largest first: 30, 20, then 10 bytes.
        screen.sortPopup.getContentView().findViewById(R.id.tv_sort_by_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("alpha.zip", "gamma.zip", "beta.rar"), titles(screen));
    }

    @Test
    public void anArchiveRenamedFromTheListIsShownUnderItsNewName() throws Exception {
        add("old.zip", 10, 1000, true);
        ExtractActivity screen = open();
        String old = new File(FileUtils.getDefaultDir(), "old.zip").getAbsolutePath();
        // The selection bar's rename
        RenameDialog.startRenamePath(screen, old);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        RenameDialog dialog = Robolectric.buildActivity(RenameDialog.class, started.intent).setup().get();
        ((EditText) dialog.findViewById(R.id.getstring_string)).setText("renamed.zip");
        dialog.findViewById(R.id.btnok).performClick();
        // The dialog does not finish at once after OK, so the test waits for it before passing its
        // result back.
        Device.until(dialog::isFinishing);

        // The dialog's result is delivered to the screen by hand, as the system would on return.
        shadowOf(screen).receiveResult(started.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("renamed.zip"), titles(screen));
    }
}
