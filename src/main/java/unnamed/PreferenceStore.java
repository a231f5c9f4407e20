package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import rar.supper.RarApp;

/**
 * The purchase state that billing last reported, kept apart from the app's settings so that
 * clear() drops only this state.
 */
public class PreferenceStore {
    public static PreferenceStore instance;
    public final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("purchase", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(RarApp.instance);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setLocalPurchased(boolean purchased) {
        putBoolean("local_purchased", purchased);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
