/*
 * Tests the history screen. setUp grants storage permissions, clears the shared selection, drops
 * the cached AppDatabase and records four history rows; three point at paths that exist and
 * gone.zip at one that was never written. Each test opens HistoryActivity and waits in loaded for
 * two compressed rows and one extracted row. It then checks listing, sorting, search and the
 * selection bar. The last test follows an extract result from the home screen into history and
 * back to a rating prompt.
 */
package rar.supper.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import rar.supper.Screen;
import rar.supper.database.AppDatabase;
import rar.supper.module.rate.RateAppDialog;
import rar.supper.view.filepicker.FilePickerView;
import unnamed.AppState;
import unnamed.HistoryEntry;
import unnamed.LibraryFragment;
import unnamed.SelectionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    Application app = RuntimeEnvironment.getApplication();
    File dir = Environment.getExternalStorageDirectory();

    /**
     * Writes size zero bytes and backdates the mtime by daysAgo days, e.g. 2 days gives now minus
     * 172,800,000 ms. The L suffix keeps the product in long; as an int, 25 days (2,160,000,000)
     * would overflow.
     */
    File write(String name, int size, int daysAgo) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(System.currentTimeMillis() - daysAgo * 86_400_000L);
        return file;
    }

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // SelectionManager is a singleton that lives across tests, so the selection is cleared
        // before each one.
        SelectionManager.getInstance().clearSelection();
        AppDatabase.instance = null; // a fresh table in this test's data folder
        // The folder is created so that the extracted-folder row points at an existing directory.
        File folder = new File(dir, "docs");
        folder.mkdirs();
        // What the compress and extract jobs record: 13 zip, 14 rar, 30 an extracted folder.
        AppDatabase.getInstance(app).queryDB().insertEntityRX(Arrays.asList(
                new HistoryEntry(13, write("photos.zip", 10, 0).getPath()),
                new HistoryEntry(14, write("docs.rar", 20, 2).getPath()),
                new HistoryEntry(30, folder.getPath()),
                new HistoryEntry(13, new File(dir, "gone.zip").getPath()))).blockingAwait();
    }

    LibraryFragment open(Intent intent) throws Exception {
        return loaded(Robolectric.buildActivity(HistoryActivity.class, intent).setup().get());
    }

    static LibraryFragment loaded(HistoryActivity history) throws Exception {
        LibraryFragment library = history.contentFragment;
        // Both bindings are checked for null first, because the tab fragments may not have created
        // their views when polling starts. The counts 2 and 1 mean the gone.zip row is not shown.
        Screen.until(() -> library.compressedTab.binding != null && library.extractedTab.binding != null
                && library.compressedTab.binding.rvDetailBrowser.getChildCount() == 2
                && library.extractedTab.binding.rvDetailBrowser.getChildCount() == 1);
        return library;
    }

    @Test
    public void historyListsTabsSearchesAndSorts() throws Exception {
        LibraryFragment library = open(new Intent(app, HistoryActivity.class));
        RecyclerView compressed = library.compressedTab.binding.rvDetailBrowser;
        // photos.zip (written now) comes before docs.rar (written two days ago).
        assertEquals(Arrays.asList("photos.zip", "docs.rar"), Screen.titles(compressed));
        assertEquals(Arrays.asList("docs"), Screen.titles(library.extractedTab.binding.rvDetailBrowser));
        // Three inserted rows carry 13 or 14, yet only two are expected back once the screen has
        // loaded.
        assertEquals(2, AppDatabase.getInstance(app).queryDB().getEntyties(13, 14).size());

        library.binding.llSortType.performClick();
        library.sortPopup.getContentView().findViewById(R.id.tv_sort_by_name).performClick();
        // Idling runs the posted list update, so the names read below reflect the new sort.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("docs.rar", "photos.zip"), Screen.titles(compressed));
        assertEquals("Name", library.binding.tvSortType.getText().toString());

        library.binding.toolbar.ivSearch.performClick();
        // "PHOTO" matches only photos.zip, so the search ignores case.
        library.binding.toolbar.edSearch.setText("PHOTO");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("photos.zip"), Screen.titles(compressed));
    }

    @Test
    public void theTabsListAndSelectAgainWhenTheScreenIsRecreated() throws Exception {
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(app, HistoryActivity.class)).setup();
        // The recreated activity builds new tab fragments, so loaded waits on the new instance's
        // lists.
        LibraryFragment library = loaded(controller.recreate().get());
        RecyclerView compressed = library.compressedTab.binding.rvDetailBrowser;
        assertEquals(Arrays.asList("photos.zip", "docs.rar"), Screen.titles(compressed));
        compressed.getChildAt(0).findViewById(R.id.iv_select_stage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 selected", library.binding.layoutSmartFilePicker.views.tvNumberItemSelected.getText().toString());
    }

    @Test
    public void theSelectionBarRemovesAHistoryRowFromTheSelection() throws Exception {
        LibraryFragment library = open(new Intent(app, HistoryActivity.class));
        RecyclerView compressed = library.compressedTab.binding.rvDetailBrowser;
        FilePickerView bar = library.binding.layoutSmartFilePicker;
        compressed.getChildAt(0).findViewById(R.id.iv_select_stage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1 selected", bar.views.tvNumberItemSelected.getText().toString());

        bar.views.llBottomCart.performClick();
        // Opening the cart binds its list later, so the test waits until its single row exists.
        Screen.until(() -> bar.views.rvSelectedFile.getChildCount() == 1);
        bar.views.rvSelectedFile.getChildAt(0).findViewById(R.id.bt_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the cart row clears the shared selection, unticks the list row and hides the
        // bar.
        assertTrue(SelectionManager.getInstance().getSelectedMap().isEmpty());
        assertFalse(compressed.getChildAt(0).findViewById(R.id.iv_select_stage).isSelected());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void afterAnExtractHistoryShowsItsTabThenHomeAsksForARating() throws Exception {
        // Clears the stored "rate" preference so that this run does not start with a value from an
        // earlier one.
        AppState.instance.prefs.edit().remove("rate").commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The extract screen's result (request 5) reaches the home screen's selection bar.
        home.get().onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("destpath", new File(dir, "docs").getPath()));
        // The history intent that the extract result started is taken here and opened by hand.
        // Pausing home mimics it going to the background meanwhile.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        home.pause();
        LibraryFragment library = open(next);
        // History is expected to open on the pager's second page after an extract.
        Screen.until(() -> library.binding.vpBrowserContent.getCurrentItem() == 1);

        // A device's back press ends in finish(); Robolectric's skips the screen's own finish().
        library.getActivity().finish();
        home.resume();
        Screen.until(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        // Resuming home after history closes is expected to start the rating dialog next.
        assertEquals(RateAppDialog.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
