/*
 * Builds a one-time work request from the builder's id, spec and tags, and the builder sets the
 * spec's input merger to the overwriting merger class by default.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends WorkRequest {

  public OneTimeWorkRequest(OneTimeWorkRequest.Builder builder) {
    super(builder.id, builder.workSpec, builder.tags);
  }

  public static final class Builder extends WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> {

    public Builder(Class<? extends ListenableWorker> workerClass) {
      super(workerClass);
      workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
    }
  }
}
