/*
 * Passes the list and both indicator views to the static AlertController.ooooooo on every onScroll
 * call. Scroll state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public class AlertScrollListener implements AbsListView.OnScrollListener {
    public final View upIndicator;
    public final View downIndicator;

    /**
     * The AlertController argument is not stored. Only the two views are kept, in argument order.
     */
    public AlertScrollListener(AlertController alertController, View view, View view2) {
        this.upIndicator = view;
        this.downIndicator = view2;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        AlertController.ooooooo(absListView, this.upIndicator, this.downIndicator);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
