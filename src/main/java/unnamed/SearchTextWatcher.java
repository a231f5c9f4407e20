/*
 * Filters the presenter's file list while the user types, passing each new search text to the
 * RecyclerView's FileListAdapter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {

    public final ArchiveBrowserPresenter owner;

    public SearchTextWatcher(ArchiveBrowserPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter is read from the RecyclerView on each change, and filtering is skipped while
        // it is absent or owner.items is null. Null text is sent as an empty string.
        FileListAdapter _adapter = (FileListAdapter) owner.recyclerView.getAdapter();

        if (_adapter != null && owner.items != null) {
            _adapter.filterItems(s == null ? "" : s.toString());
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
