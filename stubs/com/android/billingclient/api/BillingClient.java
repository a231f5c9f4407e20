/*
 * Every call here answers at once on the caller's thread, while Play Billing binds to the Play
 * service and delivers its results asynchronously.
 */
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient (Play Billing 4 API; no billing service here): it
 * connects at once and answers unpaid, with no purchases and nothing to buy. Only a test's own
 * call to addTestPurchase gives it a purchase.
 */
public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This build accepts a null listener and a missing enablePendingPurchases call, where Play
         * Billing 4 throws IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final List<Purchase> inAppPurchases = new ArrayList<>();
    private final List<Purchase> subsPurchases = new ArrayList<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds within this call and the connection is never reported lost.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** Test-only: the user bought this product; it is owned from now on and reported as bought. */
    public void addTestPurchase(String skuType, Purchase purchase) {
        purchases(skuType).add(purchase);
        List<Purchase> bought = new ArrayList<>();
        bought.add(purchase);
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(purchases(skuType)));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>(purchases(skuType)));
    }

    /** Nothing is for sale here, so every query finds no product. */
    public void querySkuDetailsAsync(SkuDetailsParams params,
                                     SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(params.getPurchaseToken());
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(resultCode(purchase)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = find(params.getPurchaseToken());
        inAppPurchases.remove(purchase);
        responseListener.onConsumeResponse(new BillingResult(resultCode(purchase)),
                params.getPurchaseToken());
    }

    private static int resultCode(Purchase purchase) {
        return purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
    }

    private List<Purchase> purchases(String skuType) {
        return SkuType.SUBS.equals(skuType) ? subsPurchases : inAppPurchases;
    }

    private Purchase find(String purchaseToken) {
        List<Purchase> owned = new ArrayList<>(inAppPurchases);
        owned.addAll(subsPurchases);
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
        }
        return null;
    }
}
