/*
 * Runs a Callable on whichever thread runs this task, then posts the result to a Consumer through
 * the Handler, so the callback runs on the Handler's thread. An exception from the call delivers
 * null to the callback instead.
 */
package unnamed;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public class CallbackTask<T> implements Runnable {
    public Consumer<T> callback;
    public Callable<T> callable;
    public Handler handler;

    public CallbackTask(Handler handler, Callable<T> callable, Consumer<T> callback) {
        this.callable = callable;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        T result = null;
        try {
            result = this.callable.call();
        } catch (Exception ignored) {
            // a failed call delivers null to the callback
        }
        // The anonymous Runnable can capture only effectively final locals, so the values are
        // copied here; reassigning the callback field after this point does not change what gets
        // posted.
        final Consumer<T> localCallback = this.callback;
        final T finalResult = result;

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                localCallback.accept(finalResult);
            }
        });
    }
}
