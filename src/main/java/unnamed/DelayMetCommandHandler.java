/*
 * Drives one scheduled work item from the end of its delay to its stop. startWork takes a wake
 * lock and loads the WorkSpec, then either starts the work at once or hands it to the constraints
 * controller. onRemoved starts the work through the dispatcher's processor and arms a ten-minute
 * timer. onPathChanged releases the timer, trackers and wake lock and posts follow-up commands,
 * while onTimeLimitExceeded and onAdded go to stopWork. stopWork posts a stop command and, if the
 * processor still holds the work, a reschedule. The shared state is guarded by one lock object,
 * and cleanUp releases only a wake lock that startWork has acquired.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Collections;
import java.util.List;

public class DelayMetCommandHandler implements ListChangeListener, OnPathChangedListener, ConstraintsTracker.WorkConstraintsCallback {
    public static final String TAG = Logger.tagWithPrefix("DelayMetCommandHandler");

    public final Context context;
    public final int startId;
    public final String workSpecId;
    public final CommandDispatcher dispatcher;
    /**
     * Created and acquired in startWork and null until then, which cleanUp tolerates.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Set in startWork from the WorkSpec; when true, onPathChanged posts a constraints-changed
     * command after the work ends.
     */
    public boolean hasConstraints;
    public final ConstraintsController constraintsTracker;

    // Internal State
    public final Object lock;
    // 0: initial, 1: work started, 2: work stopped
    public int stopReason;

    public DelayMetCommandHandler(
            Context context,
            int startId,
            String workSpecId,
            CommandDispatcher dispatcher) {

        this.context = context;
        this.startId = startId;
        this.dispatcher = dispatcher;
        this.workSpecId = workSpecId;
        AppConfig2 config = dispatcher.config;
        // The controller receives this handler as its callback, so constraint reports come back to
        // onRemoved and onAdded.
        this.constraintsTracker = new ConstraintsController(context, config, this);
        this.hasConstraints = false;
        this.stopReason = 0;
        this.lock = new Object();
    }

    @Override
    public void onRemoved(List<String> workSpecIds) {
        // Lists that do not name this handler's id are ignored, and this check runs outside the
        // lock.
        if (workSpecIds.contains(workSpecId)) {
            synchronized (lock) {
                // Only a call made while the state is 0 starts the work, so a repeated
                // constraints-met report cannot start it twice; any later state only logs.
                if (stopReason == 0) {
                    stopReason = 1;
                    Logger.get().debug(TAG, String.format("onAllConstraintsMet for %s", workSpecId));
                    // Starting work immediately
                    boolean isEnqueued = dispatcher.processor.startWork(workSpecId, null);
                    // 600000 ms is ten minutes; when the timer fires, onTimeLimitExceeded calls
                    // stopWork. If the processor refuses the work, cleanUp runs while this thread
                    // still holds the lock, which works because Java monitors are reentrant.
                    if (isEnqueued) {
                        // Stop the work if it runs past the time limit.
                        dispatcher.workTimer.startTimer(workSpecId, 600000L, this);
                    } else {
                        cleanUp();
                    }
                } else {
                    Logger.get().debug(
                            TAG,
                            String.format("Already started work for %s", workSpecId));
                }
            }
        }
    }

    @Override
    public void onPathChanged(String workSpecId, boolean needsReschedule) {
        Logger.get().debug(TAG, String.format("onExecuted %s, %s", workSpecId, needsReschedule));

        // Cleaning up
        cleanUp();
        // The reschedule intent uses this handler's own workSpecId, not the callback parameter,
        // and both follow-up commands are posted to the dispatcher's main handler under the
        // original startId.
        if (needsReschedule) {
            Intent reschedule = CommandIntents.createScheduleWorkIntent(context, this.workSpecId);
            CommandDispatcher.CommandRunnable dr = new CommandDispatcher.CommandRunnable(dispatcher, reschedule, startId);
            dispatcher.mainHandler.post(dr);
        }
        // Stays false from the constructor when startWork returned early because the WorkSpec was
        // missing.
        if (hasConstraints) {
            Intent intent = CommandIntents.createConstraintsChangedIntent(context);
            CommandDispatcher.CommandRunnable dr = new CommandDispatcher.CommandRunnable(dispatcher, intent, startId);
            dispatcher.mainHandler.post(dr);
        }
    }

    @Override
    public void onTimeLimitExceeded(String workSpecId) {
        Logger.get().debug(TAG, String.format("Exceeded time limits on execution for %s", workSpecId));
        stopWork();
    }

    @Override
    public void onAdded(List<String> workSpecIds) {
        // Stops work on every call, whatever ids the list holds.
        stopWork();
    }

    /**
     * Undoes what startWork and onRemoved set up (trackers, timer and wake lock) without changing
     * stopReason; the isHeld check means a repeated call does not release the lock twice.
     */
    public final void cleanUp() {
        synchronized (lock) {
            // Clean up the constraint trackers
            constraintsTracker.reset();
            dispatcher.workTimer.stopTimer(workSpecId);
            if (wakeLock != null && wakeLock.isHeld()) {
                Logger.get().debug(
                        TAG,
                        String.format("Releasing wakelock %s for WorkSpec %s", wakeLock, workSpecId));
                wakeLock.release();
            }
        }
    }

    public void startWork() {
        // Acquiring wake locks for WorkSpec
        String wakeLockTag = String.format("%s (%s)", workSpecId, startId);
        // Example tag: id "abc" with startId 3 gives "abc (3)".
        wakeLock = WakeLocks.newWakeLock(context, wakeLockTag);
        Logger.get().debug(TAG, String.format("Acquiring wakelock %s for WorkSpec %s", wakeLock, workSpecId));
        // Acquired without a timeout; in this class it is released only by cleanUp.
        wakeLock.acquire();
        // Checking if the WorkSpec for scheduling work is eligible to be run:
        WorkSpecDao workSpecDao = dispatcher.workManager.database.workSpecDao();
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(workSpecId);
        // A WorkSpec the database no longer has is stopped rather than started.
        if (workSpec == null) {
            stopWork();
            return;
        }
        // Checking to see if the WorkSpec has the necessary constraints
        hasConstraints = workSpec.hasConstraints();
        if (!hasConstraints) {
            Logger.get().debug(TAG, String.format("No constraints for %s", workSpecId));
            // With no constraints, the constraints-met path is entered directly, using a
            // one-element list so the id check in onRemoved passes.
            onRemoved(Collections.singletonList(workSpecId));
        } else {
            // Hands only this WorkSpec to the constraints controller; starting then waits for its
            // callback.
            constraintsTracker.replace(Collections.singletonList(workSpec));
        }
    }

    public final void stopWork() {
        synchronized (lock) {
            // State 0 and state 1 both lead to a stop, and setting the state to 2 makes later
            // calls only log, so the stop and reschedule commands are posted at most once per
            // handler.
            if (stopReason < 2) {
                stopReason = 2;
                Logger.get().debug(TAG, String.format("Stopping work for WorkSpec %s", workSpecId));
                Intent intent = new Intent(context, SystemAlarmService.class);
                intent.setAction("ACTION_STOP_WORK");
                intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
                CommandDispatcher.CommandRunnable dr = new CommandDispatcher.CommandRunnable(dispatcher, intent, startId);
                dispatcher.mainHandler.post(dr);
                // Work that the processor still holds is also posted for scheduling again, after
                // the stop command.
                if (dispatcher.processor.isEnqueued(workSpecId)) {
                    Logger.get().debug(TAG, String.format("WorkSpec %s needs to be rescheduled", workSpecId));
                    intent = CommandIntents.createScheduleWorkIntent(context, workSpecId);
                    dr = new CommandDispatcher.CommandRunnable(dispatcher, intent, startId);
                    dispatcher.mainHandler.post(dr);
                } else {
                    Logger.get().debug(
                            TAG,
                            String.format("Processor does not have WorkSpec %s. No need to reschedule ", workSpecId));
                }
            } else {
                Logger.get().debug(
                        TAG,
                        String.format("Already stopped work for %s", workSpecId));
            }
        }
    }
}
