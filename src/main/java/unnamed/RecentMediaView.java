package unnamed;

import java.util.List;

import io.reactivex.disposables.Disposable;

import rar.supper.core.ListItem;

/**
 * The screen that RecentMediaPresenter fills with recent files.
 */
public interface RecentMediaView {
    void onFilesLoaded(List<ListItem> items);

    void onSubscribed(Disposable disposable);

    void onLoadFailed();
}
