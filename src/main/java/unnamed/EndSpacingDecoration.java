/*
 * Adds trailing space after the final item of a RecyclerView by giving only that item a right
 * inset of spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EndSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public EndSpacingDecoration(Object owner, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        // With no adapter the count is taken as 0, so lastPosition is -1; with 4 items it is 3.
        final int lastPosition = (parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0) - 1;
        if (position == lastPosition) {
            outRect.right = spacing;
        }
    }
}
