/*
 * An RxJava Scheduler in which every worker is a ScheduledRunner built from one shared
 * RxThreadFactory named with the RxNewThreadScheduler prefix.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

/**
 * Schedules work on a NEW thread.
 */
public final class NewThreadScheduler extends Scheduler {

    private static final String THREAD_NAME_PREFIX = "RxNewThreadScheduler";
    public static final RxThreadFactory THREAD_FACTORY;
    static {
        // The rx2.newthread-priority property, or 5 when it is absent or not an integer, is
        // clamped to 1..10: 15 becomes 10 and 0 becomes 1.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));

        THREAD_FACTORY = new RxThreadFactory(THREAD_NAME_PREFIX, priority);
    }


    public final ThreadFactory threadFactory;

    /**
     * Constructs a NewThreadScheduler with the shared thread factory.
     */
    public NewThreadScheduler() {

        this.threadFactory = THREAD_FACTORY;
    }


    @Override
    public Worker createWorker() {
        return new ScheduledRunner(threadFactory);
    }
}
