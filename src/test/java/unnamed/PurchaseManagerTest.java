/*
 * Checks how the paid state changes the app. Without a purchase, the app-open ad manager and a
 * native ad holder exist, and the upgrade banner opens the subscription screen. With a lifetime
 * in-app purchase on the test billing client, ads and the banner are hidden. Consuming that
 * purchase clears it and restarts the app at the splash.
 */
package unnamed;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.petprojects.sub.SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import rar.supper.RarApp;
import rar.supper.module.main.MainActivity;
import rar.supper.module.splash.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

    @Test
    public void anUnpaidUserGetsAdsAndTheUpgradeOffer() {
        assertNotNull(RarApp.instance.appOpenManager);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.nativeAdHolder);
        assertEquals(View.VISIBLE, main.binding.layoutUpgradePremium.getVisibility());
        main.binding.layoutUpgradePremium.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBuyerGetsNoAdsUntilThePurchaseIsConsumed() throws Exception {
        Purchase lifetime = new Purchase("{\"productId\":\"rar_life_time\",\"purchaseToken\":\"t1\",\"acknowledged\":false}", "");
        PurchaseManager.getInstance().billingClient.addTestPurchase("inapp", lifetime);
        // The purchase is built with acknowledged false, so this assert shows that adding it
        // through the billing client leaves it acknowledged.
        assertTrue(lifetime.isAcknowledged());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A buyer gets no native ad holder, and both the ad layout and the upgrade layout are
        // gone.
        assertNull(main.nativeAdHolder);
        assertEquals(View.GONE, main.binding.layoutAd.getVisibility());
        assertEquals(View.GONE, main.binding.layoutUpgradePremium.getVisibility());
        assertTrue(PurchaseManager.getInstance().isLocallyPurchased());

        main.binding.btConsumePurchase.performClick();
        // One second of looper time lets the consume request complete and MainActivity react
        // before the purchase state and the restart are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(PurchaseManager.getInstance().hasPurchased(main));
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
