package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Ad unit ids by placement key ("it_splash", "nt_home", ...). Remote Config values are kept in
 * preferences, so every instance reads what the last fetch applied.
 */
public class AdConfigManager {
    public final SharedPreferences prefs;

    public AdConfigManager(Context context) {
        prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /**
     * The fetched id for the key, or the given default before any fetch set it. An empty fetched
     * value stays empty.
     */
    public String getAdUnitId(String key, String defaultId) {
        return prefs.getString(key, defaultId);
    }

    /**
     * Stores each Remote Config key that starts with the prefix.
     */
    public static void applyConfig(AdConfigManager owner, FirebaseRemoteConfig config, String prefix) {
        SharedPreferences.Editor editor = owner.prefs.edit();
        for (String key : config.getKeysByPrefix(prefix)) {
            editor.putString(key, config.getString(key));
        }
        editor.apply();
    }
}
