/*
 * Checks the forced-update path from start to screen. First MainActivity starts with no server
 * values and opens no update screen. Then UpdateDialog.checkForUpdate runs, the remote config is
 * swapped for a stub that reports a newer version with a forced flag, and the screen it starts is
 * driven under Robolectric. The order matters: the stub is set after checkForUpdate and before the
 * main looper is idled, so the work that checkForUpdate leaves queued reads the stubbed values.
 */
package com.melletia;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rar.supper.module.main.MainActivity;
import unnamed.AppUpdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void aNewerRemoteVersionOpensTheForcedUpdateScreen() {
        // MainActivity's own check: no server values, so no newer version and no update screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent MainActivity started during setup; none of them may be the update
        // screen.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString().contains(UpdateDialog.class.getName()));
        }

        UpdateDialog.checkForUpdate(main);
        // The server answers version 115 (the app is 114) with a forced update.
        AppUpdater.instance.remoteConfig = new FirebaseRemoteConfig() {
            // Anonymous subclass: only the key "app_version" answers 115, one above the app's 114,
            // and every other long reads as 0.
            @Override public long getLong(String key) { return "app_version".equals(key) ? 115L : 0L; }
            // getBoolean is true only for "force_update", which makes this a forced update.
            @Override public boolean getBoolean(String key) { return "force_update".equals(key); }
        };
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateDialog.class.getName(), update.getComponent().getClassName());

        UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, update).setup().get();
        // A forced update ignores Back, so the screen must not start finishing.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(com.lanberel.compressfile.zipfile.rar.fastunzip34.R.id.bt_update).performClick();
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + dialog.getPackageName(), shadowOf(dialog).getNextStartedActivity().getDataString());
        assertTrue(dialog.isFinishing());
        // Pressing update starts exactly one activity.
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }
}
