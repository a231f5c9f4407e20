/*
 * Drives the archive job screen, BackgroundCommand, from start to end under Robolectric. Each test
 * selects files or fills a RarCore.LibCmdData, and the screen is launched from a bare caller
 * activity by the app's own starters (AppUtils, OpenHelper, RepairDialog) or by a direct
 * startActivityForResult. The test then builds the started intent, waits on the retained fragment
 * until the job is done, and checks the files on disk, result extras, history rows and
 * notifications. Prompts raised by the job are answered by building the prompt activity or by
 * feeding a result back through receiveResult. Shared singletons are reset in setUp, tearDown or
 * the helpers before use.
 */
package rar.supper.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import rar.supper.RarApp;
import rar.supper.module.Device;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.database.AppDatabase;
import rar.supper.module.archive.more.AskNextVolumeActivity;
import rar.supper.module.archive.more.AskReplaceActivity;
import rar.supper.module.compress.dialog.EnterPasswordDialog;
import rar.supper.module.compress.dialog.RepairDialog;
import rar.supper.module.fileadvanced.ExternalCard;
import rar.supper.module.filebrowser.FileBrowserActivity;
import rar.supper.module.main.HistoryActivity;
import unnamed.AppUtils;
import unnamed.ArchiveUtils;
import unnamed.HistoryEntry;
import unnamed.OpenHelper;
import unnamed.SelectionManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The archive jobs of the job screen (BackgroundCommand with its BackgroundFragment), each started
 * with the extras that the app's own entry points build, run through RarCore and the native engine.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundCommandTest {
    /**
     * Working folder on the mounted test storage; every file a test makes and every history query
     * lives under it.
     */
    private File dir;
    /**
     * A bare activity that stands in for the screen starting the job, so its started-for-result
     * intents can be read back.
     */
    private Activity caller;

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The storage root that the app sees; the work folder is made under it.
        File root = Device.mountStorage();
        dir = new File(root, "work");
        // mkdirs returns false when the folder already exists from an earlier test in the same
        // JVM, so isDirectory accepts that case.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        // The selection is a process-wide singleton; clearing it keeps files selected by a
        // previous test out of this test's job.
        SelectionManager.getInstance().clearSelection();
    }

    @After
    public void tearDown() {
        // nor is this test's storage there for the next test
        ExternalCard.cachedCards = null;
    }

    /**
     * Writes text as UTF-8 to a path relative to dir and creates missing parent folders, so names
     * like src/sub/b.txt work.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /**
     * Reads the whole stream as UTF-8 and closes it, whichever stream the caller passes.
     */
    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A file of size random bytes; returns them. */
    private byte[] random(String name, int size) throws Exception {
        byte[] data = new byte[size];
        // Seed 3 gives the same bytes on every run, so the volume splits below are repeatable.
        new Random(3).nextBytes(data);
        Files.write(new File(dir, name).toPath(), data);
        return data;
    }

    /** A ZIP of name → text pairs, made with zip4j. */
    private File zip(String name, String... entries) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (ZipFile zip = new ZipFile(file)) {
            // entries alternates name and text, so it needs an even length; an odd count fails on
            // entries[i + 1].
            for (int i = 0; i < entries.length; i += 2) {
                ZipParameters p = new ZipParameters();
                p.setFileNameInZip(entries[i]);
                // Each entry is added from an in-memory stream under its given name, with zip4j's
                // default parameters otherwise.
                zip.addStream(new ByteArrayInputStream(entries[i + 1].getBytes(StandardCharsets.UTF_8)), p);
            }
        }
        return file;
    }

    private static List<String> zipNames(File file) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(file)) {
            // Names come in the order of zip4j's header list, which tests compare against lists in
            // written order.
            for (net.lingala.zip4j.model.FileHeader h : zip.getFileHeaders()) {
                names.add(h.getFileName());
            }
        }
        return names;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls for up to 30 seconds. Each round idles the main looper by 100 ms, so posted and
        // delayed callbacks run, then sleeps briefly in real time so the worker thread can
        // advance. The final assert turns a timeout into a failure instead of a silent return.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The job screen that the caller started for request code, once its job has run. */
    private BackgroundCommand run(int requestCode) throws Exception {
        // The caller must have started the job screen with the expected request code; this ties
        // each test to the entry point it used.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(BackgroundCommand.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // setup runs the activity up to resumed, which starts the job in the retained fragment.
        BackgroundCommand screen = Robolectric.buildActivity(BackgroundCommand.class, started.intent).setup().get();
        waitFor(() -> screen.retainedFragment.isDone());
        // the result follows the end of the job by half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    private BackgroundCommand start(int opType, RarCore.LibCmdData data, int requestCode) throws Exception {
        // Starts the job screen with an operation type and command data that the test supplies
        // itself, instead of going through an app entry point.
        caller.startActivityForResult(new Intent(caller, BackgroundCommand.class)
                .putExtra("cmdoptype", opType).putExtra("cmddata", data), requestCode);
        return run(requestCode);
    }

    private static Intent result(BackgroundCommand screen) {
        // A finished job closes its screen with RESULT_OK; the result intent carries the job's
        // outputs.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    /** The history rows under the test's folder, once the background insert has written them. */
    private List<HistoryEntry> history(int count) throws Exception {
        List<HistoryEntry> rows = new ArrayList<>();
        // The query is rerun on each poll because the insert happens off the test thread; clearing
        // first keeps repeated polls from piling up rows.
        waitFor(() -> {
            rows.clear();
            rows.addAll(AppDatabase.getInstance(caller).queryDB().getEntyties(dir.getPath()));
            // Waits for at least count rows; callers read only those.
            return rows.size() >= count;
        });
        return rows;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void compress(String arcName, int arcFormat, Intent options, File... files) {
        for (File f : files) {
            // Each file goes into the selection map, which startAddArchive reads; the job is only
            // started here, and run executes it.
            SelectionManager.getInstance().getSelectedMap().put(f.getPath(), null);
        }
        // The archive path is put under dir, and the format code is added to whatever options the
        // test passed.
        AppUtils.startAddArchive(caller, options.putExtra("arcname", new File(dir, arcName).getPath()).putExtra("arcfmt", arcFormat));
    }

    @Test
    public void compressToZipWritesTheArchiveAndItsHistoryRow() throws Exception {
        File a = write("src/a.txt", "alpha");
        // The second item is the folder src/sub, not b.txt, so its entry keeps the sub/ prefix
        // while a.txt sits at the root.
        compress("out", 1, new Intent(), a, write("src/sub/b.txt", "beta").getParentFile());
        Intent result = result(run(4));
        // The name was given as "out" without an extension; with format 1 the job writes out.zip
        // and returns that path.
        File zip = new File(dir, "out.zip");
        assertEquals(zip.getPath(), result.getStringExtra("arcname"));
        try (ZipFile read = new ZipFile(zip)) {
            assertEquals("alpha", read(read.getInputStream(read.getFileHeader("a.txt"))));
            assertEquals("beta", read(read.getInputStream(read.getFileHeader("sub/b.txt"))));
        }
        // One history row is expected, with type 13 and the archive's path.
        List<HistoryEntry> rows = history(1);
        assertEquals(13, rows.get(0).subcribeType);
        assertEquals(zip.getPath(), rows.get(0).path);
    }

    @Test
    public void compressToZipWithPasswordEncryptsTheEntries() throws Exception {
        // respsw carries the password as a char array; the entry must read back only through a
        // ZipFile opened with it.
        compress("secret.zip", 1, new Intent().putExtra("respsw", "pw1".toCharArray()), write("a.txt", "alpha"));
        result(run(4));
        try (ZipFile read = new ZipFile(new File(dir, "secret.zip"), "pw1".toCharArray())) {
            assertTrue(read.getFileHeader("a.txt").isEncrypted());
            assertEquals("alpha", read(read.getInputStream(read.getFileHeader("a.txt"))));
        }
    }

    @Test
    public void compressToRarWritesARarArchive() throws Exception {
        // Format code 0 makes the job write out.rar, which junrar then reads back.
        compress("out", 0, new Intent(), write("a.txt", "alpha"));
        result(run(4));
        File rar = new File(dir, "out.rar");
        try (Archive read = new Archive(rar)) {
            FileHeader h = read.getFileHeaders().get(0);
            assertEquals("a.txt", h.getFileName());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            read.extractFile(h, out);
            assertEquals("alpha", out.toString("UTF-8"));
        }
        // The history type differs from the ZIP case: 14 here, 13 there.
        assertEquals(14, history(1).get(0).subcribeType);
    }

    @Test
    public void compressToRarWithPasswordEncryptsTheEntries() throws Exception {
        compress("secret.rar", 0, new Intent().putExtra("respsw", "pw1".toCharArray()), write("a.txt", "alpha"));
        result(run(4));
        // junrar opens the archive with the same password, and the first header must be marked
        // encrypted.
        try (Archive read = new Archive(new File(dir, "secret.rar"), "pw1")) {
            FileHeader h = read.getFileHeaders().get(0);
            assertTrue(h.isEncrypted());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            read.extractFile(h, out);
            assertEquals("alpha", out.toString("UTF-8"));
        }
    }

    @Test
    public void separateArchivesMakeOneArchivePerItem() throws Exception {
        // With separc the given archive name is unused: each selected file gets its own archive
        // named after it with .zip appended.
        compress("ignored.zip", 1, new Intent().putExtra("separc", true), write("a.txt", "alpha"), write("b.txt", "beta"));
        result(run(4));
        assertEquals(List.of("a.txt"), zipNames(new File(dir, "a.txt.zip")));
        assertEquals(List.of("b.txt"), zipNames(new File(dir, "b.txt.zip")));
    }

    @Test
    public void splitZipRecordsEachVolumeInHistory() throws Exception {
        // 200000 random bytes hardly shrink, so 70000-byte volumes give three parts.
        random("big.bin", 200000);
        // volsize is passed as a long.
        compress("split.zip", 1, new Intent().putExtra("volsize", 70000L), new File(dir, "big.bin"));
        result(run(4));
        List<String> paths = new ArrayList<>();
        // history(3) waits for all three volume rows, each with the ZIP type 13.
        for (HistoryEntry row : history(3)) {
            assertEquals(13, row.subcribeType);
            paths.add(ArchiveUtils.fileName(row.path));
        }
        // Sorted, because the order of the inserts is not checked.
        Collections.sort(paths);
        assertEquals(List.of("split.z01", "split.z02", "split.zip"), paths);
    }

    @Test
    public void extractWritesTheFilesAndRecordsTheFolder() throws Exception {
        File zip = zip("in.zip", "a.txt", "alpha", "docs/b.txt", "beta");
        File dest = new File(dir, "in");
        SelectionManager.getInstance().getSelectedMap().put(zip.getPath(), null);
        // startArchive extracts the selected archive into destpath with the given ovrmode.
        AppUtils.startArchive(caller, "", dir.getPath(), new Intent().putExtra("destpath", dest.getPath()).putExtra("ovrmode", 89));
        Intent result = result(run(5));
        assertEquals("alpha", read(new FileInputStream(new File(dest, "a.txt"))));
        assertEquals("beta", read(new FileInputStream(new File(dest, "docs/b.txt"))));
        assertEquals(dest.getPath(), result.getStringExtra("destpath"));
        HistoryEntry row = history(1).get(0);
        // The history row records the destination folder, not the archive, with type 30.
        assertEquals(30, row.subcribeType);
        assertEquals(dest.getPath(), row.path);
        // the completion notice opens the extracted tab of the history
        NotificationManager nm = caller.getSystemService(NotificationManager.class);
        // The completion notice is posted asynchronously, so the test waits for it by its id.
        waitFor(() -> shadowOf(nm).getNotification(421231) != null);
        // getSavedIntent gives the intent that the notice's PendingIntent would start.
        Intent tap = shadowOf(shadowOf(nm).getNotification(421231).contentIntent).getSavedIntent();
        assertEquals(HistoryActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("extra_library_tab", false));
    }

    @Test
    public void extractOfSeveralArchivesGivesEachItsOwnSubfolder() throws Exception {
        File one = zip("one.zip", "a.txt", "alpha");
        File two = zip("two.zip", "a.txt", "beta");
        File dest = new File(dir, "out");
        // arctosubf gives each archive a subfolder named after it, so the two a.txt files land in
        // one/ and two/ without colliding.
        AppUtils.startCommand(caller, "", dir.getPath(), new String[]{one.getPath(), two.getPath()},
                new Intent().putExtra("destpath", dest.getPath()).putExtra("ovrmode", 89).putExtra("arctosubf", true));
        assertEquals(dest.getPath(), result(run(5)).getStringExtra("destpath"));
        assertEquals("alpha", read(new FileInputStream(new File(dest, "one/a.txt"))));
        assertEquals("beta", read(new FileInputStream(new File(dest, "two/a.txt"))));
    }

    /** The job screen of an extract of arc into dest, started as the app starts it, while its job runs. */
    private BackgroundCommand extract(File arc, File dest) {
        // Same start as an ordinary extract, but the job is left running so the test can answer
        // its prompts.
        AppUtils.startCommand(caller, "", dir.getPath(), new String[]{arc.getPath()},
                new Intent().putExtra("destpath", dest.getPath()).putExtra("ovrmode", 89));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        return Robolectric.buildActivity(BackgroundCommand.class, started.intent).setup().get();
    }

    /** Answers the job's next prompt through the prompt's own screen: its field set to text, then OK. */
    private static <T extends Activity> T answer(BackgroundCommand screen, Class<T> prompt, int field, String text)
            throws Exception {
        // Waits until the job screen has started a prompt, then checks that the prompt is the
        // expected class.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(prompt.getName(), ask.intent.getComponent().getClassName());
        T dialog = Robolectric.buildActivity(prompt, ask.intent).setup().get();
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(R.id.btnok).performClick();
        // Robolectric does not route the prompt's result by itself, so it is handed to the job
        // screen here.
        shadowOf(screen).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return dialog;
    }

    @Test
    public void extractOfAnEncryptedZipAsksForThePassword() throws Exception {
        // The encrypted archive is made first by the app's own compress job.
        compress("secret.zip", 1, new Intent().putExtra("respsw", "pw1".toCharArray()), write("a.txt", "alpha"));
        result(run(4));
        File dest = new File(dir, "plain");
        BackgroundCommand screen = extract(new File(dir, "secret.zip"), dest);
        // answer returns the prompt activity, so its title can be checked afterwards.
        EnterPasswordDialog ask = answer(screen, EnterPasswordDialog.class, R.id.getpsw_edit, "pw1");
        // the prompt names the archive that needs the password
        assertTrue(text(ask, R.id.tv_repair_top_title), text(ask, R.id.tv_repair_top_title).contains("secret.zip"));
        waitFor(() -> screen.retainedFragment.isDone());
        assertEquals("alpha", read(new FileInputStream(new File(dest, "a.txt"))));
    }

    @Test
    public void extractOfARarWithEncryptedHeadersAsksAgainAfterAWrongPassword() throws Exception {
        compress("secret.rar", 0, new Intent().putExtra("respsw", "pw1".toCharArray()).putExtra("resstr", "H"),
                write("a.txt", "alpha"));
        result(run(4));
        File dest = new File(dir, "plain");
        BackgroundCommand screen = extract(new File(dir, "secret.rar"), dest);
        // The first answer is wrong on purpose; the job must raise the prompt again, which the
        // second answer call waits for.
        answer(screen, EnterPasswordDialog.class, R.id.getpsw_edit, "pw2");
        // a wrong password is reported as one, and not kept: the prompt shows again
        answer(screen, EnterPasswordDialog.class, R.id.getpsw_edit, "pw1");
        waitFor(() -> screen.retainedFragment.isDone());
        // The wrong try leaves the bad-password message in the list even though the job later
        // succeeds.
        assertTrue(screen.retainedFragment.msgList.toString(),
                screen.retainedFragment.msgList.contains(screen.getString(R.string.error_bad_psw)));
        assertEquals("alpha", read(new FileInputStream(new File(dest, "a.txt"))));
    }

    @Test
    public void extractOfARarWithAMissingVolumeAsksForIt() throws Exception {
        byte[] data = random("big.bin", 200000);
        // 70000-byte volumes over 200000 bytes give set.part1.rar to set.part3.rar, the names
        // moved below.
        compress("set.rar", 0, new Intent().putExtra("volsize", 70000L), new File(dir, "big.bin"));
        result(run(4));
        // the rest of the set is in another folder
        File moved = new File(dir, "moved");
        assertTrue(moved.mkdirs());
        // Parts 2 and 3 move away, so the job asks for the next volume; only part 2's new path is
        // given, so the job must find part 3 next to it.
        for (String part : new String[]{"set.part2.rar", "set.part3.rar"}) {
            assertTrue(new File(dir, part).renameTo(new File(moved, part)));
        }
        File dest = new File(dir, "out");
        BackgroundCommand screen = extract(new File(dir, "set.part1.rar"), dest);
        answer(screen, AskNextVolumeActivity.class, R.id.asknextvol_name, new File(moved, "set.part2.rar").getPath());
        waitFor(() -> screen.retainedFragment.isDone());
        // The whole file is compared byte for byte, so every volume must have been read.
        assertArrayEquals(data, Files.readAllBytes(new File(dest, "big.bin").toPath()));
    }

    @Test
    public void autoRenameAnsweredOnceAppliesToEveryExistingFile() throws Exception {
        File zip = zip("in.zip", "a.txt", "new a", "b.txt", "new b");
        File dest = new File(dir, "in");
        write("in/a.txt", "old a");
        write("in/b.txt", "old b");
        AppUtils.startCommand(caller, "", dir.getPath(), new String[]{zip.getPath()},
                new Intent().putExtra("destpath", dest.getPath()).putExtra("ovrmode", 63));
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        BackgroundCommand screen = Robolectric.buildActivity(BackgroundCommand.class, started).setup().get();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AskReplaceActivity.class.getName(), ask.intent.getComponent().getClassName());
        // A single answer, "AR", is fed back without building the prompt screen.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("resstr", "AR"));
        waitFor(() -> screen.retainedFragment.isDone());
        // No second prompt, so the one answer also covered b.txt.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // The old files stay, and each new file takes the name with (1) before the extension.
        assertEquals("old a", read(new FileInputStream(new File(dest, "a.txt"))));
        assertEquals("new a", read(new FileInputStream(new File(dest, "a(1).txt"))));
        assertEquals("new b", read(new FileInputStream(new File(dest, "b(1).txt"))));
    }

    @Test
    public void jobThatEndsInTheBackgroundUpdatesItsNotification() throws Exception {
        File zip = zip("in.zip", "a.txt", "new a");
        write("in/a.txt", "old a");
        AppUtils.startCommand(caller, "", dir.getPath(), new String[]{zip.getPath()},
                new Intent().putExtra("destpath", new File(dir, "in").getPath()).putExtra("ovrmode", 63));
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<BackgroundCommand> controller = Robolectric.buildActivity(BackgroundCommand.class, started).setup();
        BackgroundCommand screen = controller.get();
        // the job waits on the replace question while the user sends it to the background
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // Calls the click handler directly with the button view; the pause then takes the screen
        // out of the foreground.
        screen.btnbackground_clicked(screen.findViewById(R.id.btnbackground));
        controller.pause();
        NotificationManager nm = screen.getSystemService(NotificationManager.class);
        // While the job waits, the notification with id 0 opens FileBrowserActivity.
        assertEquals(FileBrowserActivity.class.getName(),
                shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // a progress step is shown in the post that it makes
        screen.notify.updateProgress(40);
        // The step shows up in the notification's extras as EXTRA_PROGRESS.
        assertEquals(40, shadowOf(nm).getNotification(0).extras.getInt(Notification.EXTRA_PROGRESS));
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        // Answering "Y" to the pending replace question lets the job finish.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("resstr", "Y"));
        waitFor(() -> screen.retainedFragment.isDone());
        Notification done = shadowOf(nm).getNotification(0);
        // After the job completes, the same id 0 carries the completed text and a HistoryActivity
        // target.
        assertEquals(screen.getString(R.string.operation_completed), done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(HistoryActivity.class.getName(), shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cleanTestOfAFolderTestsEachArchiveThenReportsSuccess() throws Exception {
        zip("one.zip", "a.txt", "alpha");
        zip("sub/two.zip", "a.txt", "beta");
        write("notes.txt", "not an archive");
        // Passing the folder itself with null options starts the job under request code 6.
        AppUtils.startCommand(caller, "", "", new String[]{dir.getPath()}, null);
        BackgroundCommand screen = run(6);
        // On success the job shows a NoticeMessage under request 40; the screen's result is read
        // only after the notice's result has been fed back.
        ShadowActivity.IntentForResult notice = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NoticeMessage.class.getName(), notice.intent.getComponent().getClassName());
        assertEquals(40, notice.requestCode);
        // Two archives are counted: sub/two.zip is found in the subfolder, and notes.txt is not
        // counted.
        assertEquals(2, screen.retainedFragment.api.totalArcProcessed);
        shadowOf(screen).receiveResult(notice.intent, Activity.RESULT_OK, new Intent());
        Intent result = result(screen);
        assertEquals(0, result.getIntExtra("rarx", -1));
    }

    @Test
    public void testOfADamagedArchiveListsTheErrorAndStaysOpen() throws Exception {
        File zip = zip("bad.zip", "a.txt", "alpha alpha alpha alpha");
        // the packed data of a.txt follows its 30 + 5 byte local header
        try (RandomAccessFile f = new RandomAccessFile(zip, "rw")) {
            // 30 + 5 = 35 header bytes, so offset 36 is the second byte of a.txt's packed data;
            // changing it makes the entry fail the test.
            f.seek(36);
            f.write('X');
        }
        AppUtils.startCommand(caller, "", dir.getPath(), new String[]{zip.getPath()}, null);
        BackgroundCommand screen = run(6);
        // With errors the screen stays open, and its background button shows the copy-errors
        // label.
        assertFalse(screen.isFinishing());
        assertTrue(screen.retainedFragment.errCount > 0);
        assertTrue(screen.retainedFragment.msgList.toString(), screen.retainedFragment.msgList.toString().contains("a.txt"));
        assertEquals(screen.getString(R.string.copy_errors), text(screen, R.id.btnbackground));
        // from 33 messages on, a run of one error code collapses into a "skipped" line
        for (int i = 0; i < 40; i++) {
            // Error messages with code 12 are added directly to the API, 40 times, to push the
            // list well past the collapse point.
            screen.retainedFragment.api.addMessage(12, "read error " + i, true);
        }
        List<String> list = screen.retainedFragment.msgList;
        // After 40 more messages the list has under 20 lines, yet the last message is still kept
        // in full.
        assertTrue(list.toString(), list.size() < 20);
        assertTrue(list.toString(), list.toString().contains(screen.getString(R.string.similar_messages_skipped)));
        assertEquals("read error 39", list.get(list.size() - 1));
        // The counter view shows the current errCount through the total_errors format.
        assertEquals(String.format(screen.getString(R.string.total_errors), screen.retainedFragment.errCount),
                text(screen, R.id.bckcmd_errcount));
    }

    @Test
    public void deleteRemovesTheEntriesFromTheArchive() throws Exception {
        File zip = zip("del.zip", "a.txt", "alpha", "b.txt", "beta");
        RarCore.LibCmdData data = new RarCore.LibCmdData();
        // With job type 4 and request 7, the names in fileNames are removed from arcName.
        data.fileNames = new String[]{"b.txt"};
        data.arcName = zip.getPath();
        result(start(4, data, 7));
        assertEquals(List.of("a.txt"), zipNames(zip));
    }

    @Test
    public void deleteOfFilesRemovesThemFromDisk() throws Exception {
        File a = write("a.txt", "alpha");
        File folder = write("docs/b.txt", "beta").getParentFile();
        File kept = write("c.txt", "gamma");
        SelectionManager.getInstance().getSelectedMap().put(a.getPath(), null);
        SelectionManager.getInstance().getSelectedMap().put(folder.getPath(), null);
        // startCompressTo with an empty name starts a job under request 7 that deletes the
        // selected file and folder; c.txt is not selected and must stay.
        AppUtils.startCompressTo(caller, "");
        result(run(7));
        assertFalse(a.exists());
        assertFalse(folder.exists());
        assertTrue(kept.exists());
    }

    /** Ctrl+V in the browser: the copied selection goes into folder. */
    private void paste(File folder, File... files) {
        // Fills the app's pending-copy singleton as a copy of plain files, with no archive folder
        // and not internal.
        AppUtils.PendingSelection.INSTANCE.fileNames = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            AppUtils.PendingSelection.INSTANCE.fileNames[i] = files[i].getPath();
        }
        AppUtils.PendingSelection.INSTANCE.arcDir = null;
        AppUtils.PendingSelection.INSTANCE.internal = false;
        // the browser clears it when the previous paste returns
        OpenHelper.INSTANCE.busy = false;
        // Opening the destination through OpenHelper is what starts the paste job; the assert
        // fails here if open returns false.
        assertTrue(OpenHelper.INSTANCE.open(caller, null, folder.getPath()));
    }

    @Test
    public void pasteCopiesFilesAndFoldersIntoTheFolder() throws Exception {
        File a = write("a.txt", "alpha");
        File docs = write("docs/b.txt", "beta").getParentFile();
        File dest = new File(dir, "dest");
        assertTrue(dest.mkdirs());
        paste(dest, a, docs);
        // Request code 20; the result's fname is the copied dest/a.txt.
        Intent result = result(run(20));
        assertEquals("alpha", read(new FileInputStream(new File(dest, "a.txt"))));
        assertEquals("beta", read(new FileInputStream(new File(dest, "docs/b.txt"))));
        // A copy, not a move: the source remains.
        assertTrue(a.exists());
        assertEquals(new File(dest, "a.txt").getPath(), result.getStringExtra("fname"));
    }

    @Test
    public void pasteOfAFileIntoItsOwnFolderTakesTheNextFreeNumber() throws Exception {
        File a = write("a.txt", "alpha");
        write("a1.txt", "taken");
        // a.txt cannot reuse its name in its own folder, and a1.txt is taken, so the copy becomes
        // a2.txt.
        paste(dir, a);
        result(run(20));
        assertEquals("taken", read(new FileInputStream(new File(dir, "a1.txt"))));
        assertEquals("alpha", read(new FileInputStream(new File(dir, "a2.txt"))));
    }

    @Test
    public void listingReturnsTheItemsAndTheArchiveInfo() throws Exception {
        File zip = zip("list.zip", "a.txt", "alpha", "docs/b.txt", "beta");
        RarCore.LibCmdData data = new RarCore.LibCmdData();
        data.arcName = zip.getPath();
        // Type 5 with only arcName, under request 8, lists the archive: the items go to
        // RarApp.instance.selectedItems and the archive info comes in the result.
        Intent result = result(start(5, data, 8));
        List<String> names = new ArrayList<>();
        for (ListItem item : RarApp.instance.selectedItems) {
            names.add(item.name);
        }
        assertEquals(List.of("a.txt", "docs/b.txt"), names);
        ArchiveInfoArchive.ArcInfo info = (ArchiveInfoArchive.ArcInfo) result.getSerializableExtra("arcinfo");
        assertEquals(2, info.fileCount);
        // 9 = 5 bytes of "alpha" + 4 bytes of "beta".
        assertEquals(9, info.unpSize);
        // The same format code 1 that compress used for ZIP.
        assertEquals(1, result.getIntExtra("arcfmt", -1));
    }

    @Test
    public void listingANonArchiveReportsABadArchive() throws Exception {
        RarCore.LibCmdData data = new RarCore.LibCmdData();
        data.arcName = write("notes.zip", "not an archive").getPath();
        BackgroundCommand screen = start(5, data, 8);
        // A text file named .zip makes the listing end with retCode 5 and a message that names the
        // file.
        assertEquals(5, screen.retainedFragment.retCode);
        assertTrue(screen.retainedFragment.msgList.toString().contains("notes.zip"));
    }

    @Test
    public void repairWritesTheEntriesThatStillRead() throws Exception {
        File zip = zip("broken.zip", "a.txt", "alpha", "b.txt", "beta beta", "c.txt", "gamma");
        // a ZIP stored in it holds local headers of its own
        ZipParameters stored = new ZipParameters();
        stored.setFileNameInZip("inner.zip");
        // STORE keeps inner.zip's bytes unchanged inside the outer file.
        stored.setCompressionMethod(CompressionMethod.STORE);
        try (ZipFile z = new ZipFile(zip); InputStream in = new FileInputStream(zip("inner.zip", "x.txt", "chi"))) {
            z.addStream(in, stored);
        }
        // the central directory is cut off, so only the local headers still read; b.txt's data, after a.txt's
        // 35 + 7 + 16 bytes (header, data, data descriptor) and its own 35 byte header, is damaged
        try (RandomAccessFile f = new RandomAccessFile(zip, "rw")) {
            // 30 bytes are cut from the end. Then 93 = 35 + 7 + 16 for a.txt plus b.txt's own
            // 35-byte header, so the three bytes go into b.txt's data.
            f.setLength(f.length() - 30);
            f.seek(93);
            f.write(new byte[]{1, 2, 3});
        }
        RepairDialog.startRepairCommand(caller, new String[]{zip.getPath()});
        // The repair job runs under request 17 and writes fixed.broken.zip next to the original.
        run(17);
        File fixed = new File(dir, "fixed.broken.zip");
        // Only entries that still read are kept, and x.txt inside the stored inner.zip is not
        // taken as an entry of its own.
        assertEquals(List.of("a.txt", "c.txt", "inner.zip"), zipNames(fixed));
        try (ZipFile read = new ZipFile(fixed)) {
            assertEquals("gamma", read(read.getInputStream(read.getFileHeader("c.txt"))));
        }
    }

    @Test
    public void renameRenamesTheEntryInTheArchive() throws Exception {
        File zip = zip("ren.zip", "docs/a.txt", "alpha");
        RarCore.LibCmdData data = new RarCore.LibCmdData();
        // fileNames holds the old and the new name as a pair.
        data.fileNames = new String[]{"docs/a.txt", "docs/b.txt"};
        data.arcName = zip.getPath();
        // Type 9 under request 23.
        result(start(9, data, 23));
        assertEquals(List.of("docs/b.txt"), zipNames(zip));
    }

    @Test
    public void commentIsReturnedToTheCaller() throws Exception {
        File zip = zip("cmt.zip", "a.txt", "alpha");
        try (ZipFile z = new ZipFile(zip)) {
            // The comment is written with zip4j; job type 10 under request 26 returns it as
            // arccmt.
            z.setComment("hello");
        }
        RarCore.LibCmdData data = new RarCore.LibCmdData();
        data.arcName = zip.getPath();
        assertEquals("hello", result(start(10, data, 26)).getStringExtra("arccmt"));
    }

    @Test
    public void benchmarkShowsSpeedAndStopsOnCancel() throws Exception {
        caller.startActivityForResult(new Intent(caller, BackgroundCommand.class)
                .putExtra("cmdoptype", 7).putExtra("cmddata", new RarCore.LibCmdData()), 18);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        BackgroundCommand screen = Robolectric.buildActivity(BackgroundCommand.class, started).setup().get();
        // The label's text before any measurement is kept, so the wait can see the first speed
        // update.
        String waiting = text(screen, R.id.bckcmd_curspeed);
        waitFor(() -> !text(screen, R.id.bckcmd_curspeed).equals(waiting));
        // Back opens the cancel dialog; its negative button stops the run.
        screen.onBackPressed();
        screen.cancelDialog.binding.tvNegativeButton.performClick();
        // Waits on the task's own status, since this job is stopped rather than run to its end.
        waitFor(() -> screen.retainedFragment.bckTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(screen.isFinishing());
        // A stopped benchmark finishes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
