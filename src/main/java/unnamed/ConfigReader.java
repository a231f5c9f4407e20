package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * How the app was built: a debuggable build runs in test mode and asks for test ads.
 */
public class ConfigReader {
    public final boolean isTestMode;

    private ConfigReader(Context context) {
        isTestMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static ConfigReader get(Context context) {
        return new ConfigReader(context);
    }
}
