/*
 * Tests the file browser's filter screen under Robolectric: setUp mounts a storage root and
 * registers MediaProvider at MediaStore's authority, so the media() rows answer the screen's
 * MediaStore queries. Each test adds rows or real files, opens a category by clicking a tile in
 * the browser's grid and waits for dataLoaded. It then reads the titles that each tab's list
 * shows. Opening is split into categoryScreen and loaded so that a test can recreate the
 * controller between the two.
 */
package rar.supper.module.filebrowser.filter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import rar.supper.module.ProviderRows;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.module.filebrowser.FileBrowserTest;
import unnamed.SelectionManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media categories of the file browser, found through MediaStore; the rows that a device's
 * MediaStore would hold are inserted in a small provider.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterFileActivityTest {
    File root;

    /** MediaStore's files table, in an in-memory database. */
    public static class MediaProvider extends ProviderRows {
        /**
         * A URI with an "images" path segment gets mime_type LIKE 'image/%' ANDed onto the
         * caller's selection, and any other URI passes through unchanged.
         * DatabaseUtils.concatenateWhere returns the other clause when one is empty, so a null
         * selection becomes just the MIME filter.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPathSegments().contains("images")) {
                selection = DatabaseUtils.concatenateWhere(selection, "mime_type LIKE 'image/%'");
            }
            return super.query(uri, projection, selection, args, order);
        }
    }

    @Before
    public void setUp() {
        // Must run before any media() call, because the insert in media() goes through the content
        // resolver to the provider registered here.
        root = FileBrowserTest.mountStorage();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** A file on the storage and its MediaStore row; a size of 0 leaves the file out (deleted since). */
    void media(String name, int size, long modified) throws Exception {
        File file = new File(root, name);
        // With size 0 no file is written, but the row is still inserted. Its DATA path then names
        // a missing file, as gone.pdf does in the documents test, where it is expected not to be
        // listed.
        if (size > 0) {
            file.getParentFile().mkdirs();
            FileBrowserTest.write(file, size);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Files.FileColumns.DATA, file.getPath());
        row.put(MediaStore.Files.FileColumns.TITLE, name);
        row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, modified);
        // The extension is the text after the last dot, e.g. "Docs/report.pdf" gives "pdf". A name
        // without a dot gives lastIndexOf -1, so substring(0) passes the whole name.
        row.put(MediaStore.Files.FileColumns.MIME_TYPE, MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1)));
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    /** Opens a category from the browser's grid, as a tap on its tile does, and waits for its load. */
    static FilterFileActivity openCategory(int tile) throws Exception {
        return loaded(categoryScreen(tile));
    }

    static ActivityController<FilterFileActivity> categoryScreen(int tile) {
        // The grid has to be measured and laid out before getChildAt can return a tile. Laying it
        // out from the top at 1080x1920 makes child index tile the tile at that position.
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class).setup().get();
        RecyclerView grid = browser.binding.rvListDetails;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(tile).performClick();
        // The category screen is then built from the intent that the click started, so it gets the
        // same extras a real tap would pass.
        Intent intent = FileBrowserTest.started(browser, FilterFileActivity.class, 612);
        return Robolectric.buildActivity(FilterFileActivity.class, intent).setup();
    }

    static FilterFileActivity loaded(ActivityController<FilterFileActivity> controller) throws Exception {
        FilterFileActivity screen = controller.get();
        // Blocks until the screen sets dataLoaded, which both openCategory and the recreate test
        // rely on before reading rows.
        FileBrowserTest.waitFor(() -> screen.dataLoaded);
        return screen;
    }

    static List<String> rows(FilterFileActivity screen, int page) {
        return rows(screen, page, R.id.tv_title);
    }

    static List<String> rows(FilterFileActivity screen, int page, int textId) {
        List<String> names = FileBrowserTest.texts(screen.pages[page].binding.rvDetailBrowser, textId);
        // Drops a null entry that texts returns for a row lacking the textId view.
        // List.remove(Object) removes only the first such null.
        names.remove(null);
        return names;
    }

    @Test
    public void documentsAreFoundAndSplitIntoTheirTabs() throws Exception {
        media("Docs/report.pdf", 10, 3);
        media("letter.docx", 30, 2);
        media("notes.txt", 20, 1);
        media("gone.pdf", 0, 4);
        media("photo.jpg", 10, 5);
        // Tile 3 is expected to open the documents category, whose browserType the test pins to
        // 11.
        FilterFileActivity screen = openCategory(3);
        assertEquals(11, screen.browserType);
        // The tab lists the newest first by DATE_MODIFIED: report(3), letter(2), notes(1).
        // gone.pdf has no file and photo.jpg is not a document, so neither shows. Tabs 1 and 2
        // hold only the pdf and only the docx.
        assertEquals(Arrays.asList("report.pdf", "letter.docx", "notes.txt"), rows(screen, 0));
        assertEquals(Arrays.asList("report.pdf"), rows(screen, 1));
        assertEquals(Arrays.asList("letter.docx"), rows(screen, 2));
        // sort by size, then search
        screen.sortPopup.getContentView().findViewById(R.id.tv_sort_by_size).performClick();
        // Sizes are letter 30, notes 20 and report 10, so the size sort puts the largest first.
        assertEquals(Arrays.asList("letter.docx", "notes.txt", "report.pdf"), rows(screen, 0));
        screen.binding.viewToolbar.ivSearch.performClick();
        // "RT" matches "report.pdf" but not "letter.docx" or "notes.txt", which shows that the
        // search ignores case.
        screen.binding.viewToolbar.edSearch.setText("RT");
        assertEquals(Arrays.asList("report.pdf"), rows(screen, 0));
    }

    @Test
    public void theTabsAreFilledAgainWhenTheScreenIsRecreated() throws Exception {
        media("Docs/report.pdf", 10, 2);
        media("letter.docx", 30, 1);
        ActivityController<FilterFileActivity> controller = categoryScreen(3);
        loaded(controller);
        // recreate() yields a new activity instance, so loaded waits on its own dataLoaded. Idling
        // the main looper then runs the posted list updates before the rows are read.
        FilterFileActivity screen = loaded(controller.recreate());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("report.pdf", "letter.docx"), rows(screen, 0));
        assertEquals(Arrays.asList("letter.docx"), rows(screen, 2));
    }

    @Test
    public void apksAreFoundAndASelectedOneGoesBackToTheBrowser() throws Exception {
        media("Download/app.apk", 10, 2);
        media("report.pdf", 10, 1);
        FilterFileActivity screen = openCategory(5);
        assertEquals(Arrays.asList("app.apk"), rows(screen, 0));
        // Ticking the first row's select view keys SelectionManager by the file's absolute path.
        // The back press then finishes the screen with RESULT_OK.
        screen.pages[0].binding.rvDetailBrowser.getChildAt(0).findViewById(R.id.iv_select_stage).performClick();
        assertEquals(Arrays.asList(new File(root, "Download/app.apk").getPath()),
                new ArrayList<>(SelectionManager.getInstance().getSelectedMap().keySet()));
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void downloadsAreTheFilesOfTheDownloadFolderNewestFirst() throws Exception {
        File old = new File(root, "Download/old.pdf");
        old.getParentFile().mkdirs();
        FileBrowserTest.write(old, 10);
        // Setting the mtime to 1,000,000 ms makes the just-written new.bin newer. The zero-byte
        // empty.txt and the subfolder are expected to be left out. No MediaStore rows are
        // inserted, so this category reads the Download folder itself.
        old.setLastModified(1000000L);
        FileBrowserTest.write(new File(root, "Download/new.bin"), 10);
        FileBrowserTest.write(new File(root, "Download/empty.txt"), 0);
        new File(root, "Download/folder").mkdir();
        FilterFileActivity screen = openCategory(4);
        assertEquals(Arrays.asList("new.bin", "old.pdf"), rows(screen, 0));
    }

    @Test
    public void photosShowByDateAndByAlbumAndAnAlbumOpensInPlace() throws Exception {
        media("DCIM/a.jpg", 10, 3);
        media("DCIM/b.jpg", 10, 2);
        media("Pictures/c.png", 10, 1);
        media("report.pdf", 10, 4);
        FilterFileActivity screen = openCategory(0);
        // Tab 0 lists the photos newest first, a(3), b(2), c(1), and report.pdf is not an image.
        // Albums are compared as sets because their order is not pinned, and the DCIM row is found
        // by its index.
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.png"), rows(screen, 0, R.id.tv_media_name));
        List<String> albums = rows(screen, 1, R.id.tv_media_name);
        assertEquals(new HashSet<>(Arrays.asList("DCIM", "Pictures")), new HashSet<>(albums));
        screen.pages[1].binding.rvDetailBrowser.getChildAt(albums.indexOf("DCIM")).performClick();
        // Waits because the album's files appear only after the click, replacing the album rows in
        // the same tab.
        FileBrowserTest.waitFor(() -> rows(screen, 1, R.id.tv_media_name).contains("a.jpg"));
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), rows(screen, 1, R.id.tv_media_name));
        // back returns to the albums, not out of the screen
        screen.onBackPressed();
        assertEquals(new HashSet<>(albums), new HashSet<>(rows(screen, 1, R.id.tv_media_name)));
    }
}
