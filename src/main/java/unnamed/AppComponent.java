package unnamed;

import android.content.Context;

/**
 * The app-wide pieces that RarApp builds on each start: the ad config that Remote Config fills.
 */
public class AppComponent {
    public final AdConfigManager adConfigManager;

    public AppComponent(Context context) {
        adConfigManager = new AdConfigManager(context);
    }
}
