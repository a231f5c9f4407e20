package unnamed;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rar.supper.core.ListItem;

/**
 * Hands the loaded audio files to the loader's callback; a failed load refreshes it to the empty
 * state.
 */
public class AudioObserver implements Observer<List<ListItem>> {
    public final MediaFileLoader loader;

    public AudioObserver(MediaFileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.callback.onSubscribed(d);
    }

    @Override
    public void onNext(List<ListItem> items) {
        loader.callback.onItemsLoaded(items);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        loader.callback.onRefresh();
    }

    @Override
    public void onComplete() {
    }
}
