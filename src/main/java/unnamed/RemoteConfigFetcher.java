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
     * The listener may be null; otherwise it must be a RemoteConfigCallback, or the cast in the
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
        // A failed task reaches both handlers: the complete listener reports it to the callback's
        // inner listener, and the failure listener logs it.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            AppUtils.logDebug("Fetch configs successfully");
            if (task.isSuccessful()) {
                remoteConfig.activate();
                if (listener != null) {
                    ((RemoteConfigCallback) listener).onFetchSuccess(remoteConfig);
                }
            } else {
                if (listener != null) {
                    RemoteConfigCallback callback = (RemoteConfigCallback) listener;
                    AppUtils.logError("Fetch config failed");
                    // The failure is reported to the listener held by the callback, not to the callback itself.
                    FetchListener next = callback.listener;
                    if (next != null) {
                        ((RemoteConfigCallback) next).onFetchFailed();
                    }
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
