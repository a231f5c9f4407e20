/*
 * Runs the app's browsing screens against a mounted storage root that is seeded before each test
 * with Docs/sub, Docs/note.txt (5 bytes), b.txt (20) and c.txt (300). Each test starts a screen
 * through the entry point the app itself uses and captures the intents that screen starts. It then
 * builds those screens by hand and feeds their results back with receiveResult. Archive jobs run
 * in a real BackgroundCommand that runJob waits on. idle() follows each click so that posted work
 * runs before rows are read. The public static helpers are open for other tests to reuse.
 */
package rar.supper.module.filebrowser;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import rar.supper.core.BackgroundCommand;
import rar.supper.core.ListItem;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.core.msg.NoticeMessageDelete;
import rar.supper.module.Device;
import rar.supper.module.compress.config.CompressOptionsActivity;
import rar.supper.module.extract.ExtractOptionsActivity;
import rar.supper.module.fileadvanced.NewFolderDialog;
import rar.supper.module.fileadvanced.OpenExternalStream;
import rar.supper.module.main.MainActivity;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.FilePickerActions;
import unnamed.SelectionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file browser (folders, sort, search, selection, new folder), archive browsing, files that
 * other apps open or send, and the file/folder picker, each started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    /**
     * The storage root for the current test, set in setUp.
     */
    File root;

    /** A device's primary storage, mounted and writable, as the storage root; returns that root. */
    public static File mountStorage() {
        // Public storage directories are pointed at this root, and the selection is cleared
        // because the SelectionManager instance outlives a test.
        File root = Device.mountStorage();
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        SelectionManager.getInstance().clearSelection();
        return root;
    }

    @Before
    public void setUp() throws Exception {
        root = mountStorage();
        // the first-run tutorial was seen before (AppState keeps the first test's preferences)
        AppState.instance.prefs.edit().putBoolean("k_is_show_spotlight", true).commit();
        // mkdirs makes Docs as well as Docs/sub, which write needs because it does not create
        // parent folders.
        new File(root, "Docs/sub").mkdirs();
        // The sizes differ so that sorting by size gives a fixed order: c.txt (300) comes before
        // b.txt (20).
        write(new File(root, "Docs/note.txt"), 5);
        write(new File(root, "b.txt"), 20);
        write(new File(root, "c.txt"), 300);
    }

    /**
     * Writes size zero bytes; the parent folder must already exist.
     */
    public static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /**
     * Each entry's content is its own name, so a test can check an extracted file by comparing its
     * text with its entry path, e.g. "docs/readme.txt".
     */
    File zip(String name, String... entries) throws Exception {
        File file = new File(root, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    static void idle() {
        // Runs what is queued on the main looper now, without moving its clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 30 seconds of real time. Each round moves the main looper's clock on by 100
     * ms, so delayed posts run, and sleeps 10 ms so background threads can progress.
     */
    public static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The condition is checked once more because the loop also ends on timeout; a false here
        // fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    static FileBrowserActivity open(Intent intent) {
        // setup runs the screen through create, start and resume; idle then lets the first listing
        // appear.
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        idle();
        return browser;
    }

    /** The screen that the activity started last. */
    static Intent next(Activity activity) {
        // A screen started for a result is queued in both lists, so this pops the for-result entry
        // too, which keeps a later started() or next() from seeing the same start again.
        shadowOf(activity).getNextStartedActivityForResult();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the browser the way the home screen's Compress button does. */
    static FileBrowserActivity startBrowser() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The browser is launched from a bare activity, and the intent that launch produces is the
        // one used to build it.
        FileBrowserActivity.launch(home);
        return open(next(home));
    }

    /** The next screen that the activity started for a result, checked for its class and request code. */
    public static Intent started(Activity activity, Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        // Also pops the plain started-activity queue, for the same reason as next().
        shadowOf(activity).getNextStartedActivity();
        return request.intent;
    }

    /** Runs the archive job that the browser started for request code, and hands its result back. */
    static void runJob(FileBrowserActivity browser, int requestCode) throws Exception {
        // The codes these tests pass are 8 to open an archive, 7 to delete in it, 15 to extract an
        // entry for viewing, 4 to compress and 5 to extract.
        Intent job = started(browser, BackgroundCommand.class, requestCode);
        BackgroundCommand screen = Robolectric.buildActivity(BackgroundCommand.class, job).setup().get();
        // The job runs in the background and finishes its screen when done.
        waitFor(screen::isFinishing);
        // The job's real result code and intent go back to the browser, as the system would
        // deliver them.
        shadowOf(browser).receiveResult(job, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The texts of a list's rows; null for a row without that text (the ad slot). */
    public static List<String> texts(RecyclerView list, int textId) {
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind rows; only rows
        // that fit are returned, so the folders used here stay small.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // A row without a view of that id gives null, which keeps positions aligned with
            // getChildAt.
            names.add(text == null ? null : text.getText().toString());
        }
        return names;
    }

    static List<String> rows(FileBrowserActivity browser) {
        List<String> names = texts(browser.binding.mainlistList, R.id.tv_title);
        // List.remove(Object) drops only the first null, so this strips a single ad slot.
        names.remove(null);
        return names;
    }

    static View row(RecyclerView list, String name) {
        // A missing name gives indexOf -1, and getChildAt(-1) returns null, so the click then
        // fails with a NullPointerException.
        return list.getChildAt(texts(list, R.id.tv_title).indexOf(name));
    }

    static void clickRow(FileBrowserActivity browser, String name) {
        row(browser.binding.mainlistList, name).performClick();
        idle();
    }

    @Test
    public void listsAFolderGoesIntoASubfolderAndBackByCrumbAndBackKey() {
        FileBrowserActivity browser = startBrowser();
        // Folders come first and then files, each group by name; Android is part of the mounted
        // storage.
        assertEquals(Arrays.asList("Android", "Docs", "b.txt", "c.txt"), rows(browser));

        clickRow(browser, "Docs");
        assertEquals(Arrays.asList("sub", "note.txt"), rows(browser));
        // the ad got no fill, so the folder has no empty ad slot
        assertFalse(texts(browser.binding.mainlistList, R.id.tv_title).contains(null));
        clickRow(browser, "sub");
        // currentDir is a path string, compared with File.getPath of the expected folder.
        assertEquals(new File(root, "Docs/sub").getPath(), browser.fileBrowser.currentDir);
        RecyclerView crumbs = browser.binding.rvParentPath;
        // The root crumb is "Internal storage" and each deeper level is "/ " plus the folder name.
        assertEquals(Arrays.asList("Internal storage", "/ Docs", "/ sub"), texts(crumbs, R.id.tv_path_item));
        // Child 1 is the "/ Docs" crumb, which goes back up to Docs.
        crumbs.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("sub", "note.txt"), rows(browser));

        // Back from Docs goes to the storage root.
        browser.onBackPressed();
        idle();
        assertEquals(Arrays.asList("Android", "Docs", "b.txt", "c.txt"), rows(browser));
        // back from the first folder, with no home screen open, goes home
        MainActivity.instance = null;
        browser.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theFirstStartShowsTheTutorialOnce() {
        // With the flag false, the browser treats this as the first start.
        AppState.instance.prefs.edit().putBoolean("k_is_show_spotlight", false).commit();
        FileBrowserActivity browser = startBrowser();
        // Two seconds of looper time let the tutorial's delayed display run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(browser.spotlightShowing);
        View next = browser.binding.mainContainer.findViewById(R.id.tv_next);
        assertTrue(next.isShown());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(browser.spotlightShowing);
        assertNull(browser.binding.mainContainer.findViewById(R.id.tv_next));
        // The flag was saved when the tutorial closed, so a second browser creates no spotlight at
        // all.
        FileBrowserActivity again = startBrowser();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(again.spotlight);
    }

    @Test
    public void sortsBySizeThroughTheOptionsPopup() {
        FileBrowserActivity browser = startBrowser();
        // With nothing selected, this button opens the options popup; once something is selected
        // it selects every row instead.
        browser.binding.ivCheckAll.performClick();
        // options: sort by / new folder; then sort by name / time / size
        browser.fileBrowser.optionsPopup.adapter.itemActionListener.onItemClicked("", 0);
        assertTrue(browser.fileBrowser.sortPopup.isShowing());
        // Index 2 of the sort popup is size; folders stay ahead of files.
        browser.fileBrowser.sortPopup.adapter.itemActionListener.onItemClicked("", 2);
        idle();
        assertEquals(Arrays.asList("Android", "Docs", "c.txt", "b.txt"), rows(browser));
    }

    @Test
    public void searchShowsOnlyMatchingRows() {
        FileBrowserActivity browser = startBrowser();
        browser.binding.toolbar.ivSearch.performClick();
        assertEquals(View.VISIBLE, browser.binding.toolbar.edSearch.getVisibility());
        // Matching ignores case: "C.T" finds the "c.t" in c.txt and nothing else.
        browser.binding.toolbar.edSearch.setText("C.T");
        idle();
        assertEquals(Arrays.asList("c.txt"), rows(browser));
        // back leaves the search and shows every row again
        browser.onBackPressed();
        idle();
        assertEquals(Arrays.asList("Android", "Docs", "b.txt", "c.txt"), rows(browser));
    }

    @Test
    public void selectsARowThenAllRowsForTheSelectionBar() {
        FileBrowserActivity browser = startBrowser();
        // The select icon selects the row; clicking the row itself would open it.
        row(browser.binding.mainlistList, "b.txt").findViewById(R.id.iv_select_stage).performClick();
        idle();
        assertEquals(Arrays.asList(new File(root, "b.txt").getPath()),
                new ArrayList<>(SelectionManager.getInstance().getSelectedMap().keySet()));
        assertEquals(View.VISIBLE, browser.binding.pickerManage.getVisibility());
        // with a selection the same button selects every row
        browser.binding.ivCheckAll.performClick();
        // Four paths: Android, Docs, b.txt and c.txt; the ad slot is not a selectable row.
        assertEquals(4, SelectionManager.getInstance().getSelectedMap().size());
    }

    @Test
    public void newFolderFromItsDialogIsCreatedAndListed() {
        FileBrowserActivity browser = startBrowser();
        browser.binding.ivCheckAll.performClick();
        // Index 1 of the options popup is new folder.
        browser.fileBrowser.optionsPopup.adapter.itemActionListener.onItemClicked("", 1);
        Intent request = started(browser, NewFolderDialog.class, 19);
        NewFolderDialog dialog = Robolectric.buildActivity(NewFolderDialog.class, request).setup().get();
        ((TextView) dialog.findViewById(R.id.getstring_string)).setText("Work");
        dialog.findViewById(R.id.btnok).performClick();
        // The browser creates the folder from the dialog's answer and relists.
        shadowOf(browser).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // 300 ms of looper time lets the refresh posted after creating run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(new File(root, "Work").isDirectory());
        assertTrue(rows(browser).contains("Work"));
    }

    @Test
    public void opensAZipAndBrowsesItsFolders() throws Exception {
        // docs and docs/img have no entries of their own; the browser builds them from the entry
        // paths.
        zip("a.zip", "top.txt", "docs/readme.txt", "docs/img/a.png");
        FileBrowserActivity browser = startBrowser();
        clickRow(browser, "a.zip");
        // Clicking an archive starts job 8, and the rows come from that job's result.
        runJob(browser, 8);
        assertEquals(Arrays.asList("docs", "top.txt"), rows(browser));
        clickRow(browser, "docs");
        assertEquals(Arrays.asList("img", "readme.txt"), rows(browser));
        // Back inside an archive goes up one folder of the archive rather than leaving it.
        browser.onBackPressed();
        idle();
        assertEquals(Arrays.asList("docs", "top.txt"), rows(browser));
    }

    @Test
    public void deletesASelectedEntryOfAnOpenArchive() throws Exception {
        File zip = zip("a.zip", "top.txt", "docs/readme.txt");
        FileBrowserActivity browser = startBrowser();
        clickRow(browser, "a.zip");
        runJob(browser, 8);
        row(browser.binding.mainlistList, "top.txt").findViewById(R.id.iv_select_stage).performClick();
        idle();
        browser.binding.pickerManage.findViewById(R.id.feature_delete).performClick();
        // The delete confirmation is expected under request code 42.
        Intent confirm = started(browser, NoticeMessageDelete.class, 42);
        // RESULT_OK confirms the delete; no data intent is needed.
        shadowOf(browser).receiveResult(confirm, Activity.RESULT_OK, null);
        // Job 7 rewrites the archive, so reading it from disk proves the entry is gone and the
        // other kept.
        runJob(browser, 7);
        try (ZipFile read = new ZipFile(zip)) {
            assertNull(read.getEntry("top.txt"));
            assertNotNull(read.getEntry("docs/readme.txt"));
        }
    }

    @Test
    public void theDeleteKeyAsksFirstAndACancelKeepsTheFileAndTheFolderAFavourite() throws Exception {
        FileBrowserActivity browser = startBrowser();
        // The folder being shown is saved as the one favourite, so the test can check that a
        // cancel leaves the favourites alone.
        String folder = browser.fileBrowser.currentDir;
        SharedPreferences.Editor favourites = AppUtils.getSharedPref().edit();
        AppUtils.prefStringsSave(favourites, "FavNames", Arrays.asList("Storage"));
        AppUtils.prefStringsSave(favourites, "FavLocations", Arrays.asList(folder));
        // apply writes to disk later, but reads through the same preferences see the new values at
        // once.
        favourites.apply();
        row(browser.binding.mainlistList, "b.txt").findViewById(R.id.iv_select_stage).performClick();
        idle();
        // The forward-delete key goes through onKeyUp and asks first, just like the delete button.
        browser.onKeyUp(KeyEvent.KEYCODE_FORWARD_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FORWARD_DEL));
        Intent confirm = started(browser, NoticeMessageDelete.class, 42);
        shadowOf(browser).receiveResult(confirm, Activity.RESULT_CANCELED, null);
        assertTrue(new File(root, "b.txt").exists());
        // Neither the file nor the favourite list changed after the cancel.
        assertEquals(Arrays.asList(folder), AppUtils.prefStringsRead(AppUtils.getSharedPref(), "FavLocations"));
    }

    @Test
    public void anOpenArchiveFolderStaysShownWhenTheScreenIsRecreated() throws Exception {
        zip("a.zip", "top.txt", "docs/readme.txt");
        // Built without an intent and kept as a controller, so the same screen can be recreated.
        ActivityController<FileBrowserActivity> controller = Robolectric.buildActivity(FileBrowserActivity.class).setup();
        idle();
        clickRow(controller.get(), "a.zip");
        runJob(controller.get(), 8);
        clickRow(controller.get(), "docs");
        // recreate destroys and rebuilds the activity; the open archive folder must come back from
        // saved state.
        FileBrowserActivity browser = controller.recreate().get();
        idle();
        assertEquals(Arrays.asList("readme.txt"), rows(browser));
        browser.onBackPressed();
        idle();
        // Back still goes up inside the archive, so the archive itself was restored along with the
        // folder.
        assertEquals(Arrays.asList("docs", "top.txt"), rows(browser));
    }

    @Test
    public void anArchiveOpenedFromTheRecentListIsListedAndItsCrumbsLeadOut() throws Exception {
        File zip = zip("Docs/a.zip", "top.txt", "in/x.txt");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ListItem recent = new ListItem(zip.getPath());
        recent.type = 13;
        // openItem is given a ListItem of type 13 for the archive's path, and it starts the
        // browser whose intent next() collects.
        FilePickerActions.openItem(home, recent);
        FileBrowserActivity browser = open(next(home));
        runJob(browser, 8);
        assertEquals(Arrays.asList("in", "top.txt"), rows(browser));
        clickRow(browser, "in");
        RecyclerView crumbs = browser.binding.rvParentPath;
        // The archive appears as a crumb between its own folder and the folder inside it.
        assertEquals(Arrays.asList("Internal storage", "/ Docs", "/ a.zip", "/ in"), texts(crumbs, R.id.tv_path_item));
        // the folder that holds the archive
        crumbs.getChildAt(1).performClick();
        idle();
        // Docs now lists a.zip too: folders first, then files by name.
        assertEquals(Arrays.asList("sub", "a.zip", "note.txt"), rows(browser));
    }

    /** Checks that the intent shows the file in a viewer app, through the app's file provider. */
    static void assertViewed(Intent view, File file) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected URI comes from the app's file provider, whose authority is the package name
        // plus ".provider".
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageName() + ".provider", file), view.getData());
    }

    @Test
    public void aFileOfAKnownTypeOpensInAViewer() throws Exception {
        FileBrowserActivity browser = startBrowser();
        clickRow(browser, "c.txt");
        // A text file opens in a viewer directly, with no job.
        assertViewed(shadowOf(browser).getNextStartedActivity(), new File(root, "c.txt"));
    }

    @Test
    public void anEntryOfAZipIsExtractedToOpenInAViewer() throws Exception {
        zip("a.zip", "docs/readme.txt");
        FileBrowserActivity browser = startBrowser();
        clickRow(browser, "a.zip");
        runJob(browser, 8);
        clickRow(browser, "docs");
        clickRow(browser, "readme.txt");
        // Job 15 extracts just the clicked entry before the viewer is started.
        runJob(browser, 15);
        // the entry alone, in a new temporary folder of the app
        File entry = new File(browser.externalOpener.fileToOpen);
        assertEquals("readme.txt", entry.getName());
        // The extracted content is the entry's name, as zip() wrote it.
        assertEquals("docs/readme.txt", new String(Files.readAllBytes(entry.toPath())));
        assertViewed(shadowOf(browser).getNextStartedActivity(), entry);
    }

    @Test
    public void anArchiveThatAnotherAppOpensIsListed() throws Exception {
        File zip = zip("a.zip", "top.txt");
        // A file URI of an archive is opened with job 8, just as a click on it is.
        FileBrowserActivity browser = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip)));
        runJob(browser, 8);
        assertEquals(Arrays.asList("top.txt"), rows(browser));
    }

    @Test
    public void aFileThatAnotherAppOpensAndIsNoArchiveIsReportedAndViewed() throws Exception {
        FileBrowserActivity browser = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(root, "c.txt"))));
        // The job still runs for a file that is no archive; its failure leads to the notice and
        // the viewer.
        runJob(browser, 8);
        // the notice and the viewer, in either order
        Intent first = shadowOf(browser).getNextStartedActivity();
        Intent second = shadowOf(browser).getNextStartedActivity();
        // The viewer intent is implicit and has no component, while the notice names its class,
        // which tells the two apart.
        Intent notice = first.getComponent() != null ? first : second;
        assertEquals(NoticeMessage.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.getStringExtra("msgtext").contains("c.txt"));
        assertViewed(notice == first ? second : first, new File(root, "c.txt"));
    }

    @Test
    public void aStreamThatAnotherAppOpensIsCopiedThenListed() throws Exception {
        // a mail app's attachment
        Uri stream = Uri.parse("content://com.example.mail/attachments/a.zip");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(stream, new FileInputStream(zip("Docs/mail.zip", "top.txt")));
        FileBrowserActivity browser = open(new Intent(Intent.ACTION_VIEW, stream));
        // A content URI is copied first: OpenExternalStream is expected under request code 47.
        Intent copy = started(browser, OpenExternalStream.class, 47);
        OpenExternalStream screen = Robolectric.buildActivity(OpenExternalStream.class, copy).setup().get();
        waitFor(screen::isFinishing);
        // After the copy's result arrives, the browser opens the local copy with job 8.
        shadowOf(browser).receiveResult(copy, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        runJob(browser, 8);
        assertEquals(Arrays.asList("top.txt"), rows(browser));
    }

    @Test
    public void aFileThatAnotherAppSendsIsSelectedForCompressing() {
        File file = new File(root, "c.txt");
        FileBrowserActivity browser = open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
        // A single sent file goes straight to the compress options under request code 1, with the
        // file as the selection and its folder as the destination.
        Intent options = started(browser, CompressOptionsActivity.class, 1);
        assertEquals(Arrays.asList(file.getPath()), Arrays.asList(options.getStringArrayExtra("selnames")));
        assertEquals(root.getPath(), options.getStringExtra("destpath"));
        // The sent file's row is also marked selected in the list.
        assertTrue(row(browser.binding.mainlistList, "c.txt").findViewById(R.id.iv_select_stage).isSelected());
        // a cancelled compress closes the browser that was opened for it
        shadowOf(browser).receiveResult(options, Activity.RESULT_CANCELED, null);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void filesThatAnotherAppSendsAreCompressedOnOk() throws Exception {
        ArrayList<Uri> files = new ArrayList<>(Arrays.asList(Uri.fromFile(new File(root, "b.txt")), Uri.fromFile(new File(root, "c.txt"))));
        FileBrowserActivity browser = open(new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, files));
        Intent request = started(browser, CompressOptionsActivity.class, 1);
        CompressOptionsActivity options = Robolectric.buildActivity(CompressOptionsActivity.class, request).setup().get();
        Device.until(() -> !"No_fill".equals(options.profile.profileName));
        // ZIP is chosen so that java.util.zip can read the result below.
        options.generalFragment.binding.rbFormatZip.performClick();
        options.binding.btnok.performClick();
        shadowOf(browser).receiveResult(request, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        // Job 4 builds the archive named by the options screen's "arcname" result.
        runJob(browser, 4);
        List<String> names = new ArrayList<>();
        try (ZipFile read = new ZipFile(shadowOf(options).getResultIntent().getStringExtra("arcname"))) {
            read.stream().forEach(entry -> names.add(entry.getName()));
        }
        // Both files are stored at the top level of the archive, in this order, with no folder
        // prefix.
        assertEquals(Arrays.asList("b.txt", "c.txt"), names);
        // A browser opened only for a send closes once the compress job has ended.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void anArchiveThatAnotherAppSendsIsCopiedThenExtractedOnOk() throws Exception {
        Uri stream = Uri.parse("content://com.example.mail/attachments/a.zip");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(stream, new FileInputStream(zip("Docs/mail.zip", "top.txt", "in/x.txt")));
        FileBrowserActivity browser = open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, stream));
        Intent copy = started(browser, OpenExternalStream.class, 47);
        OpenExternalStream screen = Robolectric.buildActivity(OpenExternalStream.class, copy).setup().get();
        waitFor(screen::isFinishing);
        shadowOf(browser).receiveResult(copy, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // After the copy, a sent archive leads to the extract options under request code 2.
        Intent request = started(browser, ExtractOptionsActivity.class, 2);
        ExtractOptionsActivity options = Robolectric.buildActivity(ExtractOptionsActivity.class, request).setup().get();
        // OK with the defaults; the destination is read back from the options' result.
        options.binding.btnok.performClick();
        shadowOf(browser).receiveResult(request, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        // Job 5 extracts into that destination, keeping the entries' folders, so in/x.txt lands
        // under in/.
        runJob(browser, 5);
        File dest = new File(shadowOf(options).getResultIntent().getStringExtra("destpath"));
        assertEquals("in/x.txt", new String(Files.readAllBytes(new File(dest, "in/x.txt").toPath())));
        assertEquals("top.txt", new String(Files.readAllBytes(new File(dest, "top.txt").toPath())));
    }

    static List<String> rows(SelectFileActivity picker) {
        // The picker's list has its own id but the same row layout, so texts is reused.
        List<String> names = texts(picker.findViewById(R.id.browse_list), R.id.tv_title);
        names.remove(null);
        return names;
    }

    static void clickRow(SelectFileActivity picker, String name) {
        row(picker.findViewById(R.id.browse_list), name).performClick();
        idle();
    }

    static SelectFileActivity startPicker(Intent intent) {
        SelectFileActivity picker = Robolectric.buildActivity(SelectFileActivity.class, intent).setup().get();
        idle();
        return picker;
    }

    @Test
    public void pickerReturnsAFileOfTheAskedType() throws Exception {
        zip("Docs/part2.zip", "x");
        // as the next-volume prompt asks for the next part of "…/part1.zip"
        SelectFileActivity picker = startPicker(new Intent(RuntimeEnvironment.getApplication(), SelectFileActivity.class)
                .putExtra("browseflonly", false).putExtra("browsetitle", R.string.browse_for_archive)
                .putExtra("browsesrc", root.getPath()).putExtra("browseflt", new String[]{".zip"}));
        // b.txt and c.txt are hidden by the filter; only folders are left at the root.
        assertEquals(Arrays.asList("Android", "Docs"), rows(picker));
        clickRow(picker, "Docs");
        // note.txt is hidden by the filter and part2.zip is shown, folders first.
        assertEquals(Arrays.asList("sub", "part2.zip"), rows(picker));
        // In this mode, clicking a matching file returns it at once.
        clickRow(picker, "part2.zip");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(new File(root, "Docs/part2.zip").getPath(), shadowOf(picker).getResultIntent().getStringExtra("browseres"));
    }

    @Test
    public void folderPickerReturnsTheFolderItShows() {
        // as the settings screen asks for the start folder
        SelectFileActivity picker = startPicker(new Intent(RuntimeEnvironment.getApplication(), SelectFileActivity.class)
                .putExtra("browseflonly", true).putExtra("browsetitle", R.string.browse_common)
                .putExtra("browsesrc", root.getPath() + "/"));
        // Files are not listed in folder-only mode.
        assertEquals(Arrays.asList("Android", "Docs"), rows(picker));
        clickRow(picker, "Docs");
        clickRow(picker, "sub");
        // a folder with no subfolders says so
        assertTrue(picker.emptyView.isShown());
        assertEquals("Empty folder", ((TextView) ((android.view.ViewGroup) picker.emptyView).getChildAt(0)).getText().toString());
        // back goes up through the folders visited
        picker.onBackPressed();
        idle();
        // Back goes from sub up to Docs, which lists sub again.
        assertEquals(Arrays.asList("sub"), rows(picker));
        picker.findViewById(R.id.btnok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // OK returns the folder being shown, Docs, not a row, and keeps the trailing slash.
        assertEquals(new File(root, "Docs").getPath() + "/", shadowOf(picker).getResultIntent().getStringExtra("browseres"));
    }

    @Test
    public void savePickerReturnsTheTypedNameInTheFolder() {
        // as file info saves its checksum report
        SelectFileActivity picker = startPicker(new Intent(RuntimeEnvironment.getApplication(), SelectFileActivity.class)
                .putExtra("browsesavefile", true).putExtra("browsetitle", R.string.save_file)
                .putExtra("browsesrc", root.getPath()).putExtra("fname", "checksum_md5.txt"));
        // In save mode, clicking a file copies its name into the save field instead of returning.
        clickRow(picker, "c.txt");
        assertEquals("c.txt", ((TextView) picker.findViewById(R.id.browse_savename)).getText().toString());
        picker.findViewById(R.id.btnok).performClick();
        // The result is the shown folder joined with the name in the save field.
        assertEquals(new File(root, "c.txt").getPath(), shadowOf(picker).getResultIntent().getStringExtra("browseres"));
    }
}
