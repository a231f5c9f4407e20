/*
 * Adds to NestedScrollingParent2 an onNestedScroll variant that takes an extra int[] consumed
 * argument after type.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface NestedScrollCallback extends NestedScrollingParent2 {
        void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                            int dxUnconsumed, int dyUnconsumed, int type,
                            int[] consumed);
}
