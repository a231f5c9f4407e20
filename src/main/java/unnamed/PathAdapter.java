package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemPathFileBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The breadcrumb bar: crumb 0 is the storage root, each later crumb one folder of the path under
 * it.
 */
public class PathAdapter extends RecyclerView.Adapter<BaseViewHolder<ItemPathFileBinding>> {
    public final Context context;
    public List<String> segments = new ArrayList<>();
    public boolean sdCard;
    public PathClickListener listener;

    public interface PathClickListener {
        /**
         * path is the tapped crumb's path relative to the root, "/Music/x" for the third crumb of
         * "/Music/x/y", and "" for the root.
         */
        void onPathSegmentClicked(String path, int position);
    }

    public PathAdapter(Context context) {
        this.context = context;
    }

    /**
     * relativePath is the path under the storage root, for example "/Music/x".
     */
    public void setPath(String relativePath, boolean sdCard) {
        this.sdCard = sdCard;
        segments = new ArrayList<>();
        segments.add(context.getString(sdCard ? R.string.sd_card_title : R.string.intenal_storage_title));
        for (String name : relativePath.split("/")) {
            if (!name.isEmpty()) segments.add(name);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<ItemPathFileBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemPathFileBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ItemPathFileBinding> holder, int position) {
        holder.binding.ivIconPath.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.binding.ivIconPath.setImageResource(sdCard
                ? R.drawable.all_vector_folder_root_sd : R.drawable.all_vector_folder_root);
        holder.binding.tvPathItem.setText(position == 0 ? segments.get(0) : "/ " + segments.get(position));
        holder.itemView.setOnClickListener(v -> {
            StringBuilder path = new StringBuilder();
            for (int i = 1; i <= position; i++) path.append('/').append(segments.get(i));
            listener.onPathSegmentClicked(path.toString(), position);
        });
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }
}
