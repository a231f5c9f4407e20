/*
 * Reacts to a selection on an adapter view by making the selection visible again in the host's
 * drop-down list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final SpinnerPopupHost spinner;

    public SpinnerSelectionListener(SpinnerPopupHost spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A position of -1 (AdapterView.INVALID_POSITION) changes nothing, and a host without a
        // drop-down list is skipped too.
        if (position != -1) {
            ListPopup popup = spinner.dropDownList;
            if (popup != null) {
                popup.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
