/*
 * Watches a fragment's exit animation and, when it ends, posts its clean-up to the container's
 * queue instead of doing it inside the animation callback. The posted task acts only while the
 * fragment still has an animating-away view. It clears that view and then hands the fragment and
 * the cancellation state to the callback. Because the view is cleared before the callback runs,
 * the callback is not reached again through this path once the view is null.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$OOooooo;

/**
 * {@link Animation.AnimationListener} that, once the animation ends, clears the fragment's
 * animating-away view and reports the fragment to the transition callback.
 */
public class FragmentAnimationEndListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final Fragment fragment;

    public final FragmentTransitions.TransitionCompleteListener callback;
    /**
     * Passed unchanged to the callback along with the fragment.
     */
    public final CancellationSignal state;
    public FragmentAnimationEndListener(
            ViewGroup container,
            Fragment fragment,
            FragmentTransitions.TransitionCompleteListener callback,
            CancellationSignal state) {
        this.container = container;
        this.fragment = fragment;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // ignore
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the work until after onAnimationEnd has returned, so it runs as a
        // separate message on the container's thread.
        container.post(new Runnable() {
            @Override
            public void run() {
                // A null animating-away view means the clean-up already happened, so the callback
                // is skipped.
                if (fragment.getAnimatingAway() != null) {
                    fragment.setAnimatingAway(null);
                    ((FragmentManager$OOooooo) callback).ooooooo(fragment, state);
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // ignore
    }
}
