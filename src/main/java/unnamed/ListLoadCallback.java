/*
 * Callback for list loading: one list, a pair of lists, refresh requests, and the subscription's
 * Disposable.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

import io.reactivex.disposables.Disposable;

import rar.supper.core.ListItem;

public interface ListLoadCallback {
    void onItemsLoaded(List<ListItem> itemList);

    void onPairLoaded(Pair<List<ListItem>, List<ListItem>> pair);

    void onRefresh();

    void onSubscribed(Disposable d);
}
