package unnamed;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Holds Firebase Remote Config and reports each fetch to a listener.
 */
public class RemoteConfigFetcher {
    public static RemoteConfigFetcher instance;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * The listener may be null; otherwise it must be a RemoteConfigListener, or the cast in the
     * completion handler throws ClassCastException.
     */
    public void fetchConfig(FetchListener listener) {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of zero means cached values are never treated as fresh, so
        // every call goes to the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // A failed task reaches both handlers: the complete listener reports it to the listener,
        // and the failure listener logs it.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            AppUtils.logDebug("Fetch configs successfully");
            if (task.isSuccessful()) {
                remoteConfig.activate();
                if (listener != null) {
                    ((RemoteConfigListener) listener).onFetchSuccess(remoteConfig);
                }
            } else {
                if (listener != null) {
                    AppUtils.logError("Fetch config failed");
                    // The listener passes the failure down its chain.
                    ((RemoteConfigListener) listener).onFetchFailed();
                }
            }
        }).addOnFailureListener(it -> {
            if (it != null) {
                try {
                    Log.e("AdLogger", it.getMessage());
                    it.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            it.printStackTrace();
        });
    }

    public interface FetchListener {}
}
