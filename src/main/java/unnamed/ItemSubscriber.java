/*
 * Takes one list of items for an album page. The subscription goes to the activity, which holds it
 * so it can be disposed, each emitted list replaces the page's items, and an error is logged and
 * shows an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rar.supper.core.ListItem;
import rar.supper.module.filebrowser.filter.FilterFileActivity;

/**
 * Shows the items of an opened album on its page; the load is disposed with the screen.
 */
public class ItemSubscriber implements Observer<List<ListItem>> {
    public final FilterFileActivity activity;
    public final FileListFragment page;

    public ItemSubscriber(FilterFileActivity activity, FileListFragment page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.onSubscribed(d);
    }

    @Override
    public void onNext(List<ListItem> items) {
        page.setItems(items);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // An empty list replaces any rows the page showed before, so a failed load leaves no stale
        // items.
        page.setItems(new ArrayList<>());
    }

    @Override
    public void onComplete() {
    }
}
