/*
 * Displays the files in a path-keyed map as rows with a thumbnail, title, info line and remove
 * button. Rows follow the map's insertion order: each bind turns the key set into an array and
 * takes the path at the row position. A path with a known FileItem uses the entry's name and type
 * icon. A path mapped to null is read from the file system for its size or child count and its
 * date, and gets an icon chosen by extension and media type. Row clicks and remove clicks go to
 * listener objects that receive this adapter, the path and the position.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemSelectedItemBinding;

import java.io.File;
import java.util.LinkedHashMap;

import rar.supper.view.roundedview.RoundedImageView;

public class FilePreviewAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Keys are file paths and values may be null; a null map shows no rows. getItemCount and
     * onBindViewHolder read this field directly.
     */
    public LinkedHashMap<String, FileItem> items;
    public ItemListener listener;

    public interface ItemListener {
    }

    public FilePreviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (this.items == null) return;
        // Copying the key set costs time in proportion to the map size on every bind; position 2
        // takes the third inserted path.
        String filePath = this.items.keySet().toArray(new String[0])[position];
        // An empty path returns before anything is set, so a recycled row keeps its previous
        // content and click listeners.
        if (TextUtils.isEmpty(filePath)) return;
        // The listeners capture the path and position as they are at bind time.
        viewHolder.binding.btRemove.setOnClickListener(new RemoveFileClickListener(this, filePath, position));
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, filePath, position));

        File file = new File(filePath);
        FileItem entry = this.items.get(filePath);
        // Clearing first cancels any Glide load still aimed at this recycled image view, so an
        // older image cannot land in the row after the new icon is set.
        Glide.with(context).clear(viewHolder.binding.ivThumb);
        // A known entry sets only the icon and title and clears the info line. The file system is
        // not touched.
        if (entry != null) {
            viewHolder.binding.ivThumb.setImageResource(FileUtils.getFileIcon(entry.type));
            viewHolder.binding.tvTitle.setText((entry.name));
            viewHolder.binding.tvFileInfo.setText("");
        } else {
            int val;
            String sizeBuilder;
            // list() runs for every path and returns null for a non-directory; the count is taken
            // only for directories, where a null result counts as 0 children.
            String[] list = file.list();
            if (file.isDirectory()) {
                val = list == null ? 0 : list.length;
                sizeBuilder = context.getString(R.string.folder_item_count, val);
            } else {
                sizeBuilder = AppUtils.formatFileSize(file.length());
            }

            // The info text is the size or child count, a middle dot, then the formatted
            // modification date.
            viewHolder.binding.tvFileInfo.setText(String.format("%s \u00b7 %s", sizeBuilder, AppUtils.formatDate(file.lastModified())));
            viewHolder.binding.tvTitle.setText((file.getName()));
            if (file.isDirectory()) {
                viewHolder.binding.ivThumb.setImageResource(R.drawable.vector_folder);
            } else {
                String name = new File(filePath).getName();
                // These checks compare the end of the name without a dot, so "myzip" also gets the
                // archive icon.
                if (name.endsWith("zip")) {
                    viewHolder.binding.ivThumb.setImageResource(R.drawable.vector_file_archive);
                } else if (name.endsWith("rar")) {
                    viewHolder.binding.ivThumb.setImageResource(R.drawable.vector_file_archive);
                } else if (!ArchiveUtils.isArchive(name) && !name.endsWith(".rev")) {
                    if (TextUtils.isEmpty(name)) {
                        // val is used only by the fallback branch for other types.
                        val = R.drawable.vector_file_unknow;
                    } else {
                        val = FileUtils.getFileIcon(MediaFileLoader.getFileType(name, FileUtils.getTypeMap()));
                    }
                    // Categories: 1 image, 2 video, 4 apk
                    int category = MediaFileLoader.getFileType(name, FileUtils.getTypeMap());
                    if (category != 1 && category != 2) {
                        if (category == 4) {
                            // Falls back to the generic APK icon when no icon can be read from the
                            // file.
                            Drawable drawable = FileUtils.getApkIcon(context, filePath);
                            if (drawable != null) {
                                viewHolder.binding.ivThumb.setImageDrawable(drawable);
                            } else {
                                viewHolder.binding.ivThumb.setImageResource(R.drawable.vector_file_apk);
                            }
                        } else {
                            viewHolder.binding.ivThumb.setImageResource(val);
                        }
                    } else {
                        // Images and videos load through Glide at 100x100 with a 0.3 thumbnail and
                        // a placeholder chosen by category.
                        Glide.with(context).load(filePath)
                                .placeholder(category == 1 ?
                                        R.drawable.vector_file_image : R.drawable.vector_file_video)
                                .override(100, 100).thumbnail(0.3f).into(viewHolder.binding.ivThumb);
                    }
                } else {
                    viewHolder.binding.ivThumb.setImageResource(R.drawable.vector_file_archive);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is checked for each required child in order, starting from btRemove,
        // and the first missing ID is named in the thrown NullPointerException.
        View v = LayoutInflater.from(context).inflate(R.layout.item_selected_item, parent, false);
        String missingId;
        AppCompatImageView btRemove = ((AppCompatImageView) v.findViewById(R.id.bt_remove));
        if (btRemove != null) {
            ConstraintLayout clItemFile = ((ConstraintLayout) v.findViewById(R.id.cl_item_file));
            if (clItemFile != null) {
                LinearLayout itemViewGroup = ((LinearLayout) v.findViewById(R.id.item_view_group));
                if (itemViewGroup != null) {
                    RoundedImageView ivThumb = ((RoundedImageView) v.findViewById(R.id.iv_thumb));
                    if (ivThumb != null) {
                        LinearLayout layoutInfo = ((LinearLayout) v.findViewById(R.id.layout_info));
                        if (layoutInfo != null) {
                            AppCompatTextView tvFileInfo = ((AppCompatTextView) v.findViewById(R.id.tv_file_info));
                            if (tvFileInfo != null) {
                                AppCompatTextView tvTitle = ((AppCompatTextView) v.findViewById(R.id.tv_title));
                                if (tvTitle != null) {
                                    ItemSelectedItemBinding binding = ItemSelectedItemBinding.bind(v);
                                    return new ItemViewHolder(binding.getRoot(), binding);
                                }
                                missingId = "tvTitle";
                            } else {
                                missingId = "tvFileInfo";
                            }
                        } else {
                            missingId = "layoutInfo";
                        }
                    } else {
                        missingId = "ivThumb";
                    }
                } else {
                    missingId = "itemViewGroup";
                }
            } else {
                missingId = "clItemFile";
            }
        } else {
            missingId = "btRemove";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the bind code direct access to the row's child views.
         */
        public ItemSelectedItemBinding binding;

        public ItemViewHolder(View v, ItemSelectedItemBinding binding) {
            super(v);
            this.binding = binding;
        }
    }
}
