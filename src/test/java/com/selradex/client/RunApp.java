package com.selradex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.selradex.stub.MarketServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric is the app's host. Starts the stand-in server, launches the launcher activity that
 * the manifest names (with the Application it names), lets the main looper run for five seconds of its clock (and the server three seconds) while it launches
 * each activity the app starts, as the system would, then prints the resumed activity and writes a PNG of its window
 * (-Dscreenshot=path, default target/screenshot.png). Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Steps run while an activity start is pending, for at least 50 steps, and until three seconds
     * of wall time have passed. That comes to 50 × 100 ms = 5 s of looper clock.
     */
    @Test
    public void launch() throws Exception {
        MarketServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> shown = null;
        long end = System.currentTimeMillis() + 3000;
        for (int step = 0; intent != null || step < 50 || System.currentTimeMillis() < end; step++) {
            if (intent != null) {
                // The activity being left is paused and stopped before the next one is built, as
                // the system orders it.
                if (shown != null) {
                    shown.pause().stop();
                }
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(cls, intent).setup();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time for the server and network threads, which the looper clock does not move.
            Thread.sleep(20);
            // Null ends the launching unless the step or time limits keep the loop running.
            intent = shadowOf(app).getNextStartedActivity();
        }
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            System.out.println("resumed: " + a.getClass().getName());
        }
        // An empty -Dscreenshot= turns the PNG off.
        String png = System.getProperty("screenshot", "target/screenshot.png");
        if (!png.isEmpty()) {
            View decor = shown.get().getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. NATIVE graphics mode lets it draw
            // real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }
    }
}
