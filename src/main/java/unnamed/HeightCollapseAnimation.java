/*
 * Shrinks a view's height to nothing by writing its layout height on each frame, then sets it to
 * GONE on the final frame. willChangeBounds returning true tells the framework that the layout
 * bounds change.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The reverse of HeightAnimation: shrinks the view from startHeight to nothing, then hides it.
 */
public class HeightCollapseAnimation extends Animation {
    public final View view;
    public final int startHeight;

    public HeightCollapseAnimation(View targetView, int startHeight) {
        this.view = targetView;
        this.startHeight = startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            this.view.setVisibility(View.GONE);
        } else {
            // The cast truncates: a startHeight of 200 at time 0.33 gives 200 - 66 = 134.
            this.view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
            this.view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
