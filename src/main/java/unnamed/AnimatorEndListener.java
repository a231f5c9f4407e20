/*
 * Watches a ViewPropertyAnimator that moves a RecyclerView item view back from a start offset: on
 * cancel it zeroes the moved axes, and on end it detaches itself and passes the holder to owner.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final ic owner;
    public final RecyclerView.ViewHolder holder;
    public final int fromX;
    public final View itemView;
    public final int fromY;
    public final ViewPropertyAnimator animator;

    public AnimatorEndListener(ic owner, RecyclerView.ViewHolder holder, int fromX, View itemView, int fromY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.fromX = fromX;
        this.itemView = itemView;
        this.fromY = fromY;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // An axis is reset only when its start offset was non-zero.
        if (fromX != 0) {
            itemView.setTranslationX(0.0f);
        }
        if (fromY != 0) {
            itemView.setTranslationY(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The listener is cleared before the owner is told, so later runs of this animator do not
        // call back here.
        this.animator.setListener(null);
        owner.ooooooo(holder);
        owner.ooooOoo.remove(holder);
        owner.OOooooo();
    }
}
