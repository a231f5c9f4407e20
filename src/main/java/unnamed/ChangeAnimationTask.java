package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ChangeAnimationTask implements Runnable {
    public final ArrayList changes;
    public final DefaultItemAnimator owner;

    public ChangeAnimationTask(DefaultItemAnimator owner, ArrayList changes) {
        this.owner = owner;
        this.changes = changes;
    }


    @Override
    public void run() {
        // Unchecked cast: the list must hold only MoveInfo entries.
        for (DefaultItemAnimator.MoveInfo change : (ArrayList<DefaultItemAnimator.MoveInfo>) this.changes) {
            DefaultItemAnimator owner = this.owner;
            RecyclerView.ViewHolder holder = change.holder;
            int oldX = change.fromX;
            int oldY = change.fromY;
            int newX = change.toX;
            int newY = change.toY;

            View newView = holder.itemView;
            int deltaX = newX - oldX;
            int deltaY = newY - oldY;
            // Only axes that moved are animated back to zero translation.
            if (deltaX != 0) {
                newView.animate().translationX(0.0F);
            }

            if (deltaY != 0) {
                newView.animate().translationY(0.0F);
            }

            ViewPropertyAnimator animator = newView.animate();
            // Recorded as animating before the animation starts.
            owner.mMoveAnimations.add(holder);
            animator.setDuration(owner.getMoveDuration())
                    .setListener(new AnimatorEndListener(owner, holder, deltaX, newView, deltaY, animator))
                    .start();
        }

        // Emptied and then dropped from pendingChanges, so the batch is not run twice.
        this.changes.clear();
        this.owner.mMovesList.remove(this.changes);
    }

}
