/*
 * Checks that the extract folder and extract mode chosen in settings are the values the extract
 * code later reads. The helper passes an archive to AppUtils.startExtract and reads the destpath
 * extra of the activity started for a result. The test picks a folder through SelectFileActivity's
 * folder-only browser and confirms ExtractOptionsActivity opens in it. It then switches the mode
 * row to Always and checks that an archive outside that folder moves into it.
 */
package rar.supper.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import rar.supper.Screen;
import rar.supper.module.extract.ExtractOptionsActivity;
import rar.supper.module.filebrowser.SelectFileActivity;
import unnamed.AppUtils;
import unnamed.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The extract destination that the extract code picks for the archive. */
    static String extractDestination(Activity activity, File archive) {
        // Only the started intent is read. The activity it names is never run here, so nothing is
        // extracted.
        AppUtils.startExtract(activity, "", new String[]{archive.getPath()});
        return shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("destpath");
    }

    @Test
    public void choosesTheExtractFolderAndModeThatExtractReads() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView rows = settings.binding.rvSetting;
        shadowOf(Looper.getMainLooper()).idle();
        // Before any choice the rows show the default extract folder. Screen.texts is also the
        // failure message, so a mismatch prints every row's text.
        assertTrue(Screen.texts(rows), Screen.texts(rows).contains(FileUtils.getDefaultExtractDir()));

        // Child 2 is the folder row and child 1 the mode row, as the clicks in this test use them.
        rows.getChildAt(2).performClick();
        Intent browse = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(SelectFileActivity.class.getName(), browse.getComponent().getClassName());
        assertTrue(browse.getBooleanExtra("browseflonly", false));
        File chosen = new File(Environment.getExternalStorageDirectory(), "Unpacked");
        // Returns the browser's result as if Unpacked had been picked, under the browseres extra
        // that the settings screen reads.
        shadowOf(settings).receiveResult(browse, Activity.RESULT_OK, new Intent().putExtra("browseres", chosen.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.texts(rows).contains(chosen.getPath()));
        // the extract options start in the chosen folder and extract into it
        AppUtils.startExtract(settings, "", new String[]{new File(chosen, "a.zip").getPath()});
        ExtractOptionsActivity options = Robolectric.buildActivity(ExtractOptionsActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(chosen.getPath(), options.binding.edtFolderName.getText().toString());
        options.binding.btnok.performClick();
        // The returned destpath is a subfolder of the chosen folder, so its parent is what gets
        // compared.
        assertEquals(chosen.getPath(), new File(shadowOf(options).getResultIntent().getStringExtra("destpath")).getParent());

        // The default mode, Temp, keeps an archive from outside the app's folder beside it.
        File archive = new File(Environment.getExternalStorageDirectory(), "Download/photos.zip");
        // Under Temp the destination is the archive's own folder plus its name without the
        // extension, here Download/photos.
        assertEquals(archive.getParent() + "/photos", extractDestination(settings, archive));

        rows.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 of the mode list is Always, as the stored value checked next shows.
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Always", AppUtils.getSharedPref().getString("prefs_def_extr_mode", null));
        assertEquals("Always", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_setting_des)).getText().toString());
        // Under Always the same archive now goes into the chosen folder, as Unpacked/photos.
        assertEquals(chosen.getPath() + "/photos", extractDestination(settings, archive));
    }
}
