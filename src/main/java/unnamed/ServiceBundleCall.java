/*
 * Wraps one call to the billing client's service as a Callable. It captures the API version,
 * product details, SKU, extras and callback. call() passes the version, the app package name, the
 * product type, the SKU, a null and the extras to service.zzg and returns that result.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ServiceBundleCall implements Callable {

    public final int apiVersion;
    public final BillingClientImpl billingClient;
    public final Bundle extras;
    public final ProductDetails productDetails;
    public final String sku;
    public final BillingCallback callback;

    public ServiceBundleCall(BillingClientImpl billingClientImpl, int apiVersion, ProductDetails productDetails, String sku, BillingCallback billingCallback, Bundle bundle) {
        this.billingClient = billingClientImpl;
        this.apiVersion = apiVersion;
        this.productDetails = productDetails;
        this.sku = sku;
        this.callback = billingCallback;
        this.extras = bundle;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl billingClientImpl = this.billingClient;
        // A RemoteException from the service passes straight to whoever runs call().
        return billingClientImpl.service.zzg(this.apiVersion, billingClientImpl.context.getPackageName(), this.productDetails.getProductType(), this.sku, null, this.extras);
    }
}
