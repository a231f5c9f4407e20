/*
 * Holds the full configuration and run state of one unit of androidx.work work: input and output
 * data, delays, periodic interval and flex, constraints, and backoff policy with its attempt
 * count. calculateNextRunTime combines these into the next scheduled time, choosing among backoff,
 * periodic and one-time timing. equals and hashCode cover every field. The copy constructor builds
 * a separate spec from another, and IdAndState pairs an id with its state.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.WorkInfo;

public class WorkSpec {
    static {
        Logger.tagWithPrefix("WorkSpec");
    }

    public long minimumRetentionDuration;
    /**
     * -1 is the default before any schedule request is recorded.
     */
    public long scheduleRequestedAt = -1L;
    public String id;
    public WorkInfo.State state;
    public String workerClassName;
    public String inputMergerClassName;
    public Data input;
    public Data output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public int runAttemptCount;
    public BackoffPolicy backoffPolicy;
    public long backoffDelayDuration;
    public long periodStartTime;
    public Constraints constraints;

    /**
     * New specs start ENQUEUED with empty data, no constraints, and exponential backoff based on
     * 30000 ms.
     */
    public WorkSpec(String id, String workerClassName) {
        this.state = WorkInfo.State.ENQUEUED;
        this.input = Data.EMPTY;
        this.output = Data.EMPTY;
        this.constraints = Constraints.NONE;
        this.backoffPolicy = BackoffPolicy.EXPONENTIAL;
        this.backoffDelayDuration = 30000L;
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public static class IdAndState {
        public String id;
        public WorkInfo.State state;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && IdAndState.class == o.getClass()) {
                WorkSpec.IdAndState idAndState = (WorkSpec.IdAndState) o;
                if (this.state != idAndState.state) {
                    return false;
                } else {
                    // id must be non-null here and in hashCode, otherwise a NullPointerException
                    // is thrown.
                    return this.id.equals(idAndState.id);
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = this.id.hashCode();
            result = 31 * result + this.state.hashCode();
            return result;
        }
    }

    public boolean isPeriodic() {
        // Any nonzero interval makes the spec periodic, and zero means one-time.
        return this.intervalDuration != 0L;
    }

    public boolean hasConstraints() {
        // True when the constraints differ from Constraints.NONE.
        return !Constraints.NONE.equals(this.constraints);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && WorkSpec.class == o.getClass()) {
            WorkSpec workSpec = (WorkSpec) o;
            if (this.initialDelay != workSpec.initialDelay) {
                return false;
            } else if (this.intervalDuration != workSpec.intervalDuration) {
                return false;
            } else if (this.flexDuration != workSpec.flexDuration) {
                return false;
            } else if (this.runAttemptCount != workSpec.runAttemptCount) {
                return false;
            } else if (this.backoffDelayDuration != workSpec.backoffDelayDuration) {
                return false;
            } else if (this.periodStartTime != workSpec.periodStartTime) {
                return false;
            } else if (this.minimumRetentionDuration != workSpec.minimumRetentionDuration) {
                return false;
            } else if (this.scheduleRequestedAt != workSpec.scheduleRequestedAt) {
                return false;
            } else if (!this.id.equals(workSpec.id)) {
                return false;
            } else if (this.state != workSpec.state) {
                return false;
            } else if (!this.workerClassName.equals(workSpec.workerClassName)) {
                return false;
            } else {
                // inputMergerClassName may be null. Two specs match only if both names are null or
                // both are equal, and only then are data, constraints and policy compared.
                if (this.inputMergerClassName != null) {
                    if (this.inputMergerClassName.equals(workSpec.inputMergerClassName)) {
                        return this.input.equals(workSpec.input) && this.output.equals(workSpec.output) && this.constraints.equals(workSpec.constraints) && this.backoffPolicy == workSpec.backoffPolicy;
                    }
                } else if (workSpec.inputMergerClassName == null) {
                    return this.input.equals(workSpec.input) && this.output.equals(workSpec.output) && this.constraints.equals(workSpec.constraints) && this.backoffPolicy == workSpec.backoffPolicy;
                }

                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.state.hashCode();
        result = 31 * result + this.workerClassName.hashCode();
        result = 31 * result + (this.inputMergerClassName != null ? this.inputMergerClassName.hashCode() : 0);
        result = 31 * result + this.input.hashCode();
        result = 31 * result + this.output.hashCode();
        // Each long is folded as x ^ (x >>> 32), since the shift binds tighter than XOR. This
        // mixes the high half into the int.
        result = 31 * result + (int) (this.initialDelay ^ this.initialDelay >>> 32);
        result = 31 * result + (int) (this.intervalDuration ^ this.intervalDuration >>> 32);
        result = 31 * result + (int) (this.flexDuration ^ this.flexDuration >>> 32);
        result = 31 * result + this.constraints.hashCode();
        result = 31 * result + this.runAttemptCount;
        result = 31 * result + this.backoffPolicy.hashCode();
        result = 31 * result + (int) (this.backoffDelayDuration ^ this.backoffDelayDuration >>> 32);
        result = 31 * result + (int) (this.periodStartTime ^ this.periodStartTime >>> 32);
        result = 31 * result + (int) (this.minimumRetentionDuration ^ this.minimumRetentionDuration >>> 32);
        result = 31 * result + (int) (this.scheduleRequestedAt ^ this.scheduleRequestedAt >>> 32);
        return result;
    }

    public boolean isBackedOff() {
        // A spec counts as backed off only while ENQUEUED after at least one failed attempt.
        return this.state == WorkInfo.State.ENQUEUED && this.runAttemptCount > 0;
    }

    public long calculateNextRunTime() {
        long nextRunTime;
        long intervalTime;
        if (this.isBackedOff()) {
            boolean isLinearBackoff = this.backoffPolicy == BackoffPolicy.LINEAR;
            long delta;
            if (isLinearBackoff) {
                // Linear backoff grows by one delay per attempt, so 30000 ms with 3 attempts gives
                // 90000 ms.
                delta = this.backoffDelayDuration * (long) this.runAttemptCount;
            } else {
                // Exponential backoff doubles per attempt, so scalb(30000, 3 - 1) gives 120000 ms
                // for 3 attempts.
                delta = (long) Math.scalb((float) this.backoffDelayDuration, this.runAttemptCount - 1);
            }

            // Backoff is capped at five hours
            delta = Math.min(18000000L, delta);
            // Backoff is measured from periodStartTime, not from the current time.
            nextRunTime = this.periodStartTime + delta;
        } else {
            long currentTime;
            if (this.isPeriodic()) {
                currentTime = System.currentTimeMillis();
                intervalTime = this.periodStartTime;
                // A periodStartTime of 0 marks the first period, so the start becomes now plus
                // initialDelay.
                if (intervalTime == 0L) {
                    intervalTime = this.initialDelay + currentTime;
                }

                boolean isFlexApplicable = this.flexDuration != this.intervalDuration;
                if (isFlexApplicable) {
                    // With interval 900000 and flex 300000, the first period runs at now +
                    // initialDelay + 600000. Later periods run at periodStartTime + 900000.
                    long flexBasedDelta = this.periodStartTime == 0L ? -1L * this.flexDuration : 0L;
                    return intervalTime + this.intervalDuration + flexBasedDelta;
                }

                // Without flex, the first period runs at its computed start, and each later one
                // runs one interval after periodStartTime.
                return intervalTime + (this.periodStartTime == 0L ? 0L : this.intervalDuration);
            }

            currentTime = this.periodStartTime;
            // One-time work with no recorded start is timed from now. With start 5000 and
            // initialDelay 2000, it runs at 7000.
            if (currentTime == 0L) {
                currentTime = System.currentTimeMillis();
            }

            intervalTime = this.initialDelay;
            nextRunTime = currentTime + intervalTime;
        }

        return nextRunTime;
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + this.id + "}";
    }

    /**
     * The defaults are set first and then overwritten field by field. Data and Constraints are
     * rebuilt through their constructors rather than shared by reference, while the id stays the
     * same as the other spec's.
     */
    public WorkSpec(WorkSpec other) {
        this.state = WorkInfo.State.ENQUEUED;
        this.input = Data.EMPTY;
        this.output = Data.EMPTY;
        this.constraints = Constraints.NONE;
        this.backoffPolicy = BackoffPolicy.EXPONENTIAL;
        this.backoffDelayDuration = 30000L;

        this.id = other.id;
        this.workerClassName = other.workerClassName;
        this.state = other.state;
        this.inputMergerClassName = other.inputMergerClassName;
        this.input = new Data(other.input);
        this.output = new Data(other.output);
        this.initialDelay = other.initialDelay;
        this.intervalDuration = other.intervalDuration;
        this.flexDuration = other.flexDuration;
        this.constraints = new Constraints(other.constraints);
        this.runAttemptCount = other.runAttemptCount;
        this.backoffPolicy = other.backoffPolicy;
        this.backoffDelayDuration = other.backoffDelayDuration;
        this.periodStartTime = other.periodStartTime;
        this.minimumRetentionDuration = other.minimumRetentionDuration;
        this.scheduleRequestedAt = other.scheduleRequestedAt;
    }
}
