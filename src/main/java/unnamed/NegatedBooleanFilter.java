/*
 * Filter over the ServiceRegistry's cacheStore that matches a value only when it is false, and a
 * WorkSpec only when its constraints are enabled.
 */
package unnamed;

import android.content.Context;

public class NegatedBooleanFilter extends BaseFilter {
    public NegatedBooleanFilter(Context context, AppConfig2 config) {
        super(ServiceRegistry.getInstance(context, config).cacheStore);
    }

    @Override
    public boolean matchesValue(Object cond) {
        // Unboxes cond, so a null value throws.
        return !(boolean) cond;
    }

    @Override
    public boolean matches(WorkSpec workSpec) {
        return workSpec.constraints.enabled;
    }
}
