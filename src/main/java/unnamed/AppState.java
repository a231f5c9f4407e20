/*
 * Reads app-wide state from the default shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppState {
    public static AppState instance;
    public final SharedPreferences prefs;

    public AppState(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A missing key reads as false, so the policy counts as not accepted until "accept_policy" is
     * stored as true.
     */
    public boolean isPolicyAccepted() {
        return prefs.getBoolean("accept_policy", false);
    }
}
