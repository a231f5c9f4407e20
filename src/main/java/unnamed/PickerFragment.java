package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.FragmentFilterFileBinding;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rar.supper.core.ListItem;

/**
 * One tab of LibraryFragment: the history rows of the created archives (types 13 zip and 14 rar)
 * or of the extracted folders (type 30). Clicks go to the owner.
 */
public class PickerFragment extends BaseBindingFragment<FragmentFilterFileBinding> implements ListActionCallbacks {
    public boolean isCompressed;
    public LibraryFragment owner;
    public ListItemView adapter;
    // 3 = time, the order the history loader sorts by.
    public int sortType = 3;

    @Override
    public ViewBinding createBinding() {
        return FragmentFilterFileBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        adapter = new ListItemView(context);
        adapter.listener = owner;
        binding.flSelectAll.setVisibility(View.GONE);
        binding.rvDetailBrowser.setLayoutManager(new LinearLayoutManager(context));
        binding.rvDetailBrowser.setAdapter(adapter);
        refresh();
    }

    /** Loads the tab's rows from the history table again. */
    public void refresh() {
        if (context != null) {
            new DbFileLoader(context, this).loadFiles(isCompressed ? new int[]{13, 14} : new int[]{30});
        }
    }

    /** Redraws the check boxes from the shared selection. */
    public void reload() {
        if (adapter != null) {
            adapter.refreshSelection();
        }
    }

    /** A rename: the row at path takes the new path and its file name. */
    public void addItem(String path, String newPath) {
        if (adapter == null || adapter.allItems == null) {
            return;
        }
        for (Object row : adapter.allItems) {
            ListItem item = (ListItem) row;
            if (TextUtils.equals(item.path, path)) {
                item.path = newPath;
                item.name = new File(newPath).getName();
            }
        }
        adapter.refreshSelection();
    }

    /** 1 name, 2 size, 3 time; the search filter stays. */
    public void setSortType(int type) {
        sortType = type;
        if (adapter == null || adapter.allItems == null) {
            return;
        }
        Collections.sort(adapter.allItems, new FileItem.SortComparator(type));
        adapter.filterItems(adapter.filterQuery);
    }

    public final void showItems(List<ListItem> items) {
        List<ListItem> rows = new ArrayList<>(items);
        Collections.sort(rows, new FileItem.SortComparator(sortType));
        adapter.allItems = rows;
        adapter.refreshSelection();
        binding.llEmpty.getRoot().setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // The loader hands one type's rows to onItemsLoaded and several types' to onSelectionChanged.
    @Override
    public void onItemsLoaded(List<ListItem> items) {
        showItems(items);
    }

    @Override
    public void onSelectionChanged(List<ListItem> selectedItems) {
        showItems(selectedItems);
    }

    // Called with the load's subscription; the load only fills this tab, so it is not cancelled.
    @Override
    public void onError(Disposable error) {
    }

    // A failed load leaves the tab empty.
    @Override
    public void onRefresh() {
        showItems(new ArrayList<>());
    }

    @Override
    public void onClearSelection() {
        showItems(new ArrayList<>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectionUpdated(FilePickerUpdateEvent event) {
        reload();
    }
}
