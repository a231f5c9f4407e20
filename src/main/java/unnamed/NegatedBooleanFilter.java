package unnamed;

import android.content.Context;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NegatedBooleanFilter extends ConstraintController {
    public NegatedBooleanFilter(Context context, TaskExecutor config) {
        super(ServiceRegistry.getInstance(context, config).cacheStore);
    }

    @Override
    public boolean isConstrained(Object cond) {
        // Matches a false value; a null value throws when it is unboxed.
        return !(boolean) cond;
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }
}
