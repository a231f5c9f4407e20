/*
 * Tests the home screen. setUp grants storage permissions, clears the shared SelectionManager and
 * installs MediaRows, through which tests add files with a size and an age in days. startHome then
 * builds MainActivity and waits until the recent list shows a given row count. Tests cover which
 * files the recent list keeps, the selection bar's count, removal and clearing, the extract and
 * compress actions, the exit confirmation and a denied storage permission.
 */
package rar.supper.module.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;

import rar.supper.MediaRows;
import rar.supper.Screen;
import rar.supper.module.compress.config.CompressOptionsActivity;
import rar.supper.module.extract.ExtractOptionsActivity;
import rar.supper.view.filepicker.FilePickerView;
import unnamed.SelectionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MediaRows media;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectionManager.getInstance().clearSelection();
        // Installed per test, so each test's rows start from whatever install() sets up rather
        // than from an earlier test's files.
        media = MediaRows.install();
    }

    MainActivity startHome(int rows) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_recent_file);
        // The list fills after setup, so startHome waits for the exact expected count.
        Screen.until(() -> list.getChildCount() == rows);
        return home;
    }

    @Test
    public void recentListShowsTheKnownFilesOfTheLastDays() throws Exception {
        media.add("report.pdf", 10, 0);
        media.add("old.pdf", 10, 10);
        media.add("notes.xyz", 10, 0);
        media.add("empty.txt", 0, 0);
        media.add("gone.pdf", 10, 0).delete();
        // Only report.pdf is expected. old.pdf is ten days old, notes.xyz has an unrecognised
        // extension, empty.txt is zero bytes and gone.pdf was deleted after its row was added.
        MainActivity home = startHome(1);
        assertEquals(Arrays.asList("report.pdf"), Screen.titles(home.findViewById(R.id.rv_recent_file)));
        assertTrue(Screen.texts(home.findViewById(R.id.recent_data)).contains(home.getString(R.string.home_last_30)));
    }

    @Test
    public void selectionBarCountsRemovesFromTheSlidingListAndClears() throws Exception {
        media.add("a.pdf", 10, 0);
        File b = media.add("b.txt", 10, 1);
        MainActivity home = startHome(2);
        RecyclerView list = home.findViewById(R.id.rv_recent_file);
        FilePickerView bar = home.binding.pickerManage;
        assertEquals(View.GONE, bar.getVisibility());
        list.getChildAt(0).findViewById(R.id.iv_select_stage).performClick();
        list.getChildAt(1).findViewById(R.id.iv_select_stage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("2 selected", bar.views.tvNumberItemSelected.getText().toString());
        // With two items selected, both rename and extract are expected to be disabled.
        assertFalse(bar.views.featureRename.isEnabled() || bar.views.featureExtract.isEnabled());

        bar.views.llBottomCart.performClick();
        Screen.until(() -> bar.views.rvSelectedFile.getChildCount() == 2);
        // Removing the first cart row leaves b.txt, so that row was a.pdf. The count drops to one
        // and rename becomes enabled.
        bar.views.rvSelectedFile.getChildAt(0).findViewById(R.id.bt_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 selected", bar.views.tvNumberItemSelected.getText().toString());
        assertTrue(bar.views.featureRename.isEnabled());
        assertEquals(Arrays.asList(b.getPath()), new ArrayList<>(SelectionManager.getInstance().getSelectedMap().keySet()));
        // The removal must also reach the home list's adapter item and its row view, not just
        // SelectionManager.
        assertFalse(home.filePickerFragment.adapter.visibleItems.get(0).selected);
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_select_stage).isSelected());

        // Deselect-all empties the selection, unticks the remaining row and hides the bar.
        bar.views.btDeselectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SelectionManager.getInstance().getSelectedMap().isEmpty());
        assertFalse(home.filePickerFragment.adapter.visibleItems.get(1).selected);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theBarsExtractAndCompressOpenTheirOptionsForTheSelection() throws Exception {
        File zip = media.add("pack.zip", 10, 0);
        MainActivity home = startHome(1);
        RecyclerView list = home.findViewById(R.id.rv_recent_file);
        list.getChildAt(0).findViewById(R.id.iv_select_stage).performClick();
        FilePickerView bar = home.binding.pickerManage;
        assertTrue(bar.views.featureExtract.isEnabled());

        // With pack.zip selected, extract starts ExtractOptionsActivity with request code 2 and
        // the archive path in "arcname".
        bar.views.featureExtract.performClick();
        ShadowActivity.IntentForResult extract = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ExtractOptionsActivity.class.getName(), extract.intent.getComponent().getClassName());
        assertEquals(2, extract.requestCode);
        assertEquals(zip.getPath(), extract.intent.getStringExtra("arcname"));

        // The selection is still held after the extract click, so compress passes the same path in
        // "selnames" with request code 1.
        bar.views.featureCompress.performClick();
        ShadowActivity.IntentForResult compress = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CompressOptionsActivity.class.getName(), compress.intent.getComponent().getClassName());
        assertEquals(1, compress.requestCode);
        assertEquals(Arrays.asList(zip.getPath()), Arrays.asList(compress.intent.getStringArrayExtra("selnames")));
    }

    @Test
    public void backAsksBeforeLeavingAndOnlyYesCloses() throws Exception {
        MainActivity home = startHome(0);
        // The same activity goes through both rounds, so the "no" round has to leave it running
        // for the "yes" round. Each back press starts ExitDialog for a result, and the dialog's
        // result is fed back by hand.
        for (boolean yes : new boolean[]{false, true}) {
            home.onBackPressed();
            Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
            ExitDialog dialog = Robolectric.buildActivity(ExitDialog.class, ask).setup().get();
            (yes ? dialog.binding.btYes : dialog.binding.btNo).performClick();
            shadowOf(home).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
            assertEquals(yes, home.isFinishing());
        }
    }

    @Test
    public void deniedStorageOpensTheAppSettingsAndLeavesWithoutIt() throws Exception {
        // Only write access is denied, matching the second entry of the grant results passed
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        home.onRequestPermissionsResult(2021, MainActivity.STORAGE_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.title_permission)));
        // Earlier started intents are discarded so that the next one read is the settings intent
        // that the positive button starts.
        shadowOf(home).clearNextStartedActivities();
        dialog.findViewById(R.id.tv_positive_button).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // Pausing and resuming stands for returning from settings still without the permission,
        // after which home is expected to finish.
        controller.pause().resume();
        assertTrue(home.isFinishing());
    }
}
