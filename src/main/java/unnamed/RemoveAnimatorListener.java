/*
 * Resets an item view when its removal animation ends, restoring full alpha and zero translation
 * so a recycled view starts clean. It then passes the holder stored in info to the ic instance,
 * removes it from that instance's OoooOoo collection and calls OOooooo.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener extends AnimatorListenerAdapter {
    public final ic.ooooooo info;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;
    public final ic animator;

    public RemoveAnimatorListener(ic itemAnimator, ic.ooooooo info, ViewPropertyAnimator viewAnimator, View itemView) {
        this.animator = itemAnimator;
        this.info = info;
        this.viewAnimator = viewAnimator;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared first so this listener does not fire again when the same property animator runs
        // later.
        this.viewAnimator.setListener(null);
        this.itemView.setAlpha(1.0F);
        this.itemView.setTranslationX(0.0F);
        this.itemView.setTranslationY(0.0F);
        this.animator.ooooooo(this.info.ooooooo);
        this.animator.OoooOoo.remove(this.info.ooooooo);
        this.animator.OOooooo();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ic itemAnimator = this.animator;
        RecyclerView.ViewHolder holder = this.info.ooooooo;
    }
}
