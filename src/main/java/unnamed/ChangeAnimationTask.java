/*
 * Starts the queued change animations of a RowItemAnimator. Each old holder's view is animated
 * back to zero translation on the axes that moved, recorded in the owner's animatingHolders, and
 * given a Listener. Afterwards the batch is emptied and removed from the owner's pendingChanges.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ChangeAnimationTask implements Runnable {
    public final ArrayList changes;
    public final RowItemAnimator owner;

    public ChangeAnimationTask(RowItemAnimator owner, ArrayList changes) {
        this.owner = owner;
        this.changes = changes;
    }


    @Override
    public void run() {
        for (RowItemAnimator.ChangeInfo change : (ArrayList<RowItemAnimator.ChangeInfo>) this.changes) {
            RowItemAnimator owner = this.owner;
            RecyclerView.ViewHolder holder = change.oldHolder;
            int oldX = change.fromX;
            int oldY = change.fromY;
            int newX = change.toX;
            int newY = change.toY;

            View newView = holder.itemView;
            int deltaX = newX - oldX;
            int deltaY = newY - oldY;
            // Only axes whose position changed get a translation target, so a view that moved
            // horizontally keeps its vertical translation untouched, and vice versa.
            if (deltaX != 0) {
                newView.animate().translationX(0.0F);
            }

            if (deltaY != 0) {
                newView.animate().translationY(0.0F);
            }

            ViewPropertyAnimator animator = newView.animate();
            owner.animatingHolders.add(holder);
            animator.setDuration(owner.changeDuration)
                    .setListener(new Listener(owner, holder, deltaX, newView, deltaY, animator))
                    .start();
        }

        // The list is emptied before it is removed, so any other reference to it holds no stale
        // changes.
        this.changes.clear();
        this.owner.pendingChanges.remove(this.changes);
    }

}
