package unnamed;

import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class ActionMenuClickListener implements View.OnClickListener {

    public final ToolbarWidgetWrapper wrapper;
    public final ActionMenuItem menuItem;

    public ActionMenuClickListener(ToolbarWidgetWrapper toolbarWrapper) {
        wrapper = toolbarWrapper;
        // Built once, so the item keeps the home ID and the title the wrapper had at construction.
        menuItem = new ActionMenuItem(wrapper.mToolbar.getContext(),
                0, android.R.id.home, 0, 0, wrapper.mTitle);
    }

    // Reports the click to the window callback as a selection of the home item.
    @Override
    public void onClick(View view) {
        // Clicks are dropped unless a window callback is set and menuOpen is true.
        if (wrapper.mWindowCallback != null && wrapper.mMenuPrepared) {
            wrapper.mWindowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
        }
    }
}
