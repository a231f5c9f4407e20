/*
 * Shows one tab's list of ListItem entries in a RecyclerView and keeps their selected flags in
 * step with user taps, a select-all toggle and the shared SelectionManager. The host sets items,
 * viewMode, tabIndex and listener through the public fields. onAttach stores the context, onCreate
 * builds the adapter with it, and onViewCreated wires the toggle and picks a grid or list layout
 * from viewMode. Item taps come back through the ItemClickListener callbacks, user changes are
 * reported to the SelectionListener, and the select-all icon is set to match the items.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.FragmentFilterFileBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rar.supper.core.ListItem;

public class FileListFragment extends RegistrableFragment implements MediaListAdapter.ItemClickListener {
    public FragmentFilterFileBinding binding;
    public MediaListAdapter adapter;
    public Context context;
    public List<ListItem> items;
    /**
     * Read in onViewCreated to choose a grid (1 or 2) or a list layout, so it has to be set before
     * the view is created; setEmptyState reads it too.
     */
    public int viewMode;
    /**
     * Sent back with onEmptyStateChanged and onIndexChanged so the listener can tell which tab
     * reported.
     */
    public int tabIndex;
    public SelectionListener listener;

    /**
     * Implemented by the host; each paths list holds the path of every item the select-all toggle
     * changed.
     */
    public interface SelectionListener {
        void onItemToggled(ListItem item);
        void onItemsSelected(List<String> paths);
        void onItemsDeselected(List<String> paths);
        void onEmptyStateChanged(boolean isEmpty, int index);

        void onIndexChanged(int tabIndex);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the context stored in onAttach, which runs before onCreate; the fragment
        // itself receives the adapter's click and select callbacks.
        adapter = new MediaListAdapter(context);
        adapter.itemClickListener = this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFilterFileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ivSelectAll.setOnClickListener(v -> {
            // With no items there is nothing to toggle, and the icon is left as it is.
            if (adapter == null || adapter.items == null || adapter.items.isEmpty()) {
                return;
            }

            // The direction comes from the current state: if every existing item is already
            // selected the tap clears them, otherwise it selects them.
            boolean shouldSelectAll = !isAllSelected();
            setSelectAllChecked(shouldSelectAll);
            ArrayList<String> paths = new ArrayList<>();
            if (shouldSelectAll) {
                for (ListItem item : adapter.items) {
                    if (item == null || !item.exists()) {
                        continue;
                    }
                    // Only newly selected items are added, so already selected ones are not
                    // reported again; for example, with A selected and B not, paths is [B].
                    if (!item.selected) {
                        item.selected = true;
                        paths.add(item.path);
                    }
                }
                if (listener != null) {
                    listener.onItemsSelected(paths);
                }
            } else {
                for (ListItem item : adapter.items) {
                    if (item == null || !item.exists()) {
                        continue;
                    }
                    // Deselecting reports the path of every existing item, whether or not it was
                    // selected.
                    item.selected = false;
                    paths.add(item.path);
                }
                if (listener != null) {
                    listener.onItemsDeselected(paths);
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
        binding.rvDetailBrowser.setAdapter(adapter);

        // One third of the value AppUtils.getScreenWidth returns, passed with the dp10 spacing to
        // ItemSpaceDecoration.
        int paddingEnd = AppUtils.getScreenWidth(context) / 3;
        int itemSpacing = (int) getResources().getDimension(R.dimen.dp10);
        // View modes 1 and 2 show a three-column grid
        if (viewMode == 1 || viewMode == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 0xffffffff is the int -1; items of that view type fill all three columns,
                    // and every other item takes one column.
                    if (adapter.getItemViewType(position) == 0xffffffff) {
                        return 3;
                    }
                    return 1;
                }
            });
            binding.rvDetailBrowser.setLayoutManager(gridLayoutManager);
            binding.rvDetailBrowser.addItemDecoration(new ItemSpaceDecoration(3, itemSpacing, paddingEnd));
            // Grid modes hide the select-all row and use a transparent background.
            binding.flSelectAll.setVisibility(View.GONE);
            if (context != null) {
                binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_transparent));
            }
        } else {
            LinearLayoutManager llayout = new LinearLayoutManager(context);
            binding.rvDetailBrowser.setLayoutManager(llayout);
            // List mode passes 0 where grid mode passes its column count of 3.
            binding.rvDetailBrowser.addItemDecoration(new ItemSpaceDecoration(0, itemSpacing, paddingEnd));
        }
        binding.rvDetailBrowser.addOnItemTouchListener(new RecyclerTouchListener(context));

        if (listener != null) {
            // Sent once the view is set up, so the host learns which tab is now showing.
            listener.onIndexChanged(tabIndex);
        }
    }

    /**
     * Rebuilds each item's selected flag from the keys of SelectionManager's selected map, matched
     * by item path. It then redraws the list, reports whether the adapter is empty and updates the
     * select-all icon.
     */
    public void refreshSelection() {
        LinkedHashMap<String, FileItem> selectedFiles = SelectionManager.
                getInstance().getSelectedMap();
        // No items or no adapter counts as empty for the listener, and no flags are changed.
        if (items == null || items.isEmpty() || adapter == null) {
            if (listener != null) {
                listener.onEmptyStateChanged(true, tabIndex);
            }
            return;
        }
        // A null or empty selection map clears every flag without looking up each path.
        if (selectedFiles == null || selectedFiles.isEmpty()) {
            for (ListItem item : items) {
                item.selected = false;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onEmptyStateChanged(adapter.getItemCount() == 0, tabIndex);
                }
            }
            setSelectAllChecked(isAllSelected());
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            // Example: map keys {"/a"} with items at "/a" and "/b" leave only the first selected.
            item.selected = selectedFiles.containsKey(item.path);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onEmptyStateChanged(adapter.getItemCount() == 0, tabIndex);
            }
        }
        setSelectAllChecked(isAllSelected());
    }

    /**
     * True only when the adapter holds at least one non-null existing item and every such item is
     * selected; [selected A, missing B] gives true, while [missing B] alone gives false.
     */
    public final boolean isAllSelected() {
        if (adapter == null) {
            return false;
        }
        List<ListItem> adapterItems = adapter.items;
        if (adapterItems == null || adapterItems.isEmpty()) {
            return false;
        }
        boolean anyExisting = false;
        for (ListItem item : adapterItems) {
            // Matches the select-all toggle, which skips null items and items that do not exist.
            if (item == null || !item.exists()) {
                continue;
            }
            anyExisting = true;
            if (!item.selected) {
                return false;
            }
        }
        return anyExisting;
    }

    public final void setSelectAllChecked(boolean checked) {
        // Uses the view binding, so it may only be called after onCreateView.
        binding.ivSelectAll.setSelected(checked);
    }

    public void setEmptyState(boolean isEmpty) {
        binding.llEmpty.getRoot().setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (context != null) {
            int colorId;
            // The background is opaque only in list mode with content; the empty state and grid
            // modes 1 and 2 stay transparent.
            if (isEmpty || viewMode == 2 || viewMode == 1) {
                colorId = R.color.app_color_transparent;
            } else {
                colorId = R.color.app_color_background;
            }
            binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, colorId));
        }
        if (listener != null) {
            listener.onEmptyStateChanged(isEmpty, tabIndex);
        }
    }

    /**
     * Swaps in a new three-column grid or a list layout manager and sets the adapter's gridMode
     * flag before a full redraw. It does nothing until onAttach and onCreate have set the context
     * and adapter.
     */
    public void setGridMode(boolean isGridMode) {
        if (adapter == null || context == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager;
        if (isGridMode) {
            layoutManager = new GridLayoutManager(context, 3);
        } else {
            layoutManager = new LinearLayoutManager(context);
        }
        binding.rvDetailBrowser.setLayoutManager(layoutManager);
        adapter.gridMode = isGridMode;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        ListItem item = adapter.getItem(position);
        // Opening the item is handed to FilePickerActions with the fragment's current context.
        FilePickerActions.openItem(getContext(), item);
    }

    @Override
    public void onItemSelect(int position) {
        ListItem item = adapter.getItem(position);
        if (item == null || items == null || items.isEmpty()) {
            return;
        }
        // Folders never have their own flag flipped, but the listener is still called with them
        // below.
        if (!(item instanceof FolderItem)) {
            item.selected = !item.selected;
            // Only the tapped row is redrawn.
            adapter.notifyItemChanged(position);
        }
        if (listener != null) {
            listener.onItemToggled(item);
        }
        setSelectAllChecked(isAllSelected());
    }

    public void setItems(List<ListItem> items) {
        // Null or empty input shows the empty state and keeps the previous items in place.
        if (items == null || items.isEmpty()) {
            setEmptyState(true);
            return;
        }
        this.items = items;
        if (adapter != null) {
            // The adapter's full list and its displayed list both point to the same list passed in
            // here.
            adapter.items = items;
            adapter.displayItems = items;
            adapter.notifyDataSetChanged();
        }
    }
}
