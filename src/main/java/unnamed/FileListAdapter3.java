/*
 * Shows files in a RecyclerView as two date sections: one header for files modified since today's
 * midnight and one for all other files, each header followed by its files. filter narrows allItems
 * by name into filteredItems, then buildRows groups those items into groupedItems and flattens
 * them into rows. getItemViewType and onBindViewHolder read rows by position. Per-group selection
 * lives in selectedByGroup; it is rebuilt from item flags by buildRows, from the shared
 * SelectionManager map by refreshSelection, and replaced for a whole group by a header's
 * select-all button. Changing allItems shows nothing until filter runs, since only filter rebuilds
 * rows from it and notifies the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemFileListBinding;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemHeaderRecentFileBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rar.supper.core.ListItem;

public class FileListAdapter3  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by the DateFilter an item was put under, and replaced with a new map on each buildRows
     * call, so holders always read the last rebuild.
     */
    public Map<Object, List<ListItem>> groupedItems = new HashMap<>(); // danh sach item theo tung group
    public List<ListItem> allItems = new ArrayList<>(); //Data thuan. Khong dc dung chung voi filteredItems
    public List<ListItem> filteredItems = new ArrayList<>(); // Dung de loc (filter). Khong dc dung chung voi allItems

    /**
     * Holds DateFilter headers and ListItem files mixed together, always in header-then-items
     * order, as built by buildRows.
     */
    public List<Object> rows = new ArrayList<>();
    public final Context context;

    public FileListAdapter3(Context context) {
        this.context = context;
    }

    /**
     * Type 2 builds a header holder after checking its four views in order, and throws a
     * NullPointerException naming the first one missing. Every other type gets a file row inflated
     * through its binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_header_recent_file, parent, false);
            AppCompatImageView ivSelectedAll = view.findViewById(R.id.iv_selected_all);
            String missingId;
            if (ivSelectedAll != null) {
                TextView tvTitleHeader = view.findViewById(R.id.tv_title_header);
                if (tvTitleHeader != null) {
                    View viewLine = view.findViewById(R.id.view_line);
                    if (viewLine != null) {
                        View viewLine2 = view.findViewById(R.id.view_line2);
                        if (viewLine2 != null) {
                            ItemHeaderRecentFileBinding binding = ItemHeaderRecentFileBinding.bind(view);
                            return new HeaderViewHolder(binding);
                        }
                        missingId = "viewLine2";
                    } else {
                        missingId = "viewLine";
                    }
                } else {
                    missingId = "tvTitleHeader";
                }
            } else {
                missingId = "ivSelectedAll";
            }
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            ItemFileListBinding binding = ItemFileListBinding.inflate(inflater, parent, false);
            return new FileViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder binder = (HeaderViewHolder) holder;

            // Any row that is not a ListItem is a header, so the cast relies on buildRows adding
            // only DateFilter keys.
            DateFilter group = (DateFilter) rows.get(position);
            // Either lookup can be null, for example when nothing in this group is selected yet. A
            // null counts as not all selected, and as a count of zero.
            List<ListItem> selectedItems = selectedByGroup.get(group);
            // Example: a group of 3 files with 3 selected gives isAllSelected true, so a click on
            // the button clears the group; with 2 selected, a click selects all 3.
            List<ListItem> groupItems = groupedItems.get(group);

            // Check da chon tat ca item trong group hay chua
            boolean isAllSelected = selectedItems != null && groupItems != null && selectedItems.size() == groupItems.size();

            int itemCount = groupItems == null ? 0 : groupItems.size();
            // The header string resource takes the group's file count as a format argument, and
            // the result is parsed as HTML so markup in the string is rendered.
            String title = context.getString(group.labelRes, itemCount);
            binder.binding.tvTitleHeader.setText(AppUtils.fromHtmlCompat(title));

            // xu ly su kien khi bam vao nut chon tat ca cua group
            binder.binding.ivSelectedAll.setOnClickListener(v -> {
                // isAllSelected and position are captured at bind time; the toggle's
                // notifyDataSetChanged rebinds the header so they are captured again.
                binder.toggleGroupSelection(isAllSelected, group, position, v);
            });
        } else {
            FileViewHolder binder = (FileViewHolder) holder;
            ListItem item = (ListItem) rows.get(position);
            if (item == null) return;

            binder.item = item;
            // Recomputed on every bind from selectedByGroup through the group that addToGroup
            // recorded, so it overrides the item's earlier flag. For example, after
            // toggleGroupSelection clears a group, each of its rows binds as unselected.
            binder.item.selected = selectedByGroup != null && selectedByGroup.get(item.fileGroup) != null && selectedByGroup.get(item.fileGroup).contains(binder.item);

            int iconResId = FileUtils.getFileIcon(item.type);
            // Cancels any Glide load still tied to this recycled view so an image meant for an
            // earlier row cannot appear on this one.
            Glide.with(context).clear(binder.mBinder.ivThumb);
            // type: 1 = anh, 2 = video, 4 = apk
            if (item.type == 1 || item.type == 2) {
                // tai anh thu nho 65x65, hien icon mac dinh trong luc tai
                Glide.with(context)
                        .load(item.path)
                        .override(65, 65)
                        .placeholder(item.type == 1 ? R.drawable.vector_file_image : R.drawable.vector_file_video)
                        .into(binder.mBinder.ivThumb);
                binder.mBinder.ivThumb.setBackgroundResource(R.drawable.bg_border);
            } else if (item.type == 4) {
                binder.mBinder.ivThumb.setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_transparent));
                // APK rows use the package's own icon when FileUtils can read it, falling back to
                // the generic APK vector.
                Drawable icon = FileUtils.getApkIcon(context, item.path);
                if (icon != null) {
                    binder.mBinder.ivThumb.setImageDrawable(icon);
                } else {
                    binder.mBinder.ivThumb.setImageResource(R.drawable.vector_file_apk);
                }
            } else {
                // Only these other types use iconResId, although it is computed for every file
                // row.
                binder.mBinder.ivThumb.setImageResource(iconResId);
                binder.mBinder.ivThumb.setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_transparent));
            }
            binder.mBinder.tvTitle.setText(item.name);
            // Size and modification date, separated by a middle dot.
            binder.mBinder.tvFileInfo.setText(String.format("%s \u00b7 %s", AppUtils.formatFileSize(item.size), AppUtils.formatDate(item.mtime)));
            // Both the check mark and the whole row reflect selection, so selector drawables on
            // either can style it.
            binder.mBinder.ivSelectStage.setSelected(item.selected);
            binder.mBinder.itemViewGroup.setSelected(item.selected);

            // xy ly su kien khi bam vao tung item
            View stageView = binder.mBinder.ivSelectStage;
            View rootView = binder.mBinder.getRoot();
            // The selector's listener is built with the item and position, the root's with only
            // the position. Both are replaced on each bind because positions shift whenever rows
            // are rebuilt.
            if (stageView != null) {
                stageView.setOnClickListener(new ItemClickListener(this, binder.item, position));     // xy ly su kien khi bam vao stage
            }
            if (rootView != null) {
                rootView.setOnClickListener(new HeaderClickListener(this, position));                        // xy ly su kien khi bam vao item
            }
        }
    }

    /**
     * Decides only by class: any row that is not a ListItem, which in buildRows means a
     * DateFilter, is a header.
     */
    @Override public int getItemViewType(int position) {
        Object row = rows.get(position);

        // 1 = file, 2 = header
        if (row instanceof ListItem) {
            return 1;
        }
        return 2;
    }

    @Override public int getItemCount() {
        // Returns 0 when rows is null.
        return rows == null ? 0 : rows.size();
    }

    /**
     * Empty or null text restores every item of allItems; otherwise an item stays when its
     * lowercased, normalized name contains the lowercased text. Either way rows are rebuilt and
     * the whole list is redrawn.
     */
    public void filter(final String text) {
        if (!TextUtils.isEmpty(text)) {
            // Only the query is lowercased here, while names also pass through NameNormalizer, so
            // a match needs the query already in the form normalize produces.
            String key = text.toLowerCase();
            // With a non-empty query but an empty or null allItems, nothing is rebuilt and rows
            // keep their previous contents.
            if (allItems != null && allItems.size() > 0) {
                filteredItems = new ArrayList<>();
                for (ListItem item : allItems) {
                    // An item whose name or normalization throws is logged and left out of the
                    // results, and the search goes on.
                    try {
                        String itemName = NameNormalizer.normalize(item.name.toLowerCase());
                        if (itemName.contains(key)) {
                            filteredItems.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                buildRows();
                notifyDataSetChanged();
            }
        } else {
            // A fresh list keeps filteredItems from sharing its backing list with allItems.
            filteredItems = new ArrayList<>();
            if (allItems != null) {
                filteredItems.addAll(allItems);
            }

            buildRows();
            notifyDataSetChanged();
        }
    }

    /**
     * Discards groups, selections and rows before regrouping, because addToGroup appends to
     * selectedByGroup and stale entries would otherwise remain.
     */
    public final void buildRows() {
        groupedItems = new HashMap<>();
        selectedByGroup = new HashMap<>();
        rows = new ArrayList<>();
        if (filteredItems == null || filteredItems.isEmpty()) {
            return;
        }
        // 86,400,000 ms, which fits in an int.
        final int MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;

        for (ListItem item : filteredItems) {
            // Midnight of the current day in the default time zone, recomputed for each item.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long midnight = calendar.getTimeInMillis();
            long diff = item.mtime - midnight;
            // Example: a file modified at 09:00 today gives diff 32,400,000, inside the range from
            // 0 to 86,400,000, so it goes to TODAY. A file from yesterday, or one exactly at
            // midnight, goes to THIS_WEEK.
            if (diff > 0 && diff < MILLISECONDS_PER_DAY){
                addToGroup(DateFilter.TODAY, item);
            } else {
                addToGroup(DateFilter.THIS_WEEK, item);
            }
        }

        DateFilter today = null;
        DateFilter older   = null;
        // HashMap key order is unspecified, so the two groups are picked out by name to put TODAY
        // first in rows.
        for (Object o : groupedItems.keySet()) {
            if (!(o instanceof DateFilter)) {
                continue;
            }
            DateFilter grp = (DateFilter) o;
            if (TextUtils.equals(grp.name(), DateFilter.TODAY.name())) {
                today = grp;
            } else {
                // Any key whose name is not TODAY is taken as the older group; buildRows only ever
                // creates THIS_WEEK besides TODAY.
                older = grp;
            }
        }

        // Each group present adds its header, then its files in the order they appeared in
        // filteredItems.
        if (today != null) {
            rows.add(today);
            rows.addAll(groupedItems.get(today));
        }
        if (older != null) {
            rows.add(older);
            rows.addAll(groupedItems.get(older));
        }
    }


    /**
     * The key must be a DateFilter, because selected items are cast to one. Each item is linked
     * back to its group through fileGroup.
     */
    public final void addToGroup(Object key, ListItem item) {
        // A new list is created when the key has none, which is why the list is put back into the
        // map at the end.
        List<ListItem> group = groupedItems.get(key);
        if (group == null) {
            group = new ArrayList<>();
        }

        item.fileGroup = key;// lien ket file voi group

        group.add(item);
        // Neu item da dc lua chon truoc do => them vao selectedByGroup
        if (item.selected) {
            // Carries an existing selection into the freshly reset selectedByGroup.
            setSelectedInGroup((DateFilter) key, item, true);
        }
        groupedItems.put(key, group);
    }


    /**
     * Callback for the hosting screen; in this code only onGroupSelectChanged is called, from
     * toggleGroupSelection, and only when the listener is set.
     */
    public interface SelectionListener {
        void onItemMenuClick(int position);
        void onGroupSelectChanged(int position, boolean isSelected);
        void onItemClick(int position);
    }

    public SelectionListener listener;


    // luu tat ca cac file da chon o tat ca cac group (bao gom TODAY va THIS_WEEK)
    public Map<Object, List<ListItem>> selectedByGroup = new HashMap<>();


    public final void setSelectedInGroup(DateFilter key, ListItem item, boolean selected) {
        // Always puts the list back, so the key stays present even when its list becomes empty.
        // Adding does not check for duplicates, and removal matches by equals.
        List<ListItem> items = selectedByGroup.get(key);
        if (items == null) {
            items = new ArrayList<>();
        }
        if (selected) {
            items.add(item);// them vao list
        } else {
            items.remove(item);// xoa khoi list
        }
        selectedByGroup.put(key, items);
    }


    /**
     * item is set in onBindViewHolder to the ListItem currently shown by this row.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final ItemFileListBinding mBinder;
        public ListItem item;

        public FileViewHolder(ItemFileListBinding binder) {
            super(binder.getRoot());

            mBinder = binder;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ItemHeaderRecentFileBinding binding;
        public HeaderViewHolder(ItemHeaderRecentFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Selects or clears every shown row whose group name matches, mirroring the change into
         * the SelectionManager map by path, then replaces this group's entry in selectedByGroup.
         */
        public void toggleGroupSelection(boolean isAllSelected, DateFilter group, int position, View v) {
            // neu tat ca item da duoc chon thi bo chon het. Ngc lai la duoc chon het
            final boolean setSelected = !isAllSelected;
            ArrayList<ListItem> itemsGroup   = new ArrayList<>(); // cac item trong group
            LinkedHashMap<String, FileItem> selectedItems   = SelectionManager.getInstance().getSelectedMap(); // cac item da duoc chon

            // Walks rows rather than groupedItems, so only the group's files that survived the
            // current filter are changed.
            for (Object row : rows) {
                if (row instanceof ListItem) {
                    ListItem item = (ListItem) row;
                    DateFilter itemGroup = (DateFilter)item.fileGroup;
                    boolean isSameGroup = TextUtils.equals(itemGroup.name(), group.name());
                    if (isSameGroup) {
                        item.selected = setSelected;
                        // neu trang thai item duoc danh dau la true => chen vao list va nguc lai
                        if (setSelected) {
                            itemsGroup.add(item);
                            // The path is stored with a null value; refreshSelection tests
                            // presence with containsKey, so such an entry still counts as
                            // selected.
                            selectedItems.put(item.path, null);
                        } else {
                            selectedItems.remove(item.path);
                        }
                    }
                }
            }
            // select all trong tung group (TODAY, THIS_WEEK)
            selectedByGroup.put(group, itemsGroup);
            // Rebinds every row, so file rows recompute selected from the updated selectedByGroup
            // and the header recaptures isAllSelected.
            notifyDataSetChanged();
            // xy ly su kien khi bam vao group
            if (listener != null) {
                listener.onGroupSelectChanged(position, setSelected);// dung khi xay ra su kien o muc group
            }
        }
    }

    /**
     * Rebuilds selectedByGroup from the shared SelectionManager map, for selection changes made
     * outside this adapter; file rows pick them up when redrawn.
     */
    public void refreshSelection() {
        if (groupedItems == null) return;

        selectedByGroup = new HashMap<>();
        LinkedHashMap<String, FileItem> selectedItems = SelectionManager.getInstance().getSelectedMap();

        for (Object group : groupedItems.keySet()) {
            List<ListItem> listItems = groupedItems.get(group);
            if (listItems == null) continue;

            List<ListItem> temp = new ArrayList<>();
            for (ListItem item : listItems) {
                // Matching is by path alone, so items in one group that share a path are selected
                // together.
                if (selectedItems.containsKey(item.path)) {
                    temp.add(item);
                }
            }

            selectedByGroup.put(group, temp);
        }

        notifyDataSetChanged();
    }


}
