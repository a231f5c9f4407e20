/*
 * Filters values and work specs by boolean flags, using the history store from the service
 * registry.
 */
package unnamed;

import android.content.Context;

public class ToggleFilter extends BaseFilter {

    public ToggleFilter(Context context, AppConfig2 appConfig) {
        super(ServiceRegistry.getInstance(context, appConfig).historyStore);
    }

    @Override
    public boolean acceptsValue(Object value) {
        // Accepts only a false flag.
        return !(Boolean) value;
    }

    @Override
    public boolean acceptsItem(WorkSpec workSpec) {
        return workSpec.constraints.enabled;
    }
}
