/*
 * Lists name strings as tappable rows and highlights the row at selectedPosition. A tap stores
 * that position, reports the string and position to the listener, and redraws every row so the
 * highlight moves. selectedPosition starts at 0, so the first row is highlighted until another is
 * tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemNameHintBinding;

import java.util.List;

public class NameHintAdapter extends RecyclerView.Adapter<NameHintAdapter.ItemViewHolder> {

    /**
     * Index of the highlighted row, compared against each position as it is bound.
     */
    public int selectedPosition;

    public interface OnItemClickListener {
        void onItemClick(String path, int position);
    }

    public OnItemClickListener listener;
    public final Context context;
    public List<String> items;

    public NameHintAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_name_hint, parent, false);
        LinearLayout llItemClick = view.findViewById(R.id.ll_item_click);
        // Both required views are checked before binding; if either is absent, the exception names
        // the first one found missing.
        String missingId;
        if (llItemClick != null) {
            TextView tvName = view.findViewById(R.id.tv_name);
            if (tvName != null) {
                ItemNameHintBinding binding = ItemNameHintBinding.bind(view);
                return new ItemViewHolder(binding.getRoot(), binding);
            }
            missingId = "tvName";
        } else {
            missingId = "llItemClick";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (items == null) return;
        // Selected rows get the selected background and primary text color; other rows get the
        // rounded background and subtitle color.
        boolean selected = position == selectedPosition;
        holder.binding.llItemClick.setBackgroundResource(selected ?
                R.drawable.background_button_selected : R.drawable.background_button_radius24);
        holder.binding.tvName.setTextColor(ContextCompat.getColor(context, selected ?
                R.color.colorPrimary : R.color.app_color_sub_title));

        final String path = items.get(position);
        holder.binding.tvName.setText(path);
        // The lambda captures the position at bind time, and notifyDataSetChanged rebinds every
        // row, refreshing both the colors and these captured positions. listener must be assigned
        // before any row is tapped.
        holder.binding.llItemClick.setOnClickListener(view -> {
            selectedPosition = position;
            listener.onItemClick(path, position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown until items is assigned.
        return items == null ? 0 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemNameHintBinding binding;

        public ItemViewHolder(@NonNull View itemView, ItemNameHintBinding binding) {
            super(itemView);
            this.binding = binding;

        }
    }
}
