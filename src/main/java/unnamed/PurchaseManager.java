package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zza;
import com.petprojects.sub.SubActivity;
import com.elnodex.openad.AppOpenManager;
import com.melletia.UpdateDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import rar.supper.RarApp;
import rar.supper.module.rate.RateAppDialog;

public class PurchaseManager {
    public BillingClient billingClient;
    public PurchaseCallbacks purchaseListener;
    public List<ProductDetails> subsDetails = new ArrayList<>();
    public List<ProductDetails> inAppDetails = new ArrayList<>();

    public static PurchaseManager instance;

    public static synchronized PurchaseManager getInstance() {
        if (instance == null || instance.billingClient == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    // Acknowledges every purchased item that has not been acknowledged yet.
    public final PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.responseCode == 0 && purchases != null) {
                for (int i = 0; i < purchases.size(); i++) {
                    PurchaseManager manager = PurchaseManager.this;
                    Purchase purchase = purchases.get(i);
                    if (purchase.getPurchaseState() == 1 && !purchase.purchaseJson.optBoolean("acknowledged", true)) {
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgeRequest request = new AcknowledgeRequest();
                        request.purchaseToken = purchaseToken;
                        BillingClient client = manager.billingClient;
                        AcknowledgeListener listener = result -> manager.onPurchasesUpdated(result);
                        PlayBillingClient playClient = (PlayBillingClient) client;
                        if (!playClient.isReady()) {
                            listener.onAcknowledged(BillingResults.serviceDisconnected);
                        } else if (TextUtils.isEmpty(request.purchaseToken)) {
                            zza.zzk("BillingClient", "Please provide a valid purchase token.");
                            listener.onAcknowledged(BillingResults.invalidArgument);
                        } else if (!playClient.acknowledgeSupported) {
                            listener.onAcknowledged(BillingResults.featureNotSupported);
                        } else if ((Future<?>) playClient.executeAsync(new AcknowledgeTask(playClient, request, listener),
                                30000L, new AcknowledgeTimeout(listener), playClient.getHandler()) == null) {
                            listener.onAcknowledged(playClient.getServiceResult());
                        }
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
        PlayBillingClient client = new PlayBillingClient(null, true, context, listener);
        billingClient = client;
        BillingSetupListener setupListener = new BillingSetupListener(this, null);
        if (client.isReady()) {
            zza.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.onBillingSetupFinished(BillingResults.ok);
        } else if (client.connectionState == 1) {
            zza.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            setupListener.onBillingSetupFinished(BillingResults.alreadyConnecting);
        } else if (client.connectionState == 3) {
            zza.zzk("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            setupListener.onBillingSetupFinished(BillingResults.serviceDisconnected);
        } else {
            client.connectionState = 1;
            BroadcastManager broadcastManager = client.broadcastManager;
            PurchasesReceiver receiver = broadcastManager.receiver;
            Context receiverContext = broadcastManager.context;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            if (!receiver.registered) {
                receiverContext.registerReceiver(receiver.manager.receiver, filter);
                receiver.registered = true;
            }
            zza.zzj("BillingClient", "Starting in-app billing setup.");
            client.serviceConnection = new BillingServiceConnection(client, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                        if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                            zza.zzj("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zza.zzk("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        zza.zzk("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            client.connectionState = 0;
            zza.zzj("BillingClient", "Billing service unavailable on device.");
            setupListener.onBillingSetupFinished(BillingResults.billingUnavailable);
        }
    }

    public void onSubsDetails(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        this.subsDetails = productDetailsList;
        FormatUtils.logSubModuleInt(billingResult.responseCode);
    }

    public boolean hasPurchased(Context context) {
        if (billingClient == null) {
            startConnection(context);
        }
        boolean inappPurchased = false;
        try {
            List<Purchase> purchases = Objects.requireNonNull(
                    billingClient.queryPurchases("inapp").purchasesList);
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    inappPurchased = true;
                    break;
                }
            }
            PreferenceStore.getInstance().setLocalPurchased(inappPurchased);
        } catch (Exception e) {
            inappPurchased = false;
            FormatUtils.logException(e);
        }
        if (inappPurchased) return true;

        boolean subsPurchased = false;
        try {
            List<Purchase> purchases = Objects.requireNonNull(
                    billingClient.queryPurchases("subs").purchasesList);
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    subsPurchased = true;
                    break;
                }
            }
            PreferenceStore.getInstance().putBoolean("local_subscribed", subsPurchased);
        } catch (Exception e) {
            subsPurchased = false;
            FormatUtils.logException(e);
        }
        if (subsPurchased) return true;

        return false;
    }

    public void onPurchasesUpdated(BillingResult billingResult) {
        if (EventBus.getDefault().hasSubscriber(PurchaseEvent.class)) {
            EventBus.getDefault().post(new PurchaseEvent());
        }
        if (purchaseListener != null) {
            purchaseListener.onPurchaseSuccess();
        }
    }

    public void queryInAppPurchases(BillingResult billingResult, String skuType) {
        if (billingResult.responseCode == 0) {
            billingClient.queryPurchasesAsync("inapp", (billingResult1, purchases) -> checkPurchaseState(null, billingResult1, purchases));
        }
    }

    public void onInAppDetails(BillingResult billingResult, List<ProductDetails> inAppSkuDetailsList) {
        this.inAppDetails = inAppSkuDetailsList;
        FormatUtils.logSubModuleInt(billingResult.responseCode);
    }

    public boolean isLocallyPurchased() {
        Preferences preferences = PreferenceStore.getInstance();
        return preferences.sharedPreferences.getBoolean("local_subscribed", false) ||
                preferences.sharedPreferences.getBoolean("local_purchased", false);
    }

    public void checkPurchaseState(PurchaseCheckCallback callback, BillingResult billingResult, List<Purchase> purchases) {
        try {
            boolean isPurchased = false;
            for (Purchase purchase : Objects.requireNonNull(purchases)) {
                if (purchase.getPurchaseState() == 1) {
                    isPurchased = true;
                }
            }
            if (isPurchased) {
                PreferenceStore.getInstance().setLocalPurchased(true);
                if (callback != null) {
                    FormatUtils.logInfo("App purchased. Abort Open App Ad");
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

                if (callback != null) {
                    if (subPurchaseed) {
                        FormatUtils.logInfo("App purchased. Abort Open App Ad");
                    } else {
                        AppOpenPurchaseCallback openAdCallback = (AppOpenPurchaseCallback) callback;
                        FormatUtils.logInfo("App not purchased");
                        String oaId;
                        if (ConfigReader.get(RarApp.instance).isTestMode) {
                            oaId = "ca-app-pub-3940256099942544/3419835294";
                        } else {
                            oaId = FormatUtils.getPref("oa_return", "ca-app-pub-0000000000000000/0000000000");
                        }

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

    public final ProductDetails findSkuDetails(List<ProductDetails> skuDetailsList, String id) {
        try {
            for (ProductDetails sku : skuDetailsList) {
                if (sku.getProductId().equals(id)) {
                    return sku;
                }
            }
        } catch (Exception e) {
            FormatUtils.logException(e);
        }
        return null;
    }

    public String getPrice(String id) {
        String price = "199.99$";
        if (billingClient == null || !billingClient.isReady())
            return price;
        try {
            for (ProductDetails productDetails : inAppDetails) {
                if (productDetails.getProductId().equals(id)) {
                    price = productDetails.detailsJson.optString("price");
                    return price;
                }
            }
            for (ProductDetails productDetails : subsDetails) {
                if (productDetails.getProductId().equals(id)) {
                    price = productDetails.detailsJson.optString("price");
                    return price;
                }
            }
        } catch (Exception e) {
            FormatUtils.logException(e);
        }
        return price;
    }
}
