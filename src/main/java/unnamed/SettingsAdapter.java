/*
 * Binding reads one MenuItemInfo per position; its enabled flag decides whether the switch shows,
 * and selected sets its state. Row and switch share one click handler that reads the holder's
 * current position when tapped, so the listener gets the right index even after rows shift. The
 * listener decides what a tap does.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemPathSettingBinding;

import java.util.List;

/**
 * Rows of the settings screen: title, current value, and a switch on the rows that are toggles
 * (enabled). A tap on the row or its switch goes to the listener.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, MenuItemInfo itemInfo);
    }

    public final Context context;
    public List<MenuItemInfo> items;
    public OnItemClickListener listener;

    public SettingsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(ItemPathSettingBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MenuItemInfo item = items.get(position);
        holder.binding.tvSettingTitle.setText(item.titleRes);
        holder.binding.tvSettingDes.setText(item.label);
        // Only toggle rows show a switch; other rows use the whole row as the button.
        holder.binding.swSettingOpt.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
        // Set on every bind, even when hidden, so a recycled holder never keeps the last row's
        // state.
        holder.binding.swSettingOpt.setChecked(item.selected);
        View.OnClickListener click = v -> {
            // The live position, not the bound one, is sent; it is -1 when the row has already
            // been removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition(), item);
        };
        holder.itemView.setOnClickListener(click);
        // The switch takes its own touches, so without this a tap on it would not reach the
        // listener.
        holder.binding.swSettingOpt.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // No rows until items is set; callers must notify after assigning it.
        return items == null ? 0 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemPathSettingBinding binding;

        public ItemViewHolder(ItemPathSettingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
