/*
 * Launches the app as the launcher would and walks from the splash screen to the main screen,
 * saving a PNG of each screen along the way. The launch intent comes from the package manager, so
 * the manifest's launcher entry decides what it names. The intent that Start fires is passed on
 * unchanged to build MainActivity. screenshot renders an activity's decor view into a bitmap of
 * the window's laid-out size.
 */
package com.ixnonia.djvirtualpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixnonia.djvirtualpro.activities.MainActivity;
import com.ixnonia.djvirtualpro.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as a user would: the launcher intent opens the splash screen, Start
 * opens the decks. Each screen passed is written to target/screens/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartAppTest {

    @Test
    public void launcherOpensSplashAndStartOpensTheDecks() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage returns null if no launcher activity is declared, and then the
        // build below would fail.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_start).getVisibility());
        screenshot(splash, "1-splash");

        splash.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Either the decks or the permission screen may be showing, so both outcomes are accepted.
        assertTrue(main.findViewById(R.id.rl_main).isShown() || main.findViewById(R.id.rl_permission).isShown());
        screenshot(main, "2-main");
        // Stopping unregisters the screen from the app's bus, which outlives the test.
        controller.pause().stop().destroy();
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from the configured 640 by 360 dp landscape screen at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in. mkdirs does nothing if
        // the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
