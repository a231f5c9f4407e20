/*
 * Exercises the recent-files screen over rows installed through MediaRows. The list groups files
 * under day headers, and the search box filters them without regard to case. A header's select-all
 * control and each row's check feed the shared SelectionManager, and the selection bar counts,
 * lists, removes and clears those picks. Tests wait with Screen.until for the first load, then
 * idle the main looper after each action so the adapter has rebound before rows are read.
 */
package rar.supper.module.recent;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rar.supper.MediaRows;
import rar.supper.Screen;
import rar.supper.view.filepicker.FilePickerView;
import unnamed.SelectionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecentActivityTest {
    MediaRows media;
    File today, week;

    @Before
    public void setUp() throws Exception {
        // Granted before any activity is built, since the screen reads shared storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // SelectionManager is a single shared instance, so picks left from an earlier test would
        // otherwise show up in the counts below.
        SelectionManager.getInstance().clearSelection();
        media = MediaRows.install();
        today = media.add("today.pdf", 10, 0);
        week = media.add("week.txt", 10, 3);
        // This third entry is added but must not appear: start waits for exactly four rows, the
        // two headers and two files.
        media.add("old.pdf", 10, 9);
    }

    /** Group headers and file names, in the order the list shows them. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.tv_title_header);
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Children with neither view are skipped, so a position in this list can be lower than
            // the child index. The tests below use child 2 for today.pdf, child 3 for the This
            // week header and child 4 for week.txt.
            if (header != null || title != null) {
                rows.add((header != null ? header : title).getText().toString());
            }
        }
        return rows;
    }

    RecentActivity start() throws Exception {
        RecentActivity recent = Robolectric.buildActivity(RecentActivity.class).setup().get();
        // The list fills asynchronously, so this waits until both headers and both files are
        // bound.
        Screen.until(() -> rows(recent.binding.rvDetailBrowser).size() == 4);
        return recent;
    }

    @Test
    public void recentGroupsByDaySearchesAndSelectsAGroup() throws Exception {
        RecentActivity recent = start();
        RecyclerView list = recent.binding.rvDetailBrowser;
        assertEquals(Arrays.asList("Today", "today.pdf", "This week", "week.txt"), rows(list));

        recent.binding.toolbar.ivSearch.performClick();
        recent.binding.toolbar.edSearch.setText("WEEK");
        // Idling runs the work the text change posted, so the filtered list is bound before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("This week", "week.txt"), rows(list));

        recent.binding.toolbar.edSearch.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // Child 3 is the This week header. Its select-all control picks only that group's file,
        // which the next asserts confirm by path, by the row checks and by the bar's count.
        list.getChildAt(3).findViewById(R.id.iv_selected_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(week.getPath()), new ArrayList<>(SelectionManager.getInstance().getSelectedMap().keySet()));
        assertTrue(list.getChildAt(4).findViewById(R.id.iv_select_stage).isSelected());
        assertFalse(list.getChildAt(2).findViewById(R.id.iv_select_stage).isSelected());
        assertEquals(View.VISIBLE, recent.binding.pickerManage.getVisibility());
        assertEquals("1 selected", recent.binding.pickerManage.views.tvNumberItemSelected.getText().toString());

        // Clicking the row body rather than its check opens the file with a VIEW intent whose data
        // ends in its name.
        list.getChildAt(2).performClick();
        Intent open = shadowOf(recent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().toString(), open.getData().toString().endsWith("/today.pdf"));
    }

    @Test
    public void theSelectionBarRemovesAndClearsTheRowsChecks() throws Exception {
        RecentActivity recent = start();
        RecyclerView list = recent.binding.rvDetailBrowser;
        // Checks both files one at a time: today.pdf at child 2, then week.txt at child 4.
        list.getChildAt(2).findViewById(R.id.iv_select_stage).performClick();
        list.getChildAt(4).findViewById(R.id.iv_select_stage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilePickerView bar = recent.binding.pickerManage;
        assertEquals("2 selected", bar.views.tvNumberItemSelected.getText().toString());

        // Opens the bar's list of picked files. Its rows bind asynchronously, hence the wait for
        // two of them.
        bar.views.llBottomCart.performClick();
        Screen.until(() -> bar.views.rvSelectedFile.getChildCount() == 2);
        // The first picked entry is today.pdf. Removing it in the bar must also clear its check in
        // the main list, because both views follow the same SelectionManager state.
        bar.views.rvSelectedFile.getChildAt(0).findViewById(R.id.bt_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(week.getPath()), new ArrayList<>(SelectionManager.getInstance().getSelectedMap().keySet()));
        assertFalse(list.getChildAt(2).findViewById(R.id.iv_select_stage).isSelected());
        assertTrue(list.getChildAt(4).findViewById(R.id.iv_select_stage).isSelected());

        // Deselect all empties the selection, and the remaining row check goes off with it.
        bar.views.btDeselectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.getChildAt(4).findViewById(R.id.iv_select_stage).isSelected());
    }
}
