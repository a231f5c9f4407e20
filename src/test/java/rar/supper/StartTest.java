/*
 * Checks a first run from start to end. With the policy flag removed from the app-wide
 * preferences, AppStart.launch has to find the policy button on the splash, press it and land on
 * MainActivity, whose three home entries must then be visible.
 */
package rar.supper;

import android.app.Activity;
import android.view.View;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rar.supper.module.main.MainActivity;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshStartReachesHomeThroughThePolicyButton() {
        // Other tests in this JVM may have accepted the policy in the app-wide state.
        AppState.instance.prefs.edit().remove("accept_policy").commit();
        Activity screen = AppStart.launch();
        // The flag was removed above, so true here means the policy step in launch stored it
        // again.
        assertTrue("the policy button was pressed", AppState.instance.isPolicyAccepted());
        assertTrue("showing " + screen.getClass().getName(), screen instanceof MainActivity);
        // Compress, extract and history must all be visible on the home screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_compress).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_extract).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_show_history).getVisibility());
    }
}
