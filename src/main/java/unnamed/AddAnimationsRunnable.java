/*
 * Runs fade-in animations for a batch of view holders. Each holder is recorded in the animator's
 * addAnimations list, and its view is animated to full opacity over the animator's addDuration. A
 * listener built from the animator, holder, view and animation is attached before start. After the
 * batch is started, the list is emptied and removed from the animator's additionsList.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AddAnimationsRunnable implements Runnable {
    public final ArrayList<RecyclerView.ViewHolder> items;
    public final ItemAnimator animator;

    public AddAnimationsRunnable(ItemAnimator animator, ArrayList<RecyclerView.ViewHolder> items) {
        this.animator = animator;
        this.items = items;
    }

    @Override
    public void run() {
        for (RecyclerView.ViewHolder item :items) {
            ViewPropertyAnimator preAnimator;
            ItemAnimator itemAnimator = animator;

            View view = item.itemView;
            preAnimator = view.animate();
            itemAnimator.addAnimations.add(item);
            preAnimator.alpha(1.0f).setDuration(itemAnimator.addDuration).setListener(new ViewHolderRemoveAnimatorListener(itemAnimator, item, view, preAnimator)).start();

        }
        // The batch is emptied only after every animation in it has been started.
        items.clear();
        animator.additionsList.remove(items);
    }
}
