package unnamed;

import java.util.List;

import io.reactivex.disposables.Disposable;

import rar.supper.core.ListItem;

/**
 * The archive-list screen that ExtractLoader fills with the archives found on the device.
 */
public interface ExtractView {
    void showItems(List<ListItem> items);

    void onLoadFinished();

    void hideProgress();

    void onTaskEvent(Disposable disposable);
}
