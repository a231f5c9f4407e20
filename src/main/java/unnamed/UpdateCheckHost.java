package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * One update check: the screen that asked, whose package version is compared, and its callback.
 */
public class UpdateCheckHost implements AppUpdater.FetchCallback {
    public final Context context;
    public final UpdateCallback callback;

    public UpdateCheckHost(Activity activity, UpdateCallback callback) {
        this.context = activity;
        this.callback = callback;
    }
}
