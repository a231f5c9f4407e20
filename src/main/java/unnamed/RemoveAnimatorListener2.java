/*
 * Restores a view after its remove animation ends and reports completion to the owning
 * ItemAnimator2, so the owner can check whether all its animations have finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class RemoveAnimatorListener2 extends AnimatorListenerAdapter {
    public final ItemAnimator2 owner;
    public final ItemAnimator2.AnimationInfo holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public RemoveAnimatorListener2(ItemAnimator2 owner, ItemAnimator2.AnimationInfo holder, ViewPropertyAnimator animator, View view) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Nothing to do when the animation starts.
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing the listener first stops this callback from firing again when the view's reused
        // ViewPropertyAnimator runs another animation.
        this.animator.setListener(null);
        // Alpha and both translations go back to their defaults, so a recycled view is not shown
        // faded or shifted.
        this.view.setAlpha(1);
        this.view.setTranslationX(0);
        this.view.setTranslationY(0);
        // The holder is reported finished and dropped from changeAnimations before
        // dispatchFinishedWhenDone runs.
        owner.onRemoveFinished(this.holder.viewHolder);
        owner.changeAnimations.remove(this.holder.viewHolder);
        owner.dispatchFinishedWhenDone();

    }

}
