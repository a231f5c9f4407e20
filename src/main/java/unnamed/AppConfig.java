package unnamed;

import android.app.Activity;
import android.content.Context;

import com.petprojects.sub.SubActivity;

/**
 * The subscription gates: a feature whose "enable_sub_*" flag is on in the config store opens the
 * subscription screen. Callers check the purchase first.
 */
public class AppConfig {
    public static AppConfig instance;

    public final BillingConfig billingConfig = new BillingConfig();

    public static class BillingConfig {
        // Null until the subscription module names its products.
        public ProductDetails productDetails;
    }

    public static boolean isEnabled(String key) {
        return ConfigManager.getInstance().isEnabled(key);
    }

    /**
     * A module of a feature has its own flag, "<key>_<module>". When it is on, the subscription
     * screen opens from the context, which must be an Activity, and the caller stops.
     */
    public static boolean isEnabled(Context context, String key, String module) {
        return checkFeature((Activity) context, key + "_" + module, null);
    }

    /**
     * True when the flag is on: the subscription screen opens and the caller stops. Otherwise
     * onAllowed runs, if given.
     */
    public static boolean checkFeature(Activity activity, String key, Runnable onAllowed) {
        if (isEnabled(key)) {
            SubActivity.start(activity);
            return true;
        }
        if (onAllowed != null) {
            onAllowed.run();
        }
        return false;
    }
}
