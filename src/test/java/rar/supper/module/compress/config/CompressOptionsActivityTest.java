/*
 * Exercises CompressOptionsActivity from the side that launches it: a plain host activity selects
 * one text file, opens the options as the selection bar does, fills the form through its views and
 * checks the result intent, or passes it to AppUtils.startAddArchive to inspect the compress job.
 * Profiles live in the app database, which setup empties of every stored profile. The screen loads
 * them asynchronously, so each open waits until the profile name leaves No_fill. Dialogs started
 * for a result are built from their intents and their results fed back by hand.
 */
package rar.supper.module.compress.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import rar.supper.core.BackgroundCommand;
import rar.supper.core.RarCore;
import rar.supper.database.AppDatabase;
import rar.supper.dialog.ProfilesAddDialog;
import rar.supper.module.Device;
import rar.supper.module.filebrowser.SelectFileActivity;
import unnamed.ArchivingOptions;
import unnamed.AppUtils;
import unnamed.ArchiveDao;
import unnamed.FileUtils;
import unnamed.SelectionManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompressOptionsActivityTest {
    /**
     * Plain activity that starts the options and receives their result.
     */
    Activity host;
    String source;

    @Before
    public void selectAFile() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(FileUtils.getDefaultDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("some notes".getBytes());
        }
        source = file.getAbsolutePath();
        SelectionManager.getInstance().clearSelection();
        // SelectionManager is a shared instance that outlives each test, so it is cleared before
        // this one path is put in.
        SelectionManager.getInstance().getSelectedMap().put(source, null);
        // Each test starts from a new profile table.
        ArchiveDao profiles = AppDatabase.getInstance(host).queryDB();
        for (String name : profiles.getAllArchiveName()) {
            profiles.deleteProfileByName(name);
        }
    }

    /** Opens the options the way the selection bar's compress does, and waits for the profiles. */
    CompressOptionsActivity open() {
        // startRepair is what launches the options, for request code 1, from the given paths.
        AppUtils.startRepair(host, new String[]{source}, "", false);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        CompressOptionsActivity options = Robolectric.buildActivity(CompressOptionsActivity.class, started.intent)
                .setup().get();
        // profileName stays No_fill until the profiles have loaded.
        Device.until(() -> !"No_fill".equals(options.profile.profileName));
        return options;
    }

    @Test
    public void okReturnsTheOptionsThatBecomeTheCompressJob() {
        CompressOptionsActivity options = open();
        options.generalFragment.binding.editFileName.setText("backup");
        options.generalFragment.binding.rbFormatZip.performClick();
        options.generalFragment.binding.itemUsePassword.performClick();
        options.generalFragment.binding.edtPasswordName.setText("secret");
        options.generalFragment.binding.ivBrowseFolder.performClick();
        ShadowActivity.IntentForResult browse = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(SelectFileActivity.class.getName(), browse.intent.getComponent().getClassName());
        // The folder comes back in the browseres extra with a trailing slash, so the archive path
        // is simply folder plus name.
        String folder = FileUtils.getDefaultDir() + "/Archives/";
        shadowOf(options).receiveResult(browse.intent, Activity.RESULT_OK, new Intent().putExtra("browseres", folder));
        // OK only sets the result; startAddArchive below turns it into the job.
        options.binding.btnok.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        Intent result = shadowOf(options).getResultIntent();
        AppUtils.startAddArchive(host, result);
        ShadowActivity.IntentForResult job = shadowOf(host).getNextStartedActivityForResult();
        // The job runs in BackgroundCommand, started for request code 4 with cmdoptype 1 and the
        // options parcelled in cmddata.
        assertEquals(4, job.requestCode);
        assertEquals(BackgroundCommand.class.getName(), job.intent.getComponent().getClassName());
        assertEquals(1, job.intent.getIntExtra("cmdoptype", 0));
        RarCore.LibCmdData cmd = job.intent.getParcelableExtra("cmddata");
        assertEquals(folder + "backup.zip", cmd.arcName);
        // The test never makes the Archives folder, yet it exists once the job is built.
        assertTrue(new File(folder).isDirectory());
        // ZIP is format 1, whereas the RAR 4 test below sees 0.
        assertEquals(1, cmd.arcFormat);
        assertFalse(cmd.rar4);
        assertArrayEquals(new String[]{source}, cmd.fileNames);
        // The activity wipes its own copy once the result is handed on.
        assertArrayEquals("secret".toCharArray(), cmd.password);
        // The password also turns on header encryption; no method was set, so 3 comes from the
        // form's starting state.
        assertTrue(cmd.encryptHeaders);
        assertEquals(3, cmd.compMethod);
    }

    @Test
    public void rar4WithVolumesReturnsARar4ArchiveAndRemembersTheVolumeSize() {
        CompressOptionsActivity options = open();
        options.generalFragment.binding.editFileName.setText("parts");
        options.generalFragment.binding.rbFormatRar4.performClick();
        // The volume size is entered in megabytes: 5 becomes 5 × 1024 × 1024 = 5,242,880 bytes.
        options.advancedOptionsFragment.views.editVolsize.setText("5");
        options.binding.btnok.performClick();

        Intent result = shadowOf(options).getResultIntent();
        // With no folder chosen the archive goes to the default archive folder, and RAR 4 keeps
        // the .rar extension.
        assertEquals(FileUtils.getDefaultArchiveDir() + "parts.rar", result.getStringExtra("arcname"));
        assertEquals(0, result.getIntExtra("arcfmt", -1));
        assertTrue(result.getBooleanExtra("rar4", false));
        assertEquals(5L * 1024 * 1024, result.getLongExtra("volsize", 0));
        // RAR 4 caps the dictionary at 4 MB.
        int dictionary = result.getIntExtra("dictsize", 0);
        assertTrue(dictionary + " bytes", dictionary >= 1024 * 1024 && dictionary <= 4 * 1024 * 1024);
        // The volume size also becomes the first entry of the vollist preference.
        assertEquals("5242880", AppUtils.prefStringsRead(AppUtils.getSharedPref(), "vollist").get(0));
    }

    @Test
    public void anIncompleteFormReturnsNothing() {
        CompressOptionsActivity options = open();
        options.generalFragment.binding.itemUsePassword.performClick();
        options.binding.btnok.performClick();
        // OK does nothing while the password box is checked but empty; the screen stays open.
        assertFalse("a checked password with no text", options.isFinishing());

        // Unchecking the password removes that reason, leaving the colon in the name as the only
        // one.
        options.generalFragment.binding.itemUsePassword.performClick();
        options.generalFragment.binding.editFileName.setText("a:b");
        options.binding.btnok.performClick();
        assertFalse("a name the file system refuses", options.isFinishing());
    }

    /** The profile popup's rows, laid out as the user sees them. */
    RecyclerView profileRows(CompressOptionsActivity options) {
        options.generalFragment.binding.itemProfile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = options.generalFragment.dialog.binding.rcvOptionPdfFile;
        // Exact width and unbounded height make the list lay out each row, so getChildAt reaches
        // the last one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 800, rows.getMeasuredHeight());
        return rows;
    }

    ArchivingOptions stored(String name) {
        // Reads the database directly rather than the screen, so callers poll it with Device.until
        // while a write may still be pending.
        return AppDatabase.getInstance(host).queryDB().getProfileByName(name);
    }

    @Test
    public void aProfileIsSavedChosenAndDeleted() {
        CompressOptionsActivity options = open();
        options.generalFragment.binding.rbFormatZip.performClick();
        RecyclerView rows = profileRows(options);
        // The last row adds a profile under a name the user gives.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.cl_container).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(13, ask.requestCode);
        ProfilesAddDialog dialog = Robolectric.buildActivity(ProfilesAddDialog.class, ask.intent).setup().get();
        EditText name = dialog.findViewById(R.id.profadd_name);
        name.setText("Default setting");
        dialog.findViewById(R.id.btnok).performClick();
        // Default setting is already taken, so the dialog refuses it and stays open.
        assertFalse("a name in use", dialog.isFinishing());
        name.setText("zip profile");
        dialog.findViewById(R.id.btnok).performClick();
        // The dialog's result is passed back by hand; the screen then stores the current form,
        // ZIP, under that name in the background.
        shadowOf(options).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Device.until(() -> stored("zip profile") != null);
        assertEquals(1, stored("zip profile").arcFormat);

        // A new screen starts on the default profile; choosing the saved one sets the form to ZIP.
        options = open();
        // RAR being checked shows the saved ZIP did not carry over to the new screen.
        assertTrue(options.generalFragment.binding.rbFormatRar.isChecked());
        rows = profileRows(options);
        // Row positions follow profileNames, so its index picks the matching child; the same index
        // is reused below to delete it.
        int row = options.profileNames.indexOf("zip profile");
        rows.getChildAt(row).findViewById(R.id.cl_container).performClick();
        assertTrue(options.generalFragment.binding.rbFormatZip.isChecked());
        assertEquals("zip profile", options.generalFragment.binding.tvProfileName.getText().toString());

        // Saving after a change stores the form in the profile shown.
        options.generalFragment.binding.rbFormatRar4.performClick();
        options.generalFragment.binding.ivSaveProfile.performClick();
        // Saving asks for confirmation in a dialog; its positive button writes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_button).performClick();
        // RAR 4 is stored as format 0 with the rar4 flag set.
        Device.until(() -> stored("zip profile").rar4);
        assertEquals(0, stored("zip profile").arcFormat);
        assertTrue(stored("zip profile").rar4);

        rows = profileRows(options);
        // The popup is opened again so the delete icon of the same row can be clicked.
        rows.getChildAt(row).findViewById(R.id.iv_delete).performClick();
        Device.until(() -> stored("zip profile") == null);
        assertNull(stored("zip profile"));
        // The screen's own name list drops the profile too, not only the database.
        assertFalse(options.profileNames.contains("zip profile"));
    }
}
