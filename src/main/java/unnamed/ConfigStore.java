package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The subscription module's config values ("enable_sub_*", "sub_styles", "current_country_code"),
 * kept in their own preferences file.
 */
public class ConfigStore {
    public final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("sub_config", Context.MODE_PRIVATE);
    }

    // An unset flag is off, as Remote Config reads a key it has no value for.
    public boolean isEnabled(String key) {
        return prefs.getBoolean(key, false);
    }
}
