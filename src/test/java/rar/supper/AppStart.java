package rar.supper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.petprojects.sub.SubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import rar.supper.module.main.MainActivity;
import rar.supper.module.splash.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start under Robolectric, the host here: Robolectric builds the Application that the manifest
 * names (RarApp), then this does what Android does for the launcher: it starts SplashActivity,
 * presses the policy button when it shows (first run), and starts each screen the app asks for.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Starts the launcher activity and follows the app to the screen it settles on. */
    static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // The ad request answers "no fill"; on a first run the policy view then shows.
        shadowOf(Looper.getMainLooper()).idle();
        if (splash.get().binding.btStart.isShown()) {
            splash.get().binding.btStart.performClick();
        } else {
            // A second start goes on by itself within five seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        }
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next != null && SubActivity.class.getName().equals(next.getComponent().getClassName())) {
            // The subscription screen closes at once and the splash resumes.
            Robolectric.buildActivity(SubActivity.class, next).setup();
            splash.pause().resume();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        if (next == null) {
            return splash.get();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Showing: " + screen.getClass().getName() + "\n" + texts);
        try {
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } catch (Exception | LinkageError e) {
            System.out.println("No screenshot: " + e);
        }
    }
}
