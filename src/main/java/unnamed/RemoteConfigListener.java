/*
 * Fetch listener that applies ad settings from a fetched Firebase Remote Config to
 * AdConfigManager, then forwards the event to next. next is cast to RemoteConfigListener, so it
 * must be one or null.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigListener implements RemoteConfigFetcher.FetchListener {
    public final RemoteConfigFetcher.FetchListener next;
    public final AdConfigManager owner;

    public RemoteConfigListener(AdConfigManager adConfigManager, RemoteConfigFetcher.FetchListener fetchListener) {
        this.owner = adConfigManager;
        this.next = fetchListener;
    }

    /**
     * Settings are applied for the prefixes it_, nt_ and oa_, in that order, before the next
     * listener sees the config.
     */
    public void onFetchSuccess(FirebaseRemoteConfig firebaseRemoteConfig) {
        AppUtils.logDebug("Fetch ad configs success");
        AdConfigManager.applyConfig(this.owner, firebaseRemoteConfig, "it_");
        AdConfigManager.applyConfig(this.owner, firebaseRemoteConfig, "nt_");
        AdConfigManager.applyConfig(this.owner, firebaseRemoteConfig, "oa_");
        RemoteConfigFetcher.FetchListener fetchListener = this.next;
        if (fetchListener != null) {
            ((RemoteConfigListener) fetchListener).onFetchSuccess(firebaseRemoteConfig);
        }
    }

    /**
     * A failure only logs and forwards; no config is applied.
     */
    public void onFetchFailed() {
        AppUtils.logInfo("Fetch config failed");
        RemoteConfigFetcher.FetchListener fetchListener = this.next;
        if (fetchListener != null) {
            ((RemoteConfigListener) fetchListener).onFetchFailed();
        }
    }
}
