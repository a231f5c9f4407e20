/*
 * Reacts to a finished Firebase Remote Config fetch. On success it activates the fetched values,
 * reads a remote build number and a force flag, and compares that number with the installed
 * versionCode. It opens the update dialog only when the remote build is newer. The static
 * logException helper logs to the Updater-Module tag and prints the trace.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melletia.UpdateDialog;

public class AppUpdater {

    public static AppUpdater instance;

    public FirebaseRemoteConfig remoteConfig;

    public void onFetchComplete(FetchCallback callback, Task task) {
        AppUtils.logDebug("Fetch configs successfully");
        if (task.isSuccessful()) {
            remoteConfig.activate();
            if (callback != null) {
                FirebaseRemoteConfig config = remoteConfig;
                // The callback must be an UpdateCheckHost or this cast throws ClassCastException;
                // the host's context and callback fields drive the rest of the check.
                UpdateCheckHost host = (UpdateCheckHost) callback;
                // Remote Config returns 0 and false for keys it has no value for, so an unset
                // app_version never counts as newer.
                long remoteVersion = config.getLong("app_version");
                boolean forceUpdate = config.getBoolean("force_update");
                Context context = host.context;
                long appVersion;
                try {
                    appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // Falling back to 0 means any positive remote version, e.g. 3, counts as newer
                    // and the dialog opens.
                    appVersion = 0L;
                }
                AppUtils.logDebug("Remote version=" + remoteVersion + " | App Version=" + appVersion
                        + " | Force update=" + forceUpdate);
                UpdateCallback updateCallback = host.callback;
                // Only offer the update when the remote build is newer than the installed one
                if (updateCallback != null && remoteVersion > appVersion) {
                    UpdateDialog.startUpdateDialog(((UpdateDialog.ShowDialogCallback) updateCallback).owner, forceUpdate);
                }
            }
        } else {
            if (callback != null && ((UpdateCheckHost) callback).callback != null) {
                UpdateCallback dialogCallback = (UpdateDialog.ShowDialogCallback) ((UpdateCheckHost) callback).callback;
            }
        }

    }

    public interface FetchCallback {
    }

    public static void logException(Exception e) {
        try {
            if (e != null) {
                Log.e("Updater-Module",e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (e != null) {
            e.printStackTrace();
        }
    }

}
