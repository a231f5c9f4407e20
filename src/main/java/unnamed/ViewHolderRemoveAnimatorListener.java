/*
 * Finishes the bookkeeping for one view holder's removal animation in the item animator, restoring
 * the view's alpha when the animation is cancelled or ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderRemoveAnimatorListener extends AnimatorListenerAdapter {
    public final ItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator viewPropertyAnimator;

    public ViewHolderRemoveAnimatorListener(
        ItemAnimator defaultItemAnimator,
        RecyclerView.ViewHolder viewHolder,
        View viewCache,
        ViewPropertyAnimator animation) {
        this.animator = defaultItemAnimator;
        this.holder = viewHolder;
        this.view = viewCache;
        this.viewPropertyAnimator = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detaching the listener first stops this callback from firing again if the same
        // ViewPropertyAnimator is reused for the view later.
        this.viewPropertyAnimator.setListener(null);
        // Alpha is restored to fully opaque so the view looks normal when the holder is recycled
        // and shown again.
        this.view.setAlpha(1.0f);
        this.animator.dispatchRemoveFinished(this.holder);
        // The holder is dropped from removeAnimations before dispatchFinished is called, so that
        // list no longer includes it at that point.
        this.animator.removeAnimations.remove(this.holder);
        this.animator.dispatchFinished();
    }
}
