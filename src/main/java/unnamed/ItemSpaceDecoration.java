package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a list (spanCount 0) or a grid of spanCount columns: spacing between rows and, in a
 * grid, between columns, plus bottomPadding under the last row so that it can scroll clear of a
 * bar drawn over the list.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final int bottomPadding;

    public ItemSpaceDecoration(int spanCount, int spacing, int bottomPadding) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int half = spacing / 2;
        int side = spanCount > 0 ? half : 0;
        outRect.set(side, half, side, half);
        int last = state.getItemCount() - 1;
        boolean lastRow = position == last;
        // In a grid every item of the last row gets the padding.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            lastRow = lookup.getSpanGroupIndex(position, grid.getSpanCount()) == lookup.getSpanGroupIndex(last, grid.getSpanCount());
        }
        if (lastRow) outRect.bottom += bottomPadding;
    }
}
