package unnamed;

public class QueueConsumer implements Runnable {
    public final TaskQueue taskQueue;

    public QueueConsumer(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    @Override
    public void run() {
        TaskQueue taskQueue = this.taskQueue;
        if (taskQueue == null) {
            throw null;
        }
        // Loops until interrupted. An interrupt is re-flagged on the thread and the loop exits.
        while (true) {
            try {
                taskQueue.process((TaskQueue.Task) taskQueue.items.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
