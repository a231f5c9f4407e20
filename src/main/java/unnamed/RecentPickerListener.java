/*
 * Keeps the recent-files activity's adapter selection and layout in step with file picker events.
 * Each callback reads the adapter, binding or handler from the activity when it runs, and the
 * adapter callbacks return early when there is no adapter.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivityRecentBinding;

import rar.supper.core.ListItem;
import rar.supper.module.recent.RecentActivity;
import rar.supper.view.filepicker.FilePickerView;

public class RecentPickerListener implements FilePickerView.Callback {

  public final RecentActivity activity;

  public RecentPickerListener(RecentActivity recentActivity) {
    this.activity = recentActivity;
  }

  @Override
  public void onItemAdded(String fileItem, int fileType) {
    FileListAdapter3 mAdapter = activity.adapter;
    if(mAdapter == null) return;
    List<ListItem> mList = mAdapter.allItems;
    if(mList == null || mList.isEmpty()) return;
    // Finds the first listed item whose path equals the given string; no match or an empty list
    // leaves the selection unchanged.
    ListItem item = null;
    for(ListItem item2 : mList) {
      if(TextUtils.equals(fileItem, item2.path)) {
        item = item2;
        break;
      }
    }
    if(item == null) return;

    // Removes the item from its own group's selection list; a group with no list is skipped, but
    // the adapter still refreshes.
    Map<Object, List<ListItem>> selected = mAdapter.selectedByGroup;
    if(selected != null) {
      List<ListItem> mList2 = selected.get(item.fileGroup);
      if(mList2 != null) {
        mList2.remove(item);
      }
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onSelectionChanged(boolean selectionMode) {
    ActivityRecentBinding b = activity.binding;
    b.pickerManage.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
    activity.pendingLoad = selectionMode;
    // Leaving selection mode posts the decoration refresh to run after the current message;
    // entering it removes the decoration instead.
    if(!selectionMode) {
      Handler h = activity.handler;
      if(h != null) {
        h.post(() -> activity.refreshItemDecoration());
      }
      return;
    }
    try {
      b.rvDetailBrowser.removeItemDecoration(activity.itemDecoration);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCleared() {
    FileListAdapter3 mAdapter = activity.adapter;
    if(mAdapter != null) {
      // Clears every group's selection by replacing the map with a new empty one.
      mAdapter.selectedByGroup = new HashMap<>();
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onAction(int action) {
  }
}
