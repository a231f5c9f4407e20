/*
 * Relays file picker events to an ExtractActivity. Adding a file or clearing the picker updates
 * the activity's adapter selection and refreshes the picker's selected count. Toggling selection
 * switches the picker panel and the browser list's item decoration.
 */
package unnamed;

import android.os.Handler;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityArchiveBinding;

import rar.supper.module.archive.ExtractActivity;
import rar.supper.view.filepicker.FilePickerView;

public class ExtractFilePickerListener implements FilePickerView.Callback {
    public final ExtractActivity activity;

    public ExtractFilePickerListener(ExtractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String file, int status) {
        if (this.activity.adapter != null) {
            this.activity.adapter.deselectPath(file);
        }
        ((ActivityArchiveBinding)this.activity.binding).pickerManage.updateSelectedCount();
    }

    /**
     * When active, pickerManage is hidden (8 is View.GONE, 0 is View.VISIBLE), pendingReload
     * follows the flag, and the decoration is removed. When inactive, resetItemDecoration is
     * posted to the activity's handler, or skipped if that handler is null.
     */
    @Override
    public void onSelectionChanged(boolean isActive) {
        ((ActivityArchiveBinding)this.activity.binding).pickerManage.setVisibility(isActive ? 8 : 0);
        ExtractActivity activity = this.activity;
        activity.pendingReload = isActive;
        if (!isActive) {
            final ExtractActivity activity2 = this.activity;
            Handler handler = activity2.handler;
            if (handler != null) {
                handler.post(() -> activity2.resetItemDecoration());
                return;
            }
            return;
        }
        try {
            ((ActivityArchiveBinding)activity.binding).rvDetailBrowser.removeItemDecoration(activity.itemDecoration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCleared() {
        if (this.activity.adapter != null) {
            this.activity.adapter.deselectAll();
        }
        ((ActivityArchiveBinding)this.activity.binding).pickerManage.updateSelectedCount();
    }

    @Override
    public void onAction(int type) {
    }
}
