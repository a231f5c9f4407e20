/*
 * Position 0 is always the ad slot and every later position maps to the wrapped adapter's position
 * minus one, in types, creation and binding alike. The observer registered in the constructor
 * turns each change the wrapped adapter reports into the same notification shifted down one row,
 * so the wrapper never needs its own copy of the data.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elnodex.nativead.NativeAdView;

/**
 * Shows adView as one row above the rows of the wrapped adapter, and follows that adapter's
 * changes.
 */
public class RecentAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must differ from every view type the wrapped adapter returns, or its rows would be built as
     * empty ad frames.
     */
    static final int AD_TYPE = -100;

    public final RecyclerView.Adapter adapter;
    public NativeAdView adView;

    public RecentAdAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            // The wrapped rows sit one below their own positions, under the ad row.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + 1, toPosition + 1);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 3 reports the wrapped adapter's type for its position 2.
        return position == 0 ? AD_TYPE : adapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != AD_TYPE) return adapter.onCreateViewHolder(parent, viewType);
        // The ad row gets an empty frame; the ad itself is attached only at bind time, so it can
        // be swapped later.
        return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            adapter.onBindViewHolder(holder, position - 1);
            return;
        }
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        if (adView != null) {
            // A view may have only one parent, so the ad is taken out of any frame that held it
            // before being added here.
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            frame.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the ad, so an empty wrapped list still shows one row.
        return adapter.getItemCount() + 1;
    }
}
