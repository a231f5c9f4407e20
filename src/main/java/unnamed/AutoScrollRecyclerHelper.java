/*
 * Base for snapping a RecyclerView once scrolling stops. scrollListener notes any movement and
 * calls scrollToTarget when the list goes idle after moving; subclasses choose the target view and
 * its offset. The listener must be added to the list and recyclerView set by the user. The snap
 * itself scrolls, so the cycle repeats until calculateScrollDistance returns zero on both axes.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AutoScrollRecyclerHelper extends RecyclerView.OnFlingListener {

    public RecyclerView recyclerView;

    // 通用滚动监听（仅处理滚动状态逻辑）
    public final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                // Cleared on each idle that triggers a snap, so an idle with no movement since
                // then does nothing.
                public boolean scrolled = false;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dx != 0 || dy != 0) {
                        scrolled = true;
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                        scrolled = false;
                        scrollToTarget();
                    }
                }
            };

    // 抽象方法：由子类定义如何找到目标视图
    public abstract View findTargetView(RecyclerView.LayoutManager layoutManager);

    // 抽象方法：由子类定义滚动的dx/dy（核心差异）
    public abstract int[] calculateScrollDistance(
            RecyclerView.LayoutManager layoutManager, View targetView);


    public void scrollToTarget() {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        View targetView = findTargetView(layoutManager);
        if (targetView == null) return;

        // The result must hold at least two values: dx, then dy.
        int[] dxdy = calculateScrollDistance(layoutManager, targetView);
        if (dxdy[0] != 0 || dxdy[1] != 0) {
            recyclerView.smoothScrollBy(dxdy[0], dxdy[1]);
        }
    }


}
