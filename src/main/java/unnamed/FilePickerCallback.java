/*
 * Passes FilePickerView events on to MainActivity: it clears selected flags in the recent-file
 * adapter of the activity's picker fragment and shows or hides the pickerManage view. Both adapter
 * handlers return quietly if the fragment, its adapter or the visible list is not there yet.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityMainBinding;

import rar.supper.module.main.MainActivity;
import rar.supper.view.filepicker.FilePickerView;

public class FilePickerCallback implements FilePickerView.Callback {

    public final MainActivity activity;

    public FilePickerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int type) {
    }

    @Override
    public void onItemAdded(String path, int pickerSize) {
        FilePickerFragment pickerFragment = activity.filePickerFragment;
        if (pickerFragment == null) {
            return;
        }
        RecentFileAdapter adapter = pickerFragment.adapter;
        if (adapter == null || adapter.visibleItems == null) {
            return;
        }
        for (int index = 0; index < adapter.visibleItems.size(); index++) {
            if (TextUtils.equals(path, adapter.visibleItems.get(index).path)) {
                adapter.visibleItems.get(index).selected = false;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onSelectionChanged(boolean isSelectionEmpty) {
        ActivityMainBinding binding = (ActivityMainBinding) activity.binding;
        // pickerManage is visible only while the picker selection has entries.
        binding.pickerManage.setVisibility(isSelectionEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCleared() {
        FilePickerFragment pickerFragment = activity.filePickerFragment;
        if (pickerFragment == null) {
            return;
        }
        RecentFileAdapter adapter = pickerFragment.adapter;
        if (adapter == null || adapter.visibleItems == null) {
            return;
        }
        for (int index = 0; index < adapter.visibleItems.size(); index++) {
            // Every visible item is unselected, followed by a single full redraw.
            adapter.visibleItems.get(index).selected = false;
        }
        adapter.notifyDataSetChanged();
    }
}
