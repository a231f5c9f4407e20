package unnamed;

import android.content.Context;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class SelectionFilter extends ConstraintController {

    public SelectionFilter(Context context, TaskExecutor config) {
        super(ServiceRegistry.getInstance(context, config).archiveStore);
    }

    @Override
    public boolean isConstrained(Object obj) {
        // Rejects only false. A null or non-Boolean value throws instead of being filtered.
        return !((Boolean) obj).booleanValue();
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }
}
