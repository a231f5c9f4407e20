/*
 * When an Animation on a view ends, tells the parent ViewGroup to end that view's transition and
 * then reports completion through the callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class ViewRemovalListener implements Animation.AnimationListener {
    public final View view;
    public final ViewGroup parent;
    public final FragmentTransition.CompletionCallback callback;

    public ViewRemovalListener(
            FragmentTransition fragmentTransition,
            ViewGroup parent,
            View view,
            FragmentTransition.CompletionCallback callback) {
        this.parent = parent;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The work is posted to the parent's message queue, so it runs after the animation-end
        // callback has returned rather than inside it; endViewTransition runs before onComplete,
        // so the callback sees the transition already ended.
        parent.post(
                new Runnable() {
                    @Override
                    public void run() {
                        parent.endViewTransition(view);
                        callback.onComplete();
                    }
                });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
