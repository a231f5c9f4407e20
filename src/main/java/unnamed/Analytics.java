package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's event log. The code names no analytics service, so each event is written to the log.
 */
public class Analytics {
    public static Analytics instance;

    public Analytics(Context context) {
    }

    public static Analytics getInstance() {
        return instance;
    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    public void logEvent(String name, Bundle params) {
        Log.i("Analytics", params == null ? name : name + " " + params);
    }
}
