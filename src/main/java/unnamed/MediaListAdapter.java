/*
 * Binds displayItems into four layouts chosen per position: a date header, a media thumbnail cell,
 * a grid cell or a list row for other files. Each bind fills in the content, marks the cell from
 * the item's selected flag and attaches new click listeners that report the holder's current
 * position to itemClickListener. The adapter never changes an item's selection itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemFileGridBinding;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemFileListBinding;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemImageHeaderBinding;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemNonMediaGridBinding;

import java.util.Date;
import java.util.List;

import rar.supper.core.ListItem;

/**
 * The list of a FileListFragment page. Date headers (items of type -1) are view type -1, which the
 * grid spans across its width; photos, videos and albums are thumbnail cells; other files are rows,
 * or grid cells in gridMode. A tap opens the item (an album is opened in place) and the check box
 * toggles its selection, both through itemClickListener.
 */
public class MediaListAdapter extends RecyclerView.Adapter<BaseViewHolder<ViewBinding>> {
    public final Context context;
    /**
     * Not read anywhere in this class; a list appears only once it is also set as displayItems.
     */
    public List<ListItem> items;
    /** The rows shown: items, or the current search result. */
    public List<ListItem> displayItems;
    /**
     * Read in getItemViewType and affects only non-media rows; holders already bound keep the old
     * layout until the adapter is notified.
     */
    public boolean gridMode;
    public ItemClickListener itemClickListener;

    /**
     * Both methods receive an adapter position, which is NO_POSITION (-1) if the holder was
     * removed before the click ran.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemSelect(int position);
    }

    public MediaListAdapter(Context context) {
        this.context = context;
    }

    public ListItem getItem(int position) {
        // Returns null for any position outside displayItems, including -1.
        if (displayItems == null || position < 0 || position >= displayItems.size()) return null;
        return displayItems.get(position);
    }

    @Override
    public int getItemCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        if (item.isDummy()) return -1;
        if (!item.isNormalView) return 1;
        return gridMode ? 2 : 3;
    }

    @NonNull
    @Override
    public BaseViewHolder<ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewBinding binding;
        // These choices must agree with onBindViewHolder, which picks its branch by binding class
        // rather than by view type.
        if (viewType == -1) binding = ItemImageHeaderBinding.inflate(inflater, parent, false);
        else if (viewType == 1) binding = ItemFileGridBinding.inflate(inflater, parent, false);
        else if (viewType == 2) binding = ItemNonMediaGridBinding.inflate(inflater, parent, false);
        else binding = ItemFileListBinding.inflate(inflater, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<ViewBinding> holder, int position) {
        ListItem item = getItem(position);
        ViewBinding binding = holder.binding;
        if (binding instanceof ItemImageHeaderBinding) {
            ((ItemImageHeaderBinding) binding).tvImageHeader.setText(DateFormat.getDateFormat(context).format(new Date(item.mtime)));
            return;
        }
        // An album row is a FolderItem and shows its cover image and item count instead of its own
        // path.
        boolean album = item instanceof FolderItem;
        View selector;
        if (binding instanceof ItemFileGridBinding) {
            ItemFileGridBinding cell = (ItemFileGridBinding) binding;
            // The placeholder is the video icon for type 2 and the image icon for any other type,
            // albums included.
            Glide.with(context).load(album ? ((FolderItem) item).coverPath : item.path)
                    .placeholder(item.type == 2 ? R.drawable.vector_file_video : R.drawable.vector_file_image)
                    .into(cell.ivPreview);
            cell.tvMediaName.setVisibility(album ? View.VISIBLE : View.GONE);
            cell.tvMediaName.setText(item.name);
            cell.tvChildCount.setText(album ? String.valueOf(((FolderItem) item).itemCount) : "");
            // item.duration is in milliseconds: 125000 becomes 125 seconds, shown as 02:05; zero
            // or less hides the label.
            cell.tvDuration.setVisibility(item.duration > 0 ? View.VISIBLE : View.GONE);
            cell.tvDuration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
            // An album is opened, never selected.
            cell.ivSelector.setVisibility(album ? View.GONE : View.VISIBLE);
            selector = cell.ivSelector;
        } else if (binding instanceof ItemNonMediaGridBinding) {
            ItemNonMediaGridBinding cell = (ItemNonMediaGridBinding) binding;
            setIcon(cell.ivPreview, item);
            cell.tvFileName.setText(item.name);
            // Both the cell background and the selector reflect item.selected.
            cell.itemViewGroup.setSelected(item.selected);
            selector = cell.ivSelector;
        } else {
            ItemFileListBinding row = (ItemFileListBinding) binding;
            setIcon(row.ivThumb, item);
            row.tvTitle.setText(item.name);
            row.tvFileInfo.setText(AppUtils.formatFileSize(item.size) + " \u00B7 " + AppUtils.formatDate(item.mtime));
            row.itemViewGroup.setSelected(item.selected);
            selector = row.ivSelectStage;
        }
        // Every branch assigns selector, so this single line marks it for all three kinds of cell.
        selector.setSelected(item.selected);
        // Positions are read when clicked, as rows may have moved since they were bound.
        selector.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemSelect(holder.getAdapterPosition());
        });
        binding.getRoot().setOnClickListener(v -> {
            if (itemClickListener == null) return;
            // Album cells hide their selector, so a tap on an album goes to onItemSelect; a tap on
            // any other cell goes to onItemClick.
            if (album) itemClickListener.onItemSelect(holder.getAdapterPosition());
            else itemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    /** A thumbnail for photos and videos, an APK's own icon, else the type's icon. */
    private void setIcon(ImageView view, ListItem item) {
        // Looked up first because it serves both as Glide's placeholder and as the fallback image.
        int icon = FileUtils.getFileIcon(item.type);
        if (item.type == 1 || item.type == 2) {
            Glide.with(context).load(item.path).placeholder(icon).into(view);
            return;
        }
        // Cancels any Glide load still bound to a recycled view, so a late thumbnail cannot
        // overwrite the icon set below.
        Glide.with(context).clear(view);
        // The APK is read during the bind of every type-4 row; a null result falls back to the
        // type icon.
        Drawable apkIcon = item.type == 4 ? FileUtils.getApkIcon(context, item.path) : null;
        if (apkIcon != null) view.setImageDrawable(apkIcon);
        else view.setImageResource(icon);
    }
}
