/*
 * Drives the splash screen on a start where the policy was already accepted and checks where it
 * leads. Without a subscription it first opens the subscription offer, and only after the splash
 * is resumed does it open main. With a test subscription it opens main once and nothing else. The
 * accepted flag is removed after each test so it does not carry into others.
 */
package rar.supper.module.splash;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.petprojects.sub.SubActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import rar.supper.module.main.MainActivity;
import unnamed.AppState;
import unnamed.PurchaseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void forgetPolicy() {
        AppState.instance.prefs.edit().remove("accept_policy").commit();
    }

    static ActivityController<SplashActivity> secondStart() {
        // Setting the flag before the activity is built skips the first-start policy path, which
        // is what makes this a second start.
        AppState.instance.prefs.edit().putBoolean("accept_policy", true).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances six seconds of main-looper time so that anything the splash posts with a delay
        // in that window has run before started activities are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return splash;
    }

    static String next(ActivityController<SplashActivity> splash) {
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Each call consumes one started intent and returns its class name, or null once none are
        // left.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void secondStartOffersTheSubscriptionThenGoesToMain() {
        ActivityController<SplashActivity> splash = secondStart();
        assertEquals(SubActivity.class.getName(), next(splash));
        // Pausing and resuming plays the return from the offer screen, and only then does main
        // follow.
        splash.pause().resume();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aSubscribersSecondStartGoesStraightToMain() throws Exception {
        // A yearly subscription purchase is registered with the billing client before the splash
        // starts, so the check made at start sees a subscriber.
        PurchaseManager.getInstance().billingClient.addTestPurchase("subs", new Purchase("{\"productId\":\"rar_sub_year\",\"purchaseToken\":\"s1\"}", ""));
        ActivityController<SplashActivity> splash = secondStart();
        assertEquals(MainActivity.class.getName(), next(splash));
        // Nothing follows main, so the offer is skipped rather than queued after it.
        assertNull(next(splash));
        assertTrue(splash.get().isFinishing());
    }
}
