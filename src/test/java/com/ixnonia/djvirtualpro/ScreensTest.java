/*
 * Drives the app's small screens in Robolectric, one fresh activity per case: each test builds an
 * activity through its full lifecycle, clicks its views, lets the main looper run, and then checks
 * the intents it started, the toasts it showed, the values it stored in Hawk and whether it is
 * finishing. The click helper pairs every performClick with an idle of the main looper. The next
 * helper takes intents off the shadow's queue of started activities one per call, so the tests
 * read intents in the order their clicks produced them. Delayed behaviour, such as the splash
 * hand-over and the ads countdown, is checked by advancing the paused main looper's clock with
 * idleFor.
 */
package com.ixnonia.djvirtualpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnonia.djvirtualpro.activities.AboutActivity;
import com.ixnonia.djvirtualpro.activities.AdsSplashActivity;
import com.ixnonia.djvirtualpro.activities.FeedbackActivity;
import com.ixnonia.djvirtualpro.activities.MainActivity;
import com.ixnonia.djvirtualpro.activities.RateActivity;
import com.ixnonia.djvirtualpro.activities.SettingActivity;
import com.ixnonia.djvirtualpro.activities.SplashActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The small screens: splash, feedback, about, settings (with the folder picker), ads splash and rate. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The market URI that the about and rate screens are expected to open. It is compared through
     * Uri.parse, so equality is checked on the parsed URI.
     */
    private static final String STORE = "market://details?id=com.ixnonia.djvirtualpro";

    /** Clicks a view and lets the main looper run, so the shared debounce flag is reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock, so
        // delayed posts stay queued until a test calls idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Removes and returns the oldest intent this activity started, or null when none is
        // queued, so two calls never return the same intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashAfterFirstRunHidesStartAndMovesOnAfterFiveSeconds() {
        // With the splash flag stored as false, the screen takes the path these asserts check:
        // Start is hidden and the screen moves on by itself.
        Hawk.put("KEY_SPLASH", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The version label is expected to show the version name 1.0 under the test build.
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.tv_version_splash)).getText().toString());
        assertFalse(splash.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);

        // Four seconds pass with nothing started, then one more second fires the start of the main
        // screen. The hand-over delay must therefore lie above four and at most five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void feedbackSendsOnlyWithTextAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty message is refused with a toast, and the screen stays open.
        click(feedback, R.id.btn_send);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please write your review"));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("Great mixer");
        // Once the field holds text, send finishes the screen.
        click(feedback, R.id.btn_send);
        assertTrue(feedback.isFinishing());

        // A new instance is built because the first one is already finishing.
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback, R.id.iv_close_feedback);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsVersionOpensStoreOrBrowserAndCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version_about)).getText().toString());
        // Activity checks are still off, so Robolectric records the market intent as started even
        // though nothing resolves it.
        click(about, R.id.btn_check_update);
        Intent store = next(about);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE), store.getData());

        // No store app: only a browser resolves, so the market intent fails and the web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.ixnonia.djvirtualpro"));
        // Only the web intent is given a resolver. The market URI still has none, so it cannot be
        // started once checks are on.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checks on, startActivity throws for any intent the package manager cannot resolve,
        // which is what drives the screen to its web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(about, R.id.btn_check_update);
        // The fallback is matched by its data URI alone.
        assertEquals(web.getData(), next(about).getData());

        click(about, R.id.iv_close_about);
        assertTrue(about.isFinishing());
    }

    @Test
    public void settingsRowsStartTheirScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Privacy policy must open an ACTION_VIEW intent, and only its https scheme is checked.
        click(settings, R.id.ll_privacy_policy);
        Intent privacy = next(settings);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());

        click(settings, R.id.ll_share);
        // Share wraps a plain-text ACTION_SEND intent in a chooser, so the inner intent is read
        // back from EXTRA_INTENT.
        Intent chooser = next(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        click(settings, R.id.ll_rate);
        assertEquals(RateActivity.class.getName(), next(settings).getComponent().getClassName());
        click(settings, R.id.ll_feedback);
        Intent feedback = next(settings);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback opened from settings carries a star rating of zero. The extra is read as a
        // Number, so the check holds for any numeric type it was stored as.
        assertEquals(0f, ((Number) feedback.getExtras().get("KEY_STAR")).floatValue(), 0f);
        click(settings, R.id.ll_about);
        assertEquals(AboutActivity.class.getName(), next(settings).getComponent().getClassName());

        click(settings, R.id.iv_close_setting);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void recordLocationPickerCreatesAndStoresTheFolderOrCancels() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first pass cancels the folder chooser, and nothing may be stored under the record
        // location key.
        click(settings, R.id.rl_record_location);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Buttons inside the dialog are clicked through the dialog's own views, and the idle lets
        // the posted dismissal run.
        chooser.findViewById(R.id.btnCancel).performClick();
        idle();
        assertFalse(chooser.isShowing());
        assertNull(Hawk.get("KEY_RECORD_LOCATION"));

        click(settings, R.id.rl_record_location);
        chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(R.id.btnCreateFolder).performClick();
        // Create folder opens an alert whose field is prefilled with the default folder name. Its
        // positive button makes that folder under external storage.
        AlertDialog create = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("DJ Virtual Storage", ((EditText) create.findViewById(R.id.editText)).getText().toString());
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File made = new File(Environment.getExternalStorageDirectory(), "DJ Virtual Storage");
        assertTrue(made.isDirectory());
        ListView list = chooser.findViewById(R.id.directoryList);
        // The chooser relists the folder when its file observer, on its own thread, sees it made.
        for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
            // Each pass sleeps 10 ms so the observer thread can act, then idles so its posted
            // relisting runs. At most 200 passes, about two seconds, are made.
            Thread.sleep(10);
            idle();
        }
        // The new folder is expected at position 0 of the listing.
        assertEquals("DJ Virtual Storage", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);           // into the new folder
        // Confirm stores the chosen folder's absolute path, with a trailing separator, under the
        // record location key and closes the chooser.
        chooser.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertEquals(made.getAbsolutePath() + File.separator, Hawk.get("KEY_RECORD_LOCATION"));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void adsSplashShowsItsBackgroundAndLetsBackAndCloseThroughAfterItsCountdown() throws Exception {
        AdsSplashActivity ads = Robolectric.buildActivity(AdsSplashActivity.class).setup().get();
        ImageView bg = ads.findViewById(R.id.iv_bg_ads_splash);
        // This polls at most 200 times for the background image.
        for (int i = 0; i < 200 && bg.getDrawable() == null; i++) {
            Thread.sleep(10);    // Glide decodes off the main thread, then posts the result
            idle();
        }
        assertNotNull(bg.getDrawable());
        // A full back press, down then up, is sent while the countdown runs, and the screen must
        // stay open.
        ads.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ads.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(ads.isFinishing());
        TextView time = ads.findViewById(R.id.tv_time_ads_splash);
        // The counter starts at 6 and drops by one each second. After five seconds it reads 1 and
        // close does nothing. One more second brings it to 0, and only then does close finish the
        // screen.
        assertEquals("6", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1", time.getText().toString());
        click(ads, R.id.iv_close_ads_splash);
        assertFalse(ads.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0", time.getText().toString());
        click(ads, R.id.iv_close_ads_splash);
        assertTrue(ads.isFinishing());
    }

    @Test
    public void rateFiveStarsOpensStoreTwoStarsOpensFeedbackCloseFinishes() {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
        // Five stars sends the user to the store entry and finishes the screen.
        click(rate, R.id.btn_rate);
        Intent store = next(rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE), store.getData());
        assertTrue(rate.isFinishing());

        rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(2);
        // Two stars opens feedback instead and passes the rating as the float extra KEY_STAR. The
        // default of -1 makes a missing extra fail the check.
        click(rate, R.id.btn_rate);
        Intent feedback = next(rate);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(2f, feedback.getFloatExtra("KEY_STAR", -1), 0f);
        assertTrue(rate.isFinishing());

        rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // Close alone finishes the screen without starting anything.
        click(rate, R.id.iv_close_rate);
        assertTrue(rate.isFinishing());
    }
}
