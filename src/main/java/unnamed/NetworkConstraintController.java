/*
 * Decides whether work needing a connected network must wait. A WorkSpec applies only when its
 * required network type is CONNECTED, and the state blocks it when disconnected or, from API 26,
 * unvalidated.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class NetworkConstraintController extends BaseFilter<NetworkState> {
    public NetworkConstraintController(Context context, AppConfig2 appConfig) {
        super(ServiceRegistry.getInstance(context, appConfig).settingsStore);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        NetworkState state = networkState;
        if (Build.VERSION.SDK_INT >= 26) {
            return (!state.isConnected || !state.isValidated) ? true : false;
        }
        return !state.isConnected;
    }
}
