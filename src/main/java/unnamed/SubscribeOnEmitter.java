package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes an EmitterDisposable to source, giving the downstream observer its handle before the
 * source starts.
 */
public final class SubscribeOnEmitter extends Completable {
    public final CompletableOnSubscribe source;

    public SubscribeOnEmitter(CompletableOnSubscribe source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        EmitterDisposable parent = new EmitterDisposable(s);
        // onSubscribe comes first so the observer can dispose before the source emits anything.
        s.onSubscribe(parent);
        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // Errors that throwIfFatal rethrows leave here instead of reaching onError.
            Exceptions.throwIfFatal(ex);
            parent.onError(ex);
        }
    }


    public static final class EmitterDisposable extends AtomicReference<Disposable> implements CompletableEmitter, Disposable {


        public final CompletableObserver downstream;

        public EmitterDisposable(CompletableObserver downstream) {
            this.downstream = downstream;
        }


        public void onError(Throwable t) {
            Throwable error = t;
            if (error == null) {
                error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            boolean calledOnError = false;
            // Swapping in DISPOSED atomically lets only the first terminal call reach downstream;
            // later errors, or errors after dispose, go to RxJavaPlugins.onError.
            if (get() != DisposableHelper.DISPOSED) {
                Disposable d = getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    try {
                        downstream.onError(error);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }

                    calledOnError = true;
                }
            }
            if (!calledOnError) {
                RxJavaPlugins.onError(t);
            }
        }


        @Override
        public String toString() {
            return String.format("%s{%s}", EmitterDisposable.class.getSimpleName(), super.toString());
        }


        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }


    }
}
