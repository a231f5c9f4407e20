package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Chain link: handles a billing result, then always forwards it to next. next must itself be a
 * PurchaseListenerChain or the cast throws.
 */
public class PurchaseListenerChain implements BillingCallback {
    public final BillingCallback next;
    public final PurchaseManager owner;

    public PurchaseListenerChain(PurchaseManager purchaseManager, BillingCallback billingCallback) {
        this.owner = purchaseManager;
        this.next = billingCallback;
    }

    public void onPurchaseResult(BillingResult result) {
        AppUtils.logSubModuleInt(result.responseCode);

        PurchaseManager owner = this.owner;

        // Only response code 0 starts detail queries; any other code is just logged and forwarded.
        if (result.responseCode == 0) {
            ProductDetails productDetails = null;

            // A failure while reading the config is logged and treated like absent details, so no
            // query is sent.
            try {
                productDetails = AppConfig.instance
                        .billingConfig
                        .productDetails;
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            if (productDetails != null) {

                ArrayList<String> inAppIds =
                        new ArrayList<>(
                                Collections.singletonList(productDetails.productId)
                        );

                DetailsQuery inAppQuery = new DetailsQuery();
                inAppQuery.type = "inapp";
                inAppQuery.ids = inAppIds;
                // Two independent queries: one-time products with the single productId, and
                // subscriptions with every id in subsIds. Each result goes to its own owner
                // callback.
                owner.billingClient.queryDetails(
                        inAppQuery,
                        (billingResult, detailsList) ->
                                owner.onInAppDetails(billingResult, detailsList)
                );

                // Copied so the query list is separate from the config's list.
                ArrayList<String> subsIds =
                        new ArrayList<>(productDetails.subsIds);

                DetailsQuery subsQuery = new DetailsQuery();
                subsQuery.type = "subs";
                subsQuery.ids = subsIds;
                owner.billingClient.queryDetails(
                        subsQuery,
                        (billingResult, detailsList) ->
                                owner.onSubsDetails(billingResult, detailsList)
                );
            }
        }

        BillingCallback billingCallback = this.next;
        if (billingCallback != null) {
            ((PurchaseListenerChain) billingCallback).onPurchaseResult(result);
        }
    }


    public void onDisconnected() {
        AppUtils.logSubModuleInfo();
        BillingCallback billingCallback = this.next;
        if (billingCallback != null) {
            ((PurchaseListenerChain) billingCallback).onDisconnected();
        }
    }
}
