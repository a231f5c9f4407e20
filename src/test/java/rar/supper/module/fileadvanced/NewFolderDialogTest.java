/*
 * Tests the new-folder dialog as the browser opens it for a docs folder on mounted storage. The
 * dialog's OK only returns a full path, either its own suggestion or the typed name.
 * NewFolderDialog.createFolder, which the browser calls with that answer, then creates the folder
 * or reports a clash with an existing one.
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

import rar.supper.core.msg.NoticeMessage;
import rar.supper.module.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewFolderDialogTest {
    Activity host;
    File docs;

    @Before
    public void aFolderOnDisk() {
        // docs is created fresh under the mounted storage for each test, so the dialog always has
        // a real parent folder.
        docs = new File(Device.mountStorage(), "docs");
        docs.mkdirs();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the dialog the way the browser's new folder does and returns what its OK gives. */
    Intent nameAndOk(String name) {
        NewFolderDialog.startNewFolder(host, docs.getAbsolutePath());
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The dialog is expected under request code 19.
        assertEquals(19, started.requestCode);
        NewFolderDialog dialog = Robolectric.buildActivity(NewFolderDialog.class, started.intent).setup().get();
        EditText field = dialog.findViewById(R.id.getstring_string);
        // Passing null leaves the field as the dialog filled it, so the caller can read its
        // suggestion.
        if (name != null) {
            field.setText(name);
        }
        dialog.findViewById(R.id.btnok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        return shadowOf(dialog).getResultIntent();
    }

    @Test
    public void makesTheFolderTheUserNames() {
        Intent result = nameAndOk("Work");
        String folder = result.getStringExtra("foldername");
        // The answer is the absolute path inside docs, not the bare name.
        assertEquals(new File(docs, "Work").getAbsolutePath(), folder);
        // What the browser does with the dialog's answer.
        NewFolderDialog.createFolder(host, folder);
        // The folder exists only after createFolder; the dialog itself made nothing.
        assertTrue(new File(docs, "Work").isDirectory());
    }

    @Test
    public void aTakenNameIsNeitherSuggestedNorMadeAgain() {
        String template = host.getString(R.string.new_folder_template);
        new File(docs, template).mkdir();
        String suggested = nameAndOk(null).getStringExtra("foldername");
        // Because the template name is taken, the suggestion is the template with "1" appended.
        assertEquals(new File(docs, template + "1").getAbsolutePath(), suggested);

        NewFolderDialog.createFolder(host, new File(docs, template).getAbsolutePath());
        ShadowActivity.IntentForResult error = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(NoticeMessage.class.getName(), error.intent.getComponent().getClassName());
        // Creating a folder that already exists starts a NoticeMessage under request code 44
        // instead of succeeding silently.
        assertEquals(44, error.requestCode);
    }
}
