package unnamed;

import rar.supper.RarApp;

/**
 * The start-up purchase check's callback: when nothing was bought, the app-open ad is set up on
 * this app.
 */
public class PurchaseCallbackImpl implements PurchaseCallback {
    public final RarApp app;

    public PurchaseCallbackImpl(RarApp app) {
        this.app = app;
    }
}
