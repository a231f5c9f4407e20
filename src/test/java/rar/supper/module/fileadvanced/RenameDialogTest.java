/*
 * Tests the rename dialog for a file on disk and for an entry of an open archive. For a file the
 * dialog renames it itself, moves its history record along, and asks through a NoticeMessage
 * before replacing a file that already has the new name. For an archive entry it starts a
 * BackgroundCommand job and answers only when that job's result comes back. Every test starts from
 * docs/old.txt holding "old text".
 */
package rar.supper.module.fileadvanced;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import rar.supper.core.BackgroundCommand;
import rar.supper.core.RarCore;
import rar.supper.core.msg.NoticeMessage;
import rar.supper.database.AppDatabase;
import rar.supper.module.Device;
import unnamed.HistoryEntry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RenameDialogTest {
    Activity host;
    File docs;
    File old;

    @Before
    public void aFileOnDisk() throws Exception {
        // docs sits under freshly mounted storage; old.txt is written again for each test.
        docs = new File(Device.mountStorage(), "docs");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        docs.mkdirs();
        old = new File(docs, "old.txt");
        Files.write(old.toPath(), "old text".getBytes());
    }

    /** Opens the dialog the way the selection bar's rename does and types the new name. */
    RenameDialog renameTo(String name) {
        RenameDialog.startRenamePath(host, old.getAbsolutePath());
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The rename dialog is expected under request code 22.
        assertEquals(22, started.requestCode);
        RenameDialog dialog = Robolectric.buildActivity(RenameDialog.class, started.intent).setup().get();
        EditText field = dialog.findViewById(R.id.getstring_string);
        // The field starts with the current name, so this checks the prefill before replacing it.
        assertEquals("old.txt", field.getText().toString());
        field.setText(name);
        dialog.findViewById(R.id.btnok).performClick();
        return dialog;
    }

    @Test
    public void renamesTheFileAndItsHistory() throws Exception {
        // blockingAwait makes the history row exist before the rename starts, so the test can see
        // it follow the file.
        AppDatabase.getInstance(host).queryDB().insertEntityRX(new HistoryEntry(13, old.getAbsolutePath())).blockingAwait();
        RenameDialog dialog = renameTo("new.txt");
        // The rename finishes asynchronously; the dialog finishes only after it is done.
        Device.until(dialog::isFinishing);

        File renamed = new File(docs, "new.txt");
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals(renamed.getAbsolutePath(), result.getStringExtra("fname"));
        // The result carries the new path under "fname" and the previous path under "old_path".
        assertEquals(old.getAbsolutePath(), result.getStringExtra("old_path"));
        assertFalse(old.exists());
        assertEquals("old text", new String(Files.readAllBytes(renamed.toPath())));
        // Exactly one history entry is found under the new path.
        assertEquals(1, AppDatabase.getInstance(host).queryDB().getEntyties(renamed.getAbsolutePath()).size());
    }

    @Test
    public void anExistingNameIsReplacedOnlyAfterTheUserAgrees() throws Exception {
        File taken = new File(docs, "taken.txt");
        Files.write(taken.toPath(), "other text".getBytes());
        RenameDialog dialog = renameTo("taken.txt");
        // The question is asked before anything changes: taken.txt still holds its own text.
        ShadowActivity.IntentForResult ask = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(NoticeMessage.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals("other text", new String(Files.readAllBytes(taken.toPath())));

        // RESULT_OK from the notice counts as the user agreeing to replace.
        shadowOf(dialog).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
        Device.until(dialog::isFinishing);
        assertFalse(old.exists());
        // taken.txt now holds old.txt's content and old.txt is gone.
        assertEquals("old text", new String(Files.readAllBytes(taken.toPath())));
    }

    @Test
    public void afterAReplaceThatFailedAnotherExistingNameIsAskedForAgain() throws Exception {
        // a folder with a file in it can't be replaced by the file
        File folder = new File(docs, "folder");
        folder.mkdirs();
        Files.write(new File(folder, "in.txt").toPath(), "inside".getBytes());
        RenameDialog dialog = renameTo("folder");
        ShadowActivity.IntentForResult ask = shadowOf(dialog).getNextStartedActivityForResult();
        shadowOf(dialog).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
        // Replacing a non-empty folder fails: the dialog reports it under request code 44 and
        // old.txt stays.
        assertEquals(44, shadowOf(dialog).getNextStartedActivityForResult().requestCode);
        assertTrue(old.exists());

        File taken = new File(docs, "taken.txt");
        Files.write(taken.toPath(), "other text".getBytes());
        ((EditText) dialog.findViewById(R.id.getstring_string)).setText("taken.txt");
        dialog.findViewById(R.id.btnok).performClick();
        // The earlier agreement does not carry over: the new clash asks again under code 45 and
        // taken.txt is left untouched.
        assertEquals(45, shadowOf(dialog).getNextStartedActivityForResult().requestCode);
        assertEquals("other text", new String(Files.readAllBytes(taken.toPath())));
    }

    @Test
    public void anEntryInAnArchiveIsRenamedByTheJobAndAnsweredWhenItEnds() {
        // The extras that startRenameItem gives for an entry of an open archive
        String archive = new File(docs, "box.zip").getAbsolutePath();
        // Instead of a path, the dialog gets the archive's path, the entry's path inside it and
        // whether the entry is a folder.
        Intent intent = new Intent(host, RenameDialog.class).putExtra("arcname", archive)
                .putExtra("fname", "inner/a.txt").putExtra("dir", false);
        RenameDialog dialog = Robolectric.buildActivity(RenameDialog.class, intent).setup().get();
        ((EditText) dialog.findViewById(R.id.getstring_string)).setText("b.txt");
        dialog.findViewById(R.id.btnok).performClick();

        ShadowActivity.IntentForResult job = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(23, job.requestCode);
        assertEquals(BackgroundCommand.class.getName(), job.intent.getComponent().getClassName());
        // The rename job is expected under request code 23 with operation type 9.
        assertEquals(9, job.intent.getIntExtra("cmdoptype", 0));
        RarCore.LibCmdData cmd = job.intent.getParcelableExtra("cmddata");
        assertEquals(archive, cmd.arcName);
        // The job gets the old and new entry paths as a pair, and the new name keeps the entry's
        // folder: "inner/" + "b.txt".
        assertArrayEquals(new String[]{"inner/a.txt", "inner/b.txt"}, cmd.fileNames);
        // The dialog waits for the job and does not finish on OK.
        assertFalse(dialog.isFinishing());

        shadowOf(dialog).receiveResult(job.intent, Activity.RESULT_OK, new Intent());
        assertTrue(dialog.isFinishing());
        // Once the job answers OK, the dialog finishes with the entry's new path.
        assertEquals("inner/b.txt", shadowOf(dialog).getResultIntent().getStringExtra("fname"));
    }
}
