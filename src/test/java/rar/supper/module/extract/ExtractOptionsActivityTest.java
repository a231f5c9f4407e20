/*
 * Drives the extract-options screen the way the selection bar starts it, then checks what its OK
 * hands back. Before each test, selectAnArchive writes songs.zip under the default folder's Music
 * folder and makes its path the only selected one. open() starts the screen through
 * AppUtils.startExtract from a bare host activity and builds it from the captured intent. Tests
 * press the screen's controls and read the result intent it sets. One test also feeds that result
 * into AppUtils.startArchive to check the background job that the result becomes.
 */
package rar.supper.module.extract;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import rar.supper.core.BackgroundCommand;
import rar.supper.core.RarCore;
import rar.supper.module.filebrowser.SelectFileActivity;
import unnamed.AppUtils;
import unnamed.FileUtils;
import unnamed.SelectionManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtractOptionsActivityTest {
    /**
     * Rebuilt by selectAnArchive before every test, so each test gets its own host to capture
     * started screens.
     */
    Activity host;
    /**
     * Absolute path of the archive file, which is the one selected path and the one file that the
     * extract job names.
     */
    String archive;

    @Before
    public void selectAnArchive() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        File folder = new File(FileUtils.getDefaultDir(), "Music");
        folder.mkdirs();
        File file = new File(folder, "songs.zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is a short fixed byte sequence; these tests check folders, names and
            // modes, not what would be unpacked.
            out.write(new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
        archive = file.getAbsolutePath();
        // SelectionManager is reached through getInstance and outlives a single test, so paths
        // selected earlier are cleared before this archive is added.
        SelectionManager.getInstance().clearSelection();
        // Only the key is set: the archive's path is the selection, and its value is left null.
        SelectionManager.getInstance().getSelectedMap().put(archive, null);
    }

    /** Opens the options the way the selection bar's extract does. */
    ExtractOptionsActivity open() {
        AppUtils.startExtract(host, archive, new String[]{archive});
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The options screen is expected under request code 2; FileBrowserTest expects the same
        // code when a sent archive leads here.
        assertEquals(2, started.requestCode);
        // Building from the captured intent gives the screen exactly the extras that startExtract
        // put in.
        return Robolectric.buildActivity(ExtractOptionsActivity.class, started.intent).setup().get();
    }

    @Test
    public void okReturnsTheFolderAndModeThatBecomeTheExtractJob() {
        ExtractOptionsActivity options = open();
        // With no folder chosen in Settings, the folder starts at Download.
        assertEquals(FileUtils.getDefaultExtractDir(), options.binding.edtFolderName.getText().toString());
        // The name starts as the archive's name and the time.
        String name = options.binding.editFileName.getText().toString();
        // Only the prefix is checked because the time part changes from run to run: songs.zip
        // gives a name starting "songs_".
        assertTrue(name, name.startsWith("songs_"));
        options.binding.ivBrowseFolder.performClick();
        ShadowActivity.IntentForResult browse = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(SelectFileActivity.class.getName(), browse.intent.getComponent().getClassName());
        // The trailing slash lets chosen + name form a path directly, e.g. ".../Unpacked/" +
        // "songs_…", which is the destination expected below.
        String chosen = FileUtils.getDefaultDir() + "/Unpacked/";
        // The picker answers under the "browseres" extra, the same key that the picker tests in
        // FileBrowserTest read.
        shadowOf(options).receiveResult(browse.intent, Activity.RESULT_OK, new Intent().putExtra("browseres", chosen));
        options.binding.getextrOverwriteSkip.performClick();
        options.binding.btnok.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        Intent result = shadowOf(options).getResultIntent();
        assertEquals(chosen + name, result.getStringExtra("destpath"));
        // Unpacked did not exist before; pressing OK made the chosen folder.
        assertTrue(new File(chosen).isDirectory());
        // The full destination, not only the folder, becomes the first entry of the path history.
        assertEquals(chosen + name, AppUtils.prefStringsRead(AppUtils.getSharedPref(), "ExtrPathHistory").get(0));

        AppUtils.startArchive(host, "", FileUtils.getDefaultDir(), result);
        ShadowActivity.IntentForResult job = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(5, job.requestCode);
        assertEquals(BackgroundCommand.class.getName(), job.intent.getComponent().getClassName());
        // The job is expected to carry operation type 2 and, below, the selected archive, the
        // destination, overwrite mode 78 after the skip choice, and displayExtracted set.
        assertEquals(2, job.intent.getIntExtra("cmdoptype", 0));
        RarCore.LibCmdData cmd = job.intent.getParcelableExtra("cmddata");
        assertArrayEquals(new String[]{archive}, cmd.fileNames);
        assertEquals(chosen + name, cmd.destPath);
        assertEquals(78, cmd.overwriteMode);
        assertTrue(cmd.displayExtracted);
    }

    @Test
    public void eachOverwriteChoiceHasItsMode() {
        ExtractOptionsActivity options = open();
        options.binding.btnok.performClick();
        // With no overwrite choice pressed, the default mode is 63.
        assertEquals(63, shadowOf(options).getResultIntent().getIntExtra("ovrmode", 0));

        // A fresh screen, so the earlier default test leaves no choice behind.
        options = open();
        options.binding.getextrOverwriteAll.performClick();
        options.binding.btnok.performClick();
        assertEquals(89, shadowOf(options).getResultIntent().getIntExtra("ovrmode", 0));
    }

    @Test
    public void aNameTheFileSystemRefusesReturnsNothing() {
        ExtractOptionsActivity options = open();
        // A colon in the name is what makes the destination unusable here.
        options.binding.editFileName.setText("a:b");
        options.binding.btnok.performClick();
        // The screen stays open: OK did not finish it, so no result reaches the caller.
        assertFalse(options.isFinishing());
    }
}
