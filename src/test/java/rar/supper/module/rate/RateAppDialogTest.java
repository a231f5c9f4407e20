/*
 * Checks what each rating does by driving the dialog's star bar and rate button under Robolectric.
 * A five-star rating opens the store listing for this package, finishes the dialog, and stops
 * launchIfNotRated from starting it again. Three stars only shows a thank-you toast and finishes.
 * Zero stars keeps the dialog open.
 */
package rar.supper.module.rate;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rar.supper.module.main.MainActivity;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

    @Before
    public void setUp() {
        // Removes the stored rating key so that every test starts unrated.
        AppState.instance.prefs.edit().remove("rate").commit();
    }

    /**
     * Builds and shows a fresh dialog, sets the rating and presses rate. The caller then inspects
     * the started intent, the toast and the finishing state.
     */
    RateAppDialog rate(float stars) {
        RateAppDialog dialog = Robolectric.buildActivity(RateAppDialog.class).setup().get();
        dialog.binding.rbStar.setRating(stars);
        dialog.binding.btRate.performClick();
        return dialog;
    }

    @Test
    public void fiveStarsOpenTheStoreAndAreNotAskedAgain() {
        RateAppDialog dialog = rate(5);
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + dialog.getPackageName()), store.getData());
        assertTrue(dialog.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        // Drops whatever MainActivity started while it was created, so the null check below sees
        // only what launchIfNotRated would start.
        shadowOf(home).clearNextStartedActivities();
        RateAppDialog.launchIfNotRated(home);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void fewStarsThankWithoutTheStoreAndNoStarsKeepItOpen() {
        RateAppDialog none = rate(0);
        assertFalse(none.isFinishing());
        RateAppDialog three = rate(3);
        assertNull(shadowOf(three).getNextStartedActivity());
        assertEquals("Thank you for rating!", ShadowToast.getTextOfLatestToast());
        assertTrue(three.isFinishing());
    }
}
