/*
 * Callbacks for a list screen: loaded items, selection changes, errors passed as a Disposable,
 * refresh and selection clearing.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rar.supper.core.ListItem;

public interface ListActionCallbacks {
        void onItemsLoaded(List<ListItem> items);
        void onSelectionChanged(List<ListItem> selectedItems);
        void onError(Disposable error);
        void onRefresh();
        void onClearSelection();
    }
