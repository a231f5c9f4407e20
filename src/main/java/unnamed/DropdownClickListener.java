package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Opens the suggestion list of an AutoCompleteTextView when the field is tapped.
 */
public class DropdownClickListener extends ClickListener {
    private final AutoCompleteTextView view;

    public DropdownClickListener(AutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showDropDown();
    }
}
