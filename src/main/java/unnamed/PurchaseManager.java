/*
 * Tracks in-app product and subscription state through one shared BillingClient and caches the
 * result in PreferenceStore. startConnection builds the client with purchasesListener, which
 * acknowledges new purchases; through onPurchasesUpdated, each acknowledgement then posts a
 * PurchaseEvent and notifies purchaseListener. hasPurchased queries cached purchases
 * synchronously, checking in-app items before subscriptions. queryInAppPurchases and
 * checkPurchaseState run the same chain asynchronously and, when a callback is given and nothing
 * is owned, set up an AppOpenManager. Both read billingClient without a null check, so
 * startConnection must have run first. The lists filled by onSubsDetails and onInAppDetails feed
 * getPrice.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.petprojects.sub.SubActivity;
import com.elnodex.openad.AppOpenManager;
import com.melletia.UpdateDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

import rar.supper.RarApp;
import rar.supper.module.rate.RateAppDialog;

public class PurchaseManager {
    public BillingClient billingClient;
    public PurchaseCallbacks purchaseListener;
    /**
     * Replaced wholesale by onSubsDetails; getPrice searches it after inAppDetails.
     */
    public List<SkuDetails> subsDetails = new ArrayList<>();
    public List<SkuDetails> inAppDetails = new ArrayList<>();

    public static PurchaseManager instance;

    /**
     * Lazily creates the one shared instance; because the method is synchronized, concurrent first
     * calls still receive the same object.
     */
    public static synchronized PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    // Acknowledges every purchased item that has not been acknowledged yet.
    public final PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // In the billing library, 0 is the OK response code and purchase state 1 is PURCHASED.
            // Any other code, or a null list, reports a failure instead.
            if (billingResult.getResponseCode() == 0 && purchases != null) {
                for (int i = 0; i < purchases.size(); i++) {
                    PurchaseManager manager = PurchaseManager.this;
                    Purchase purchase = purchases.get(i);
                    // Pending and already acknowledged purchases are skipped. Success is signalled
                    // per acknowledgement rather than per update, so three new purchases give
                    // three success notifications.
                    if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams request = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build();
                        BillingClient client = manager.billingClient;
                        // The acknowledgement result is passed on whatever its response code.
                        AcknowledgePurchaseResponseListener listener = result -> manager.onPurchasesUpdated(result);
                        client.acknowledgePurchase(request, listener);
                    }
                }
            } else {
                if (purchaseListener != null) {
                    purchaseListener.onPurchaseFailed();
                }
            }
        }
    };

    public void startConnection(Context context) {
        PurchasesUpdatedListener listener = this.purchasesListener;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingClient client = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
        // The client is stored before connecting, so it is set even while the connection is still
        // being established; the connection outcome goes to the PurchaseListenerChain.
        billingClient = client;
        PurchaseListenerChain setupListener = new PurchaseListenerChain(this, null);
        client.startConnection(setupListener);
    }

    public void onSubsDetails(BillingResult billingResult, List<SkuDetails> productDetailsList) {
        // Stores the list as given and logs only the response code.
        this.subsDetails = productDetailsList;
        AppUtils.logSubModuleInt(billingResult.getResponseCode());
    }

    public boolean hasPurchased(Context context) {
        if (billingClient == null) {
            // Creates and connects the client on first use.
            startConnection(context);
        }
        boolean inappPurchased = false;
        try {
            // queryPurchases returns the library's locally cached purchases synchronously. A null
            // list or any thrown exception is logged and counted as not purchased.
            List<Purchase> purchases = Objects.requireNonNull(
                    billingClient.queryPurchases("inapp").getPurchasesList());
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    inappPurchased = true;
                    break;
                }
            }
            PreferenceStore.getInstance().setLocalPurchased(inappPurchased);
        } catch (Exception e) {
            inappPurchased = false;
            AppUtils.logException(e);
        }
        // Subscriptions are only queried, and local_subscribed only rewritten, when no in-app
        // purchase is found.
        if (inappPurchased) return true;

        boolean subsPurchased = false;
        try {
            List<Purchase> purchases = Objects.requireNonNull(
                    billingClient.queryPurchases("subs").getPurchasesList());
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    subsPurchased = true;
                    break;
                }
            }
            PreferenceStore.getInstance().putBoolean("local_subscribed", subsPurchased);
        } catch (Exception e) {
            subsPurchased = false;
            AppUtils.logException(e);
        }
        if (subsPurchased) return true;

        return false;
    }

    public void onPurchasesUpdated(BillingResult billingResult) {
        // The event is posted only when some subscriber listens for it.
        if (EventBus.getDefault().hasSubscriberForEvent(PurchaseEvent.class)) {
            EventBus.getDefault().post(new PurchaseEvent());
        }
        if (purchaseListener != null) {
            purchaseListener.onPurchaseSuccess();
        }
    }

    public void handleConsumeResult(BillingResult billingResult, String purchaseToken) {
        AppUtils.logSubModuleInt(billingResult.getResponseCode());
    }

    public void queryInAppPurchases(BillingResult billingResult, String skuType) {
        if (billingResult.getResponseCode() == 0) {
            // Only an OK result starts the query. With a null callback, checkPurchaseState only
            // refreshes the cached flag.
            billingClient.queryPurchasesAsync("inapp", (billingResult1, purchases) -> checkPurchaseState(null, billingResult1, purchases));
        }
    }

    public void onInAppDetails(BillingResult billingResult, List<SkuDetails> inAppSkuDetailsList) {
        this.inAppDetails = inAppSkuDetailsList;
        AppUtils.logSubModuleInt(billingResult.getResponseCode());
    }

    public boolean isLocallyPurchased() {
        PreferenceStore preferences = PreferenceStore.getInstance();
        // True if either cached flag is set; both default to false when never written.
        return preferences.prefs.getBoolean("local_subscribed", false) ||
                preferences.prefs.getBoolean("local_purchased", false);
    }

    /**
     * Any purchased in-app item sets the cached flag and ends the check without querying
     * subscriptions. Otherwise the subscription query decides the flag and writes false when no
     * subscription is purchased.
     */
    public void checkPurchaseState(PurchaseCallback callback, BillingResult billingResult, List<Purchase> purchases) {
        try {
            boolean isPurchased = false;
            // A null list makes requireNonNull throw, and the catch below prints the exception.
            for (Purchase purchase : Objects.requireNonNull(purchases)) {
                if (purchase.getPurchaseState() == 1) {
                    isPurchased = true;
                }
            }
            if (isPurchased) {
                PreferenceStore.getInstance().setLocalPurchased(true);
                if (callback != null) {
                    AppUtils.logInfo("App purchased. Abort Open App Ad");
                }
                return;
            }
            billingClient.queryPurchasesAsync("subs", (billingResult1, subPurchase) -> {
                boolean subPurchaseed = false;
                for (Purchase purchase : Objects.requireNonNull(subPurchase)) {
                    if (purchase.getPurchaseState() == 1) {
                        subPurchaseed = true;
                    }
                }
                PreferenceStore.getInstance().setLocalPurchased(subPurchaseed);

                // The callback must be a PurchaseCallbackImpl, since it is cast without a check
                // when nothing is owned.
                if (callback != null) {
                    if (subPurchaseed) {
                        AppUtils.logInfo("App purchased. Abort Open App Ad");
                    } else {
                        PurchaseCallbackImpl openAdCallback = (PurchaseCallbackImpl) callback;
                        AppUtils.logInfo("App not purchased");
                        String oaId;
                        // Test mode uses a fixed unit id; otherwise the id configured under
                        // oa_return is used, with the given fallback.
                        if (ConfigReader.get(RarApp.instance).isTestMode) {
                            oaId = "ca-app-pub-3940256099942544/3419835294";
                        } else {
                            oaId = new AdConfigManager(RarApp.instance).getAdUnitId("oa_return", "ca-app-pub-0000000000000000/0000000000");
                        }

                        // A new AppOpenManager replaces any earlier one on the app, and the three
                        // listed screen classes are excluded from it.
                        openAdCallback.app.appOpenManager = new AppOpenManager(RarApp.instance, oaId, true);
                        openAdCallback.app.appOpenManager.addExcludedActivity(SubActivity.class.getName());
                        openAdCallback.app.appOpenManager.addExcludedActivity(UpdateDialog.class.getName());
                        openAdCallback.app.appOpenManager.addExcludedActivity(RateAppDialog.class.getName());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final SkuDetails findSkuDetails(List<SkuDetails> skuDetailsList, String id) {
        try {
            // Linear search by product id: a null list is caught and logged, and no match returns
            // null.
            for (SkuDetails sku : skuDetailsList) {
                if (sku.getSku().equals(id)) {
                    return sku;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    public String getPrice(String id) {
        // This value is returned unchanged when the client is missing or not ready, when no id
        // matches, or after a logged exception.
        String price = "199.99$";
        if (billingClient == null || !billingClient.isReady())
            return price;
        try {
            // In-app entries are searched first, so an id present in both lists takes the in-app
            // price.
            for (SkuDetails productDetails : inAppDetails) {
                if (productDetails.getSku().equals(id)) {
                    price = productDetails.getPrice();
                    return price;
                }
            }
            for (SkuDetails productDetails : subsDetails) {
                if (productDetails.getSku().equals(id)) {
                    price = productDetails.getPrice();
                    return price;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return price;
    }
}
