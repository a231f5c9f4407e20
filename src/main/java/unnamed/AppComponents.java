package unnamed;

import android.content.Context;

/**
 * Holds the app's component, rebuilt by RarApp on each start, and reaches billing for the ad code.
 */
public class AppComponents {
    public static AppComponents components;

    public AppComponent component;
    // True once this process has fetched the ad config.
    public boolean preloaded;

    public AppComponents(Context context, boolean preloaded) {
        this.preloaded = preloaded;
    }

    public static AppComponents getInstance(Context context) {
        if (components == null) {
            components = new AppComponents(context.getApplicationContext(), false);
        }
        return components;
    }

    public PurchaseManager getBillingManager() {
        return PurchaseManager.getInstance();
    }

    /**
     * Fetches the ad config once per process, so that the ad unit ids are in place before the
     * first ad request.
     */
    public void preload() {
        if (preloaded) {
            return;
        }
        preloaded = true;
        if (RemoteConfigFetcher.instance == null) {
            RemoteConfigFetcher.instance = new RemoteConfigFetcher();
        }
        RemoteConfigFetcher.instance.fetchConfig(new RemoteConfigListener(component.adConfigManager, null));
    }
}
