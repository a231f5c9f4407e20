package unnamed;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import rar.supper.core.ListItem;

/**
 * Hands the archives that the loader found to its view; a failed scan shows the empty state.
 */
public class ExtractSubscriber implements Observer<List<ListItem>> {
    public final ExtractLoader loader;

    public ExtractSubscriber(ExtractLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.view.onTaskEvent(d);
    }

    @Override
    public void onNext(List<ListItem> items) {
        loader.view.showItems(items);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        loader.view.hideProgress();
        loader.view.onLoadFinished();
    }

    @Override
    public void onComplete() {
    }
}
