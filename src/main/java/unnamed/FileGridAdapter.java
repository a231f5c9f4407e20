/*
 * Shows six category tiles from three parallel arrays indexed by adapter position, and each bind
 * reads the icon, label and gate flag at that index. A tile shows the premium badge only when the
 * adapter was built with showPremium, the category may be gated, nothing is purchased and that
 * category's subscription flag is on. A tap hands the icon, label and gate flag to
 * categoryClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ItemMainHeaderBinding;

import java.util.Locale;

/**
 * The file browser's category shortcuts (photos, videos, audio, documents, downloads, APKs).
 */
public class FileGridAdapter extends RecyclerView.Adapter<BaseViewHolder<ItemMainHeaderBinding>> {
    // icon, label and whether the subscription may gate the category
    static final int[] ICONS = {R.drawable.all_vector_header_photo, R.drawable.all_vecotr_header_video,
            R.drawable.all_vector_header_music, R.drawable.all_vector_ic_header_docs,
            R.drawable.all_vector_header_download, R.drawable.all_vector_header_apk};
    static final int[] LABELS = {R.string.photo, R.string.video, R.string.browser_title_audio,
            R.string.browser_title_document, R.string.browser_title_download, R.string.browser_title_apk};
    /**
     * Downloads, at index 4, is the only category never gated; all three arrays must keep the same
     * order and length as ICONS, which sets the item count.
     */
    static final boolean[] SUPPORTED = {true, true, true, true, false, true};

    public final Context context;
    /**
     * Marks the gated categories with the premium badge while nothing is purchased.
     */
    public final boolean showPremium;
    /**
     * Must be set before any tile is tapped, since the click handler calls it without a null
     * check.
     */
    public CategoryClickListener categoryClickListener;

    public interface CategoryClickListener {
        void onCategoryClick(int drawableRes, String label, boolean supported);
    }

    public FileGridAdapter(Context context, boolean showPremium) {
        this.context = context;
        this.showPremium = showPremium;
    }

    @Override
    public BaseViewHolder<ItemMainHeaderBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches the row
        // itself.
        return new BaseViewHolder<>(ItemMainHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ItemMainHeaderBinding> holder, int position) {
        String label = context.getString(LABELS[position]);
        // The flag key follows the displayed label lower-cased with Locale.US: a label such as
        // "Photo" gives "enable_sub_compress_filter_photo", so a translated label reads a
        // different key.
        boolean gated = showPremium && SUPPORTED[position] && !PurchaseManager.getInstance().hasPurchased(context)
                && AppConfig.isEnabled("enable_sub_compress_filter_" + label.toLowerCase(Locale.US));
        holder.binding.ivIcon.setImageResource(ICONS[position]);
        holder.binding.tvName.setText(label);
        holder.binding.ivPremium.setVisibility(gated ? View.VISIBLE : View.GONE);
        // The position captured here stays valid because the arrays are fixed and never reordered.
        holder.itemView.setOnClickListener(v ->
                categoryClickListener.onCategoryClick(ICONS[position], label, SUPPORTED[position]));
    }

    @Override
    public int getItemCount() {
        // Always six, the length of the fixed arrays.
        return ICONS.length;
    }
}
