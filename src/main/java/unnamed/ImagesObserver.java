package unnamed;

import android.util.Pair;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rar.supper.core.ListItem;

/**
 * Hands the loaded photos and their albums to the loader's callback; a failed load refreshes it
 * to the empty state.
 */
public class ImagesObserver implements Observer<Pair<List<ListItem>, List<ListItem>>> {
    public final MediaFileLoader loader;

    public ImagesObserver(MediaFileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.callback.onSubscribed(d);
    }

    @Override
    public void onNext(Pair<List<ListItem>, List<ListItem>> pair) {
        loader.callback.onPairLoaded(pair);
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
