/*
 * Delivers lifecycle events to its own LifecycleRegistry through a Handler, posting each one at
 * the front of the queue. Posting a new event first runs any earlier one directly, so events reach
 * the registry in the order they were posted.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class HandlerDispatcher {
    public final LifecycleRegistry worker;
    public final Handler handler;

    public PendingRunnable pendingTask;

    public HandlerDispatcher(LifecycleOwner provider) {
        this.worker = new LifecycleRegistry(provider);
        handler = new Handler();
    }

    public final void post(Lifecycle.Event event) {
        // The earlier task may still be queued. Running it here, together with its executed flag,
        // means it is handled once and not again when the Handler reaches it.
        if (this.pendingTask != null) {
            this.pendingTask.run();
        }
        PendingRunnable runnable = new PendingRunnable(this.worker, event);
        this.pendingTask = runnable;
        this.handler.postAtFrontOfQueue(runnable);
    }

    public static class PendingRunnable implements Runnable {
        public final LifecycleRegistry worker;
        public final Lifecycle.Event request;
        public boolean executed = false;

        public PendingRunnable(LifecycleRegistry worker, Lifecycle.Event request) {
            this.worker = worker;
            this.request = request;
        }

        @Override
        public void run() {
            if (!this.executed) {
                this.worker.handleLifecycleEvent(this.request);
                this.executed = true;
            }
        }
    }
}
