package unnamed;

import android.content.Context;

/**
 * Start glue shared by RarApp and the splash screen: sets up the subscription config from the
 * given context before anything reads it.
 */
public class AppInitializer {
    // A free user compresses fewer files than this at once.
    public static final int MAX_COMPRESS_FILES = 10;

    public static synchronized void initialize(Context context) {
        ConfigManager.instance = new ConfigStore(context.getApplicationContext());
        CountryFilter.instance = new CountryFilter();
        AppConfig.instance = new AppConfig();
    }

    public static int getMaxCompressFiles() {
        return MAX_COMPRESS_FILES;
    }
}
