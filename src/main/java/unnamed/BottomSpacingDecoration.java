package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A decoration class that adds bottom spacing to specific items in a RecyclerView.
 */
public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * The number of pixels to add as bottom spacing.
     */
    public final int bottomSpacing;

    /**
     * Constructs a new BottomSpacingDecoration with the specified spacing.
     *
     * @param spacing The number of pixels to add as bottom spacing.
     */
    public BottomSpacingDecoration(int spacing) {
        bottomSpacing = spacing;
    }

    /**
     * Retrieves the item offsets for a specific item in the RecyclerView.
     * This method is called for each item view in the RecyclerView to determine
     * the inner item decoration space.
     *
     * @param outRect The Rect to which the item offset should be written.
     * @param view The child view for which the decoration should be calculated.
     * @param parent The RecyclerView to which the decoration will be applied.
     * @param state The current state of the RecyclerView.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the last adapter position can receive spacing. For example, with 20 items only
        // position 19 qualifies.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;

        // Check if the item is the last one and has view type 101
        if (parent.getAdapter() != null && parent.getAdapter().getItemViewType(position) == 101 && position == itemCount - 1) {
            // Applied only when the last item's view type is 101. The other sides of outRect keep
            // whatever values were passed in.
            outRect.bottom = bottomSpacing;
        }
    }
}
