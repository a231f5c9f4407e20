package unnamed;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public String getStringId() {
        return this.id.toString();
    }

    /**
     * The builder id is used for the spec id, so both always match.
     */
    public static abstract class Builder<B extends Builder, W extends WorkRequest> {
        public boolean backoffCriteriaSet = false;
        public UUID id = UUID.randomUUID();
        public WorkSpec workSpec;
        public Set<String> tags = new HashSet();

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workSpec = new WorkSpec(this.id.toString(), workerClass.getName());
            // The worker class name is always added as a tag.
            this.tags.add(workerClass.getName());
        }

        /**
         * Works only when this builder is a OneTimeWorkRequest.Builder; any other subclass fails
         * the cast with ClassCastException.
         */
        public final W build() {
            OneTimeWorkRequest.Builder builder = (OneTimeWorkRequest.Builder) this;
            // Backoff criteria cannot be combined with the device-idle constraint on API 23 and above.
            if (builder.backoffCriteriaSet && Build.VERSION.SDK_INT >= 23 && builder.workSpec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            OneTimeWorkRequest returnValue = new OneTimeWorkRequest(builder);

            // Give the builder a fresh id and spec so it can be reused
            this.id = UUID.randomUUID();
            // The copy keeps every setting, so the next build differs only by its id.
            this.workSpec = new WorkSpec(this.workSpec);
            this.workSpec.id = this.id.toString();
            return (W) returnValue;
        }
    }
}
