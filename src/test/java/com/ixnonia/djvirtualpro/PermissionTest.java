/*
 * Drives MainActivity's permission panel under Robolectric on a landscape phone configuration.
 * Each test starts the activity, clicks the panel's button and, where it needs a denial, feeds
 * answers straight into the headless permission fragment. It then checks which layout is shown,
 * the button text, the settings intent and the stored Hawk flag. Every started controller is
 * recorded so the @After step can tear it down.
 */
package com.ixnonia.djvirtualpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.ixnonia.djvirtualpro.activities.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.PermissionRequester;

/** The permission panel in front of the decks: granted, denied but explainable, denied for good. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PermissionTest {
    /**
     * denyTwice answers with these names, so they must match the keys the fragment is waiting on;
     * otherwise waiting.remove returns null and the answers are dropped.
     */
    private static final String[] NAMES = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    @Test
    public void allGrantedHidesPanelAndIsRemembered() {
        MainActivity main = start();
        assertTrue(main.findViewById(R.id.rl_permission).isShown());
        assertFalse(main.findViewById(R.id.rl_main).isShown());

        // Once all three are granted, checkSelfPermission passes, so the requester answers at once
        // without the fragment and one click is enough.
        shadowOf(main.getApplication()).grantPermissions(NAMES);
        click(main);
        assertFalse(main.findViewById(R.id.rl_permission).isShown());
        assertTrue(main.findViewById(R.id.rl_main).isShown());
        assertTrue(Hawk.get("KEY_PERMISSION", false));

        // A fresh activity must read the stored flag and open straight on the decks.
        MainActivity again = start();
        assertFalse(again.findViewById(R.id.rl_permission).isShown());
        assertTrue(again.findViewById(R.id.rl_main).isShown());
    }

    @Test
    public void deniedForGoodOpensSettingsAndExplainableDenialAsksAgain() {
        MainActivity main = start();
        TextView button = main.findViewById(R.id.btn_permission);

        click(main);
        // No rationale has been set yet, so the shadow reports false for each name and the test
        // expects the denial to be treated as final.
        denyTwice(main);
        assertEquals("Go To Setting!", button.getText().toString());
        IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // The test expects request code 96 and an intent aimed at this app's own details page
        // through a package URI.
        assertEquals(96, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.fromParts("package", main.getPackageName(), null), settings.intent.getData());
        // Clearing the recorded starts lets the later null check show that the second round opened
        // no settings screen.
        shadowOf(main).clearNextStartedActivities();

        for (String name : NAMES) {
            // With rationale true for every name, the same denial becomes one the user can be
            // asked about again.
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(name, true);
        }
        click(main);
        denyTwice(main);
        assertEquals("Turn On Now!", button.getText().toString());
        assertTrue(main.findViewById(R.id.rl_permission).isShown());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertFalse(Hawk.get("KEY_PERMISSION", false));
    }

    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** Stopping unregisters each screen from the app's bus, which outlives the test. */
    @After
    public void stopAll() {
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, and idling then runs
        // anything those steps posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void click(MainActivity main) {
        main.findViewById(R.id.btn_permission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity asks once for all three, then once more for each: both rounds are denied. */
    private static void denyTwice(MainActivity main) {
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED};
        // Each round removes the waiting entries it answers, so only requests that MainActivity
        // has issued again receive the next round.
        for (int round = 0; round < 2; round++) {
            // A new requester on the same activity finds the existing fragment by its tag, so the
            // answers reach the requests MainActivity left waiting; the fragment ignores the
            // request code.
            new PermissionRequester(main).fragmentHolder.get().onRequestPermissionsResult(
                    PermissionRequester.PermissionFragment.REQUEST_CODE, NAMES, denied);
        }
    }
}
