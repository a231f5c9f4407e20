package unnamed;

import android.view.View;

/**
 * Base of the app's click listeners.
 */
public abstract class ClickListener implements View.OnClickListener {
}
