package unnamed;

import android.view.View;

/**
 * Adds an onNestedScroll overload that also takes a consumed array.
 */
public interface NestedScrollCallback extends NestedScrollHost {
        void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                            int dxUnconsumed, int dyUnconsumed, int type,
                            int[] consumed);
}
