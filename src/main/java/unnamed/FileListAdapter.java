/*
 * Backs a RecyclerView of file rows that can be filtered by name and selected, using two lists:
 * allItems, the full source given to setItems, and visibleItems, the rows actually shown.
 * Selection lives both in each item's selected flag and in the shared SelectionManager map keyed
 * by path. refreshSelection and filterItems copy the map onto the flags, while selectAll,
 * deselectAll and deselectPath update both. A null entry in visibleItems marks an ad slot, which
 * gets its own view type and holder. Subclasses supply the bind hooks and may adjust each row
 * after the common binding.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemFileListBinding;
import com.elnodex.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Abstract adapter class for displaying and managing a list of file items
 * in a RecyclerView. Supports filtering, selection, and view recycling
 * for both normal file items and optional ad views.
 * <p>
 * Generic type {@code T} must extend {@link FileItem}.
 *
 * @param <T> The type of file entry (must extend FileItem)
 */
public abstract class FileListAdapter<T extends FileItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Rows currently shown, in order. Adapter positions index into this list, and a null entry is
     * an ad slot.
     */
    public List<T> visibleItems = new ArrayList<>();
    /**
     * Full unfiltered source. It holds the caller's list by reference and may be null until
     * setItems receives a list.
     */
    public List<T> allItems;
    /**
     * Last query passed to filterItems; showAllItems and setItems reset it to empty.
     */
    public String filterQuery;
    /**
     * When true, the per-row select box is hidden and no click listener is attached to it.
     */
    public boolean hideSelectionBox;
    public boolean selectionMode;
    /**
     * Ad shown in the ad row, set by setAdView.
     */
    public NativeAdView adView;

    public FileListAdapter(Context context) {
        this.context = context;
    }

    public List<T> getSelectedItems() {
        List<T> selectedItems = new ArrayList<>();
        // Only visible rows are scanned, so selected items hidden by the current filter are not
        // returned; ad slots are skipped.
        for (T item : visibleItems) {
            if (item != null && item.selected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * True while some visible item is unselected, so that select-all selects rather than clears.
     */
    public boolean shouldSelectAll() {
        // An empty list returns false. Ad slots count as neither selected nor unselected.
        for (T item : visibleItems) {
            if (item != null && !item.selected) return true;
        }
        return false;
    }

    public abstract void bindItem(T item, int position);

    public abstract void bindItemWithSelection(T item, int position, boolean selected);

    /**
     * Lets subclasses adjust the views of a bound item.
     */
    public abstract void bindItemView(ItemFileListBinding binding, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (visibleItems == null) return;
        T entry;
        // getItemViewType decides this branch: a file row reads its entry by position, and any
        // other holder binds the shared ad view.
        if (holder instanceof FileListAdapter.FileViewHolder) {
            entry = visibleItems.get(position);
            if (entry == null) return;

            var ext = entry.path;
            var fileResId = FileUtils.getFileIcon(entry.type);
            // Cancels any image load still pending from the item this recycled holder showed
            // before, so a late result cannot land on the new row.
            Glide.with(context).clear(((FileViewHolder) holder).binding.ivThumb);
            switch (entry.type) {
                // Types 1 and 2 load a 65 by 65 thumbnail from the path, with an image or video
                // placeholder and an unknown-file icon on error. Type 4 uses the drawable from
                // FileUtils.getApkIcon, or a fixed icon when that is null. Any other type shows
                // its type icon on a transparent background.
                case 1, 2 -> {
                    Glide.with(context).load(ext)
                        .override(65, 65)
                        .error(R.drawable.vector_file_unknow)
                        .placeholder(entry.type == 1 ? R.drawable.vector_file_image : R.drawable.vector_file_video)
                        .into(((FileViewHolder) holder).binding.ivThumb);
                }
                case 4 -> {
                    Drawable drawable = FileUtils.getApkIcon(context, ext);
                    if (drawable != null)
                        ((FileViewHolder) holder).binding.ivThumb.setImageDrawable(drawable);
                    else
                        ((FileViewHolder) holder).binding.ivThumb.setImageResource(R.drawable.vector_file_apk);
                }
                default -> {
                    ((FileViewHolder) holder).binding.ivThumb.setImageResource(fileResId);
                    ((FileViewHolder) holder).binding.ivThumb.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.app_color_transparent));
                }
            }
            ((FileViewHolder) holder).binding.tvTitle.setText(entry.name);
            bindFileInfo(((FileViewHolder) holder).binding.tvFileInfo, entry);
            // With selectionMode set, the row is drawn unselected and without its select box.
            // Otherwise both follow the item's flag, and the box shows unless hideSelectionBox is
            // set.
            if (selectionMode) {
                ((FileViewHolder) holder).binding.itemViewGroup.setSelected(false);
                ((FileViewHolder) holder).binding.ivSelectStage.setVisibility(View.GONE);
            } else {
                ((FileViewHolder) holder).binding.ivSelectStage.setSelected(entry.selected);
                ((FileViewHolder) holder).binding.itemViewGroup.setSelected(entry.selected);
                ((FileViewHolder) holder).binding.ivSelectStage.setVisibility(this.hideSelectionBox ? View.GONE : View.VISIBLE);
            }

            // Call overridable view binder before setting click listeners
            bindItemView(((FileViewHolder) holder).binding, entry);

            // Listeners are rebound on every bind because they capture this item and position.
            this.bindClickListeners(((FileViewHolder) holder).binding, entry, position);
        } else {
            ((AdViewHolder) holder).bind(adView);
        }
    }

    protected void bindClickListeners(ItemFileListBinding binding, T item, int position) {
        var quickCheckView = binding.ivSelectStage;
        var rootView = binding.getRoot();
        // The select box gets its listener only while it is shown. The whole row always gets an
        // ItemLongClickListener as its click listener.
        if (quickCheckView != null && !this.hideSelectionBox) {
            quickCheckView.setOnClickListener(new SelectableItemClickListener(this, item, position));
        }

        if (rootView != null) {
            rootView.setOnClickListener(new ItemLongClickListener(this, item, position));
        }
    }

    /**
     * Builds the secondary line as size or folder count, a middle dot, then the last-modified
     * date. Type 30 is treated as a folder: a null listing counts 0, and names starting with a dot
     * are skipped unless the hidden-files preference is on. For example, a folder holding a, b and
     * .c shows 2 with the preference off and 3 with it on. Any error is only logged and leaves the
     * text unchanged, since setText comes last.
     */
    protected void bindFileInfo(TextView txtInfo, FileItem item) {
        try {
            String installedDate;
            int countFile = 0;
            var file = new File(item.path);
            var setting = AppUtils.getSharedPref();
            var showHiddenFile = setting.getBoolean("prefs_hidden_files", false);
            if (item.type == 30) {
                var folder = new File(item.path);
                var files = folder.listFiles();
                if (files != null) {
                    if (showHiddenFile)
                        countFile = files.length;
                    else {
                        int total = 0;
                        var listFile = files;
                        for (var file1 : listFile)
                            if (!file1.getName().startsWith(".")) {
                                countFile = ++total;
                            }
                    }
                }
            }
            installedDate = AppUtils.formatDate((file.lastModified()));
            txtInfo.setText(String.format("%s \u00B7 %s", item.type == 30 ?
                this.context.getString(R.string.folder_item_count, countFile) :
                AppUtils.formatFileSize(item.size), installedDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 builds a frame holding a placeholder ad, with side margins of px12 and a top
        // margin of px8; AdViewHolder.bind later replaces it when given a non-null ad. Other types
        // inflate a file row that is not attached to the parent, as RecyclerView requires.
        if (viewType == 2) {
            FrameLayout adContainer = new FrameLayout(parent.getContext());
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(-1, -2);
            int hPadding = FileUtils.getDimenPx(this.context, R.dimen.px12);
            adParams.setMargins(hPadding, FileUtils.getDimenPx(this.context, R.dimen.px8), hPadding, 0);
            NativeAdView placeholderAd = new NativeAdView(this.context);
            placeholderAd.setLayoutAdContentBackground(R.color.white);
            placeholderAd.setAdBackgroundColor(R.color.white);
            adContainer.addView(placeholderAd);
            adContainer.setLayoutParams(adParams);
            return new AdViewHolder(adContainer);
        }
        ItemFileListBinding adapterBinding = ItemFileListBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new FileViewHolder(adapterBinding);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, as inserted by setAdView, selects ad type 2; every other entry is type 1.
        if (visibleItems.get(position) == null) return 2;
        return 1;
    }

    @Override
    public int getItemCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    public void refreshSelection() {
        // With no source list this binds an empty list. Otherwise it copies the shared map onto
        // every item's flag, then resets to the full list, which also drops any filter and any ad
        // slot.
        if (allItems == null) {
            setItems(null);
            return;
        }
        LinkedHashMap<String, FileItem> selectedMap = SelectionManager.getInstance().getSelectedMap();
        for (T item : allItems) item.selected = selectedMap.containsKey(item.path);
        setItems(allItems);
    }

    public void filterItems(String query) {
        filterQuery = query;
        LinkedHashMap<String, FileItem> selectedMap = SelectionManager.getInstance().getSelectedMap();
        // Case-insensitive: the lowercased query is searched for inside the value that
        // NameNormalizer.normalize returns for the lowercased name. Flags are refreshed for every
        // item, including those filtered out, and a name that throws is logged and left out. A
        // null or empty query shows all items. If there are no source items, only filterQuery
        // changes and the view is not notified.
        if (!TextUtils.isEmpty(query)) {
            var queryLower = query.toLowerCase();
            if (this.allItems != null && this.allItems.size() > 0) {
                if (visibleItems == null) {
                    visibleItems = new ArrayList<>();
                }
                visibleItems.clear();
                for (T item : allItems) {
                    item.selected = selectedMap.containsKey(item.path);
                    try {
                        if (NameNormalizer.normalize(item.name.toLowerCase()).contains(queryLower))
                            visibleItems.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                notifyDataSetChanged();
            }
        } else showAllItems();
    }

    public void showAllItems() {
        filterQuery = "";
        // A fresh copy of allItems, so later edits to visibleItems never reach allItems, and any
        // filter or ad slot is dropped.
        this.visibleItems = new ArrayList<>();
        if (this.allItems != null) {
            this.visibleItems.addAll(this.allItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list as allItems and shows a copy of it; null shows nothing.
     */
    public void setItems(List<T> items) {
        filterQuery = "";
        this.allItems = items;
        this.visibleItems = new ArrayList<>();
        if (items != null) {
            this.visibleItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Selects visible rows only, adding each newly selected path to the map with a null value, so
     * the map acts as a set of paths. Rows that are already selected and ad slots are skipped, so
     * existing map entries keep their values.
     */
    public void selectAll() {
        LinkedHashMap<String, FileItem> selectedMap = SelectionManager.getInstance().getSelectedMap();
        if (visibleItems == null || visibleItems.isEmpty()) return;
        for (T item : visibleItems) {
            if (item == null || item.selected) continue;
            item.selected = true;
            selectedMap.put(item.path, null);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears only the first visible row whose path equals the text, and removes that path from the
     * map. A path hidden by the filter stays selected in both places.
     */
    public void deselectPath(String text) {
        LinkedHashMap<String, FileItem> selectedMap = SelectionManager.getInstance().getSelectedMap();
        if (visibleItems == null || visibleItems.isEmpty() || TextUtils.isEmpty(text)) return;
        for (T item : visibleItems) {
            if (item != null && TextUtils.equals(item.path, text)) {
                item.selected = false;
                selectedMap.remove(item.path);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Only visible rows are cleared, so selections hidden by the current filter remain in the map
     * and on their items.
     */
    public void deselectAll() {
        LinkedHashMap<String, FileItem> selectedMap = SelectionManager.getInstance().getSelectedMap();
        if (visibleItems == null || visibleItems.isEmpty()) return;
        for (T item : visibleItems) {
            if (item == null || !item.selected) continue;
            item.selected = false;
            selectedMap.remove(item.path);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds visibleItems from allItems, dropping any filter, and inserts a null ad slot at
     * position 1, or at 0 when the list is empty. For example, rows A and B become A, ad, B.
     * allItems must not be null here, and the adapter is not notified, so the change shows only
     * after the next refresh.
     */
    public void setAdView(NativeAdView adView) {
        this.adView = adView;
        this.visibleItems.clear();
        this.visibleItems.addAll(this.allItems);
        if (this.visibleItems.isEmpty())
            this.visibleItems.add(0, null);
        else
            this.visibleItems.add(1, null);
    }

    public class FileViewHolder extends BaseViewHolder<ItemFileListBinding> {
        public FileViewHolder(ItemFileListBinding itemView) {
            super(itemView);
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout adFrame;

        public AdViewHolder(FrameLayout view) {
            super(view);
            this.adFrame = view;
        }

        /**
         * A null ad leaves the placeholder as it is. The ad is detached from any earlier parent
         * first, because a view can have only one parent, and then it replaces the frame's
         * contents inside a rounded card.
         */
        public void bind(NativeAdView adView) {
            if (adView == null) return;
            if (adView.getParent() != null) {
               ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adFrame.removeAllViews();
            var context = this.itemView.getContext();
            CardView cardView = new CardView(context);
            cardView.setRadius((float)FileUtils.getDimenPx(context, R.dimen.px4));
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gray_3));
            cardView.setUseCompatPadding(true);
            cardView.addView(adView);
            adFrame.addView(cardView);
        }
    }
}
