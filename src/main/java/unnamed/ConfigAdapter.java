/*
 * Shows a list of string entries in a RecyclerView, one item_config_compress row per entry.
 * setItems copies the caller's list into the adapter's own list and, in footer mode, appends an
 * empty string that binds as an add row. onBindViewHolder picks one of three rows: the add row, a
 * plain row for any other empty string, or a named row that is tinted when it equals selectedItem
 * and may show a delete icon. Clicks and deletes go to itemActionListener, and a delete also
 * removes the entry from items and notifies the RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemConfigCompressBinding;

import java.util.ArrayList;
import java.util.List;

public class ConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 上下文引用
    public final Context context;
    // 数据源
    public List<String> items;
    // 是否在末尾显示添加项
    public boolean showAddButton;

    /**
     * Compared with each row's text using TextUtils.equals to pick the highlight colour; a new
     * value only shows once the rows are rebound.
     */
    public String selectedItem;

    /**
     * 构造方法
     */
    public ConfigAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建 ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_config_compress, parent, false);
        String missingId;
        // Required child views are checked in layout order, and the first missing one names the
        // exception; e.g. with both cl_profile and iv_delete absent, the message ends in
        // clProfile.
        ConstraintLayout contentLayout = view.findViewById(R.id.cl_container);
        if (contentLayout != null) {
            ConstraintLayout profileLayout = view.findViewById(R.id.cl_profile);
            if (profileLayout != null) {
                AppCompatImageView avatarView = view.findViewById(R.id.iv_avatar);
                if (avatarView != null) {
                    AppCompatImageView deleteView = view.findViewById(R.id.iv_delete);
                    if (deleteView != null) {
                        LinearLayout addProfileLayout = view.findViewById(R.id.ll_add_profile);
                        if (addProfileLayout != null) {
                            TextView nameView = view.findViewById(R.id.tv_name);
                            if (nameView != null) {
                                // The inflated root is cast to ConstraintLayout, so the layout's
                                // root must be one or this throws ClassCastException.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                ItemConfigCompressBinding binding = ItemConfigCompressBinding.bind(rootLayout);
                                return new ConfigViewHolder(binding);
                            }
                            missingId = "tvName";
                        } else {
                            missingId = "llAddProfile";
                        }
                    } else {
                        missingId = "ivDelete";
                    }
                } else {
                    missingId = "ivAvatar";
                }
            } else {
                missingId = "clProfile";
            }
        } else {
            missingId = "clContainer";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 数据源绑定到 ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConfigViewHolder vh = (ConfigViewHolder) holder;
        // While items is still null nothing is bound, which matches getItemCount returning 0.
        if (items != null) {
            String value = items.get(position);
            if (TextUtils.isEmpty(value)) {
                // An empty string is the add row only in footer mode and only at the last index;
                // e.g. with [a, b, ""] index 2 becomes the add row and reports ("", -1) when
                // clicked.
                if (showAddButton && position == items.size() - 1) {
                    vh.binding.clContainer.setOnClickListener(view -> {
                        if (itemActionListener != null) {
                            itemActionListener.onItemClicked("", -1);
                        }
                    });
                    vh.binding.llAddProfile.setVisibility(View.VISIBLE);
                    vh.binding.clProfile.setVisibility(View.GONE);
                } else {
                    // Any other empty string is shown as a plain row; its listeners are cleared
                    // because a recycled holder may still carry ones set for another entry.
                    vh.binding.clProfile.setVisibility(View.VISIBLE);
                    vh.binding.llAddProfile.setVisibility(View.GONE);
                    vh.binding.tvName.setText(value);
                    vh.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.app_color_title));
                    vh.binding.ivDelete.setVisibility(View.GONE);
                    vh.binding.clContainer.setOnClickListener(null);
                    vh.binding.ivDelete.setOnClickListener(null);
                }
            } else {
                vh.binding.clProfile.setVisibility(View.VISIBLE);
                vh.binding.llAddProfile.setVisibility(View.GONE);
                vh.binding.tvName.setText(value);
                vh.binding.tvName.setTextColor(ContextCompat.getColor(context,
                        TextUtils.equals(value, selectedItem) ? R.color.colorPrimary : R.color.app_color_title));
                vh.binding.clContainer.setOnClickListener(view -> {
                    if (itemActionListener != null) {
                        // The position is read at click time, so it reflects earlier inserts or
                        // removals rather than the bind-time index.
                        itemActionListener.onItemClicked(value, vh.getAdapterPosition());
                    }
                });
                // The delete icon appears only in footer mode and never on index 0; e.g. with [a,
                // b, ""] only b can be deleted.
                vh.binding.ivDelete.setVisibility(showAddButton && position != 0 ? View.VISIBLE : View.GONE);
                // The row's current position, since earlier deletes shift it. The listener is told
                // before the entry leaves the list, so it still sees the old contents.
                vh.binding.ivDelete.setOnClickListener(view -> {
                    int current = vh.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (itemActionListener != null) {
                        itemActionListener.onItemDeleted(value, current);
                    }
                    items.remove(current);
                    notifyItemRemoved(current);
                });
            }
        }
    }

    /**
     * 适配项数量
     */
    @Override
    public int getItemCount() {
        // The count includes the appended empty footer entry when footer mode is on.
        return items == null ? 0 : items.size();
    }

    /**
     * item 监听
     */
    public ItemActionListener itemActionListener;

    /**
     * onItemClicked gets -1 as the position for the add row and the adapter position for every
     * other row.
     */
    public interface ItemActionListener {
        void onItemClicked(String value, int position);
        void onItemDeleted(String value, int position);
    }

    public static class ConfigViewHolder extends BaseViewHolder<ItemConfigCompressBinding> {

        public ConfigViewHolder(ItemConfigCompressBinding binding) {
            super(binding);
        }
    }

    /**
     * The adapter's own list is cleared and refilled, so later changes to the caller's list do not
     * reach it; e.g. setItems([a, b], true) gives [a, b, ""] and a count of 3, while a null list
     * with hasFooter false leaves it empty.
     */
    public void setItems(List<String> items, boolean hasFooter) {
        this.showAddButton = hasFooter;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (showAddButton) {
            this.items.add("");
        }
        notifyDataSetChanged();
    }

}
