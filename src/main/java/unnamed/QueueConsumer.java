package unnamed;

import com.bumptech.glide.load.engine.ActiveResources;

public class QueueConsumer implements Runnable {
    public final ActiveResources taskQueue;

    public QueueConsumer(ActiveResources taskQueue) {
        this.taskQueue = taskQueue;
    }

    @Override
    public void run() {
        ActiveResources taskQueue = this.taskQueue;
        if (taskQueue == null) {
            throw null;
        }
        // Loops forever. An interrupt is re-flagged on the thread and the loop continues.
        while (true) {
            try {
                taskQueue.cleanupActiveReference((ActiveResources.ResourceWeakReference) taskQueue.resourceReferenceQueue.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
