/*
 * Adapts an ObservableSource into a Completable. Each subscription wraps the downstream Observer2
 * in an EmitterDisposable, hands that wrapper to the observer first, then subscribes the source to
 * it. A Throwable thrown while subscribing goes to the same onError path unless
 * AppUtils.rethrowFatal throws first. EmitterDisposable holds the current upstream Disposable in
 * its AtomicReference. Swapping in DisposableHelper.DISPOSED claims the terminal state, which lets
 * at most one onError call reach the downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnEmitter extends Completable {
    public final ObservableSource source;

    public SubscribeOnEmitter(ObservableSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer2 s) {
        EmitterDisposable parent = new EmitterDisposable(s);
        // The downstream gets the disposable before the source is subscribed, so it can dispose
        // before any event arrives.
        s.onSubscribe(parent);
        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // If rethrowFatal throws, the exception propagates and onError is not called.
            AppUtils.rethrowFatal(ex);
            parent.onError(ex);
        }
    }


    public static final class EmitterDisposable extends AtomicReference<Disposable> implements EmitterCallback, Disposable {


        public final Observer2 downstream;

        public EmitterDisposable(Observer2 downstream) {
            this.downstream = downstream;
        }


        public void onError(Throwable t) {
            Throwable error = t;
            if (error == null) {
                // Replaces a null error so that the downstream never receives null.
                error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            boolean calledOnError = false;
            if (get() != DisposableHelper.DISPOSED) {
                // getAndSet claims the terminal state atomically. Of two racing calls, only the
                // one that sees a value other than DISPOSED delivers the error.
                Disposable d = getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    try {
                        downstream.onError(error);
                    } finally {
                        // The previous upstream, if any, is disposed after the downstream is told,
                        // even when downstream.onError throws.
                        if (d != null) {
                            d.dispose();
                        }
                    }

                    calledOnError = true;
                }
            }
            if (!calledOnError) {
                // Errors that arrive after disposal go to AppUtils.onError instead of the
                // downstream. That call gets the original argument t, not the substituted
                // exception.
                AppUtils.onError(t);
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
            // Reads the current reference without changing it.
            return DisposableHelper.isDisposed(get());
        }


    }
}
