package unnamed;

/**
 * Callback of the start-up purchase check (PurchaseManager.checkPurchaseState).
 */
public interface PurchaseCallback {
}
