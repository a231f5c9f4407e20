package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener extends AnimatorListenerAdapter {
    public final DefaultItemAnimator.ChangeInfo info;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;
    public final DefaultItemAnimator animator;

    public RemoveAnimatorListener(DefaultItemAnimator itemAnimator, DefaultItemAnimator.ChangeInfo info, ViewPropertyAnimator viewAnimator, View itemView) {
        this.animator = itemAnimator;
        this.info = info;
        this.viewAnimator = viewAnimator;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.viewAnimator.setListener(null);
        this.itemView.setAlpha(1.0F);
        this.itemView.setTranslationX(0.0F);
        this.itemView.setTranslationY(0.0F);
        this.animator.dispatchAnimationFinished(this.info.oldHolder);
        this.animator.mChangeAnimations.remove(this.info.oldHolder);
        this.animator.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DefaultItemAnimator itemAnimator = this.animator;
        RecyclerView.ViewHolder holder = this.info.oldHolder;
    }
}
