package unnamed;

import android.content.Context;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class ToggleFilter extends ConstraintController {

    public ToggleFilter(Context context, TaskExecutor appConfig) {
        super(ServiceRegistry.getInstance(context, appConfig).historyStore);
    }

    @Override
    public boolean isConstrained(Object value) {
        // Accepts only false. A null or non-Boolean value throws.
        return !(Boolean) value;
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }
}
