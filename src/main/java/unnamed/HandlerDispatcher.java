package unnamed;

import android.os.Handler;

public class HandlerDispatcher {
    public final EventDispatcher worker;
    public final Handler handler;

    public PendingRunnable pendingTask;

    public HandlerDispatcher(ComponentLifecycleOwner provider) {
        this.worker = new EventDispatcher(provider);
        handler = new Handler();
    }

    public final void post(ComponentLifecycle.Event event) {
        // Runs the previous event now if the handler has not yet run it, so events dispatch in
        // posting order.
        if (this.pendingTask != null) {
            this.pendingTask.run();
        }
        PendingRunnable runnable = new PendingRunnable(this.worker, event);
        this.pendingTask = runnable;
        // Jumps ahead of other queued messages. Handler() uses the constructing thread's Looper.
        this.handler.postAtFrontOfQueue(runnable);
    }

    public static class PendingRunnable implements Runnable {
        public final EventDispatcher worker;
        public final ComponentLifecycle.Event request;
        public boolean executed = false;

        public PendingRunnable(EventDispatcher worker, ComponentLifecycle.Event request) {
            this.worker = worker;
            this.request = request;
        }

        @Override
        public void run() {
            // Each task is both queued and possibly run early by post, so this flag makes it
            // dispatch once.
            if (!this.executed) {
                this.worker.dispatch(this.request);
                this.executed = true;
            }
        }
    }
}
