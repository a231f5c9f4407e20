/*
 * View-binding holder for a list item layout. It keeps final references to a root ConstraintLayout
 * and six child views, and exposes the root through getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final LinearLayout actionBar;
    public final TextView titleView;
    public final ConstraintLayout footerLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout rootView;

    /**
     * Arguments come in a different order from the field declarations: root, content, footer, the
     * two icons, the action bar, then the title. Callers must match this order, not the field
     * list.
     */
    public ListItemBinding(
        ConstraintLayout rootView,
        ConstraintLayout contentLayout,
        ConstraintLayout footerLayout,
        AppCompatImageView leftIcon,
        AppCompatImageView rightIcon,
        LinearLayout actionBar,
        TextView titleView
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionBar = actionBar;
        this.titleView = titleView;
    }

    /**
     * Returns the root passed to the constructor, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
