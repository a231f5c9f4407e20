package unnamed;

import android.view.View;
import android.view.Window;

public class ActionMenuClickListener implements View.OnClickListener {

    public final ToolbarWrapper wrapper;
    public final ActionMenuItem menuItem;

    public ActionMenuClickListener(ToolbarWrapper toolbarWrapper) {
        wrapper = toolbarWrapper;
        // Built once, so the item keeps the home ID and the title the wrapper had at construction.
        menuItem = new ActionMenuItem(wrapper.toolbar.getContext(),
                0, android.R.id.home, 0, wrapper.title);
    }

    // Reports the click to the window callback as a selection of the home item.
    @Override
    public void onClick(View view) {
        // Clicks are dropped unless a window callback is set and menuOpen is true.
        if (wrapper.windowCallback != null && wrapper.menuOpen) {
            wrapper.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
        }
    }
}
