/*
 * Billing connection listener. Once setup succeeds, it requests product details for one in-app
 * product and for a list of subscriptions, and hands the results to PurchaseManager. It then
 * passes every setup and disconnect event on to next. The chain is walked by casting next to
 * PurchaseListenerChain, so each link must be of this class or null.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;

public class PurchaseListenerChain implements BillingClientStateListener {
    public final BillingClientStateListener next;
    public final PurchaseManager owner;

    public PurchaseListenerChain(PurchaseManager purchaseManager, BillingClientStateListener billingCallback) {
        this.owner = purchaseManager;
        this.next = billingCallback;
    }

    public void onBillingSetupFinished(BillingResult result) {
        AppUtils.logSubModuleInt(result.getResponseCode());

        PurchaseManager owner = this.owner;

        // Queries are sent only for response code 0. For any other code the event is still logged
        // and forwarded.
        if (result.getResponseCode() == 0) {
            ProductDetails productDetails = null;

            // A failure while reading the config is logged and treated like missing details, so no
            // queries are sent.
            try {
                productDetails = AppConfig.instance
                        .billingConfig
                        .productDetails;
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            if (productDetails != null) {

                // The in-app query holds exactly one id, while the subscription query takes a copy
                // of subsIds.
                ArrayList<String> inAppIds =
                        new ArrayList<>(
                                Collections.singletonList(productDetails.productId)
                        );

                SkuDetailsParams inAppQuery = SkuDetailsParams.newBuilder()
                        .setType("inapp")
                        .setSkusList(inAppIds).build();
                // Both queries are asynchronous, with results going to separate handlers on the
                // owner. This method returns without waiting for them.
                owner.billingClient.querySkuDetailsAsync(
                        inAppQuery,
                        (billingResult, detailsList) ->
                                owner.onInAppDetails(billingResult, detailsList)
                );

                ArrayList<String> subsIds =
                        new ArrayList<>(productDetails.subsIds);

                SkuDetailsParams subsQuery = SkuDetailsParams.newBuilder()
                        .setType("subs")
                        .setSkusList(subsIds).build();
                owner.billingClient.querySkuDetailsAsync(
                        subsQuery,
                        (billingResult, detailsList) ->
                                owner.onSubsDetails(billingResult, detailsList)
                );
            }
        }

        // Forwarding happens after the queries are issued, not after they complete.
        BillingClientStateListener billingCallback = this.next;
        if (billingCallback != null) {
            ((PurchaseListenerChain) billingCallback).onBillingSetupFinished(result);
        }
    }


    /**
     * Logs the disconnect and forwards it; no reconnect is attempted here.
     */
    public void onBillingServiceDisconnected() {
        AppUtils.logSubModuleInfo();
        BillingClientStateListener billingCallback = this.next;
        if (billingCallback != null) {
            ((PurchaseListenerChain) billingCallback).onBillingServiceDisconnected();
        }
    }
}
