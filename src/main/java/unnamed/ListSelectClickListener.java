package unnamed;

import android.view.View;
import android.widget.Toast;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import java.util.Iterator;
import java.util.LinkedHashMap;

import rar.supper.core.ListItem;

/**
 * One button with two roles. In decorated mode it toggles select-all over the list; otherwise it
 * opens or closes the options popup (sort by, new folder).
 */
public class ListSelectClickListener extends ClickListener{
    public final ArchiveBrowserPresenter host;

    public ListSelectClickListener(ArchiveBrowserPresenter host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if(host.decorated){
            int numOfItem = 0;
            if(host.recyclerView != null && host.recyclerView.getAdapter()!=null){
                numOfItem= host.recyclerView.getAdapter().getItemCount();
            }
            // An empty list only shows a toast, and the selection stays unchanged.
            if(numOfItem ==0){
                Toast.makeText(host.activity,R.string.empty_folder, Toast.LENGTH_SHORT).show();
                return;
            }

            // Select every item, or clear the selection of every item
            try {
                LinkedHashMap<String, FileItem> selectedItems = SelectionManager.getInstance().getSelectedMap();
                if(host.recyclerView != null){
                    FileListAdapter adapter = (FileListAdapter) host.recyclerView.getAdapter();
                    if(adapter != null){
                        // The direction is decided once before the loop, so every item moves the
                        // same way.
                        boolean selectAll = adapter.shouldSelectAll();
                        Iterator<ListItem> iterator = adapter.visibleItems.iterator();
                        while (iterator.hasNext()){
                            FileItem item = iterator.next();
                            // The null ad slot is no item.
                            if (item == null) continue;
                            if(selectAll){
                                // Keys are item paths and values are null, so the LinkedHashMap
                                // works as an ordered set.
                                selectedItems.put(item.path, null);
                                item.selected = true;
                                continue;
                            }
                            selectedItems.remove(item.path);
                            item.selected = false;
                        }
                        // The list and the selection bar are refreshed once, after all items change.
                        adapter.notifyDataSetChanged();
                        host.binding.pickerManage.updateSelectedCount();
                    }
                }
            } catch (Exception e) {
                // Any failure, including an adapter that is not a FileListAdapter, is logged, and
                // the click has no further effect.
                e.printStackTrace();
            }
        }
        else {
                if(host.optionsPopup!=null){
                    if(host.optionsPopup.isShowing()){
                        host.optionsPopup.dismiss();
                    }else {
                        host.optionsPopup.show();
                    }

                }
        }
    }
}
