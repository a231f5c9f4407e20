/*
 * Reports whether the current network status fails a task's requirement for a network that is not
 * roaming, with the settings store from ServiceRegistry passed to the base class.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NotRoamingConstraintController extends BaseFilter {
    public static final String TAG = WorkLog.tag("NetworkNotRoamingCtrlr");

    public NotRoamingConstraintController(Context context, AppConfig2 appConfig) {
        super(ServiceRegistry.getInstance(context, appConfig).settingsStore);
    }

    @Override
    public boolean matchesNetworkState(TaskSpec workSpec) {
        return workSpec.constraints.networkType == NetworkRequirement.NOT_ROAMING;
    }

    /**
     * Returns true when the constraint is not met: the network is disconnected, or, from API 24
     * on, it is roaming. For example, a connected roaming network gives false on API 23 but true
     * on API 26.
     */
    @Override
    public boolean matchesCriteria(Object state) {
        NetworkStatus networkState = (NetworkStatus) state;
        boolean matchCriteria;
        if (Build.VERSION.SDK_INT < 24) {
            WorkLog.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            matchCriteria = !networkState.connected;
        } else {
            matchCriteria = !networkState.connected || !networkState.notRoaming;
        }
        return matchCriteria;
    }
}
