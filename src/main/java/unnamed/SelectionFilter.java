/*
 * A filter over the registry's archive store that rejects false Boolean values and selects a work
 * spec only when its constraints are required.
 */
package unnamed;

import android.content.Context;

public class SelectionFilter extends BaseFilter {

    public SelectionFilter(Context context, AppConfig2 config) {
        super(ServiceRegistry.getInstance(context, config).archiveStore);
    }

    @Override
    public boolean rejectsValue(Object obj) {
        return !((Boolean) obj).booleanValue();
    }

    @Override
    public boolean isSelectable(WorkSpec workSpec) {
        return workSpec.constraints.required;
    }
}
