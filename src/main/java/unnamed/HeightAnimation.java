/*
 * Grows a view's height from zero to a fixed pixel target by rewriting its layout height on every
 * animation frame.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public HeightAnimation(View targetView, int targetHeight) {
        this.view = targetView;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // At the final frame the height becomes WRAP_CONTENT instead of targetHeight; for example,
        // a target of 200 at time 0.5 gives 100.
        int newHeight = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);

        this.view.getLayoutParams().height = newHeight;
        this.view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
