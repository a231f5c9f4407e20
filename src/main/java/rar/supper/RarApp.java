/*
 * Sets up process-wide state when the application starts. attachBaseContext installs MultiDex
 * before onCreate runs. onCreate runs AppInitializer, publishes this object as the static
 * instance, and creates the shared AppState, database, analytics and component objects if they are
 * missing. Billing comes last: the purchase manager connects, then queries in-app purchases
 * asynchronously and passes the result to checkPurchaseState through a PurchaseCallbackImpl.
 */
package rar.supper;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.elnodex.openad.AppOpenManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rar.supper.core.ListItem;
import rar.supper.core.receiver.ClearExpiredDataReceiver;
import rar.supper.database.AppDatabase;

import unnamed.AppInitializer;
import unnamed.AppState;
import unnamed.AppComponents;
import unnamed.AppComponent;
import unnamed.PurchaseCallback;
import unnamed.PurchaseCallbackImpl;
import unnamed.Analytics;
import unnamed.PurchaseManager;

/**
 * Custom application class.
 */
public class RarApp extends Application {
    /**
     * Assigned only after AppInitializer.initialize returns, so anything that reads it during that
     * call sees null on first launch.
     */
    public static RarApp instance;

    public ArrayList<ListItem> fileItems;

    public ArrayList<ListItem> selectedItems;

    public ArrayList<ListItem> archiveItems;
    public boolean initialized;

    public AppOpenManager appOpenManager;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here rather than in onCreate, so that classes in secondary dex files can load
        // before any other setup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.initialize(this);
        instance = this;
        // The weak reference is read straight back, so context1 is simply this application.
        Context context1 = new WeakReference<Context>(this).get();
        if (AppState.instance == null) {
            AppState.instance = new AppState(context1);
        }
        AppDatabase.getInstance(this);
        ClearExpiredDataReceiver.setReceiver();
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(this);
        }
        // Components are rebuilt on every onCreate, then the component is attached through
        // getInstance(this).
        AppComponents.components = new AppComponents(this, false);
        AppComponents.getInstance(this).component = new AppComponent(this);
        PurchaseManager purchaseManager = PurchaseManager.getInstance();
        purchaseManager.startConnection(this);
        PurchaseCallback callback = new PurchaseCallbackImpl(this);
        // Called right after startConnection without waiting for the connection to complete.
        purchaseManager.billingClient.queryPurchasesAsync(
                "inapp",
                (billingResult, list) -> purchaseManager.checkPurchaseState(callback, billingResult, list)
        );
    }
}
