package unnamed;

/**
 * Told whether a purchase went through (PurchaseManager.purchaseListener).
 */
public interface PurchaseCallbacks {
    void onPurchaseSuccess();

    void onPurchaseFailed();
}
