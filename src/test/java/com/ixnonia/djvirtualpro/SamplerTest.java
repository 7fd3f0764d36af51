/*
 * Checks the left deck's sample panel under Robolectric. Before each test the permission flag is
 * stored in Hawk so MainActivity opens on the decks, and afterwards the activity is torn down. One
 * test toggles the panel and pages through the sample packs with the arrows, reading pad labels
 * from the current page's RecyclerView. The other replaces MediaPlayer with Robolectric shadows to
 * follow a pad from tap to playback to release. Helpers click and idle the main looper, and reach
 * the current page's fragment and its private players map by reflection.
 */
package com.ixnonia.djvirtualpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnonia.djvirtualpro.activities.MainActivity;
import com.ixnonia.djvirtualpro.fragments.FragmentSamper;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The left sample panel: its pages of pads, the arrows, and a pad's tap playing its sound. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class SamplerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openDecks() {
        // Stored before the activity is built, so the first launch already finds the flag.
        Hawk.put("KEY_PERMISSION", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pager = main.findViewById(R.id.vp_samper_left);
        // Runs tasks posted during setup, so the pager's pages exist before the tests look at
        // them.
        idle();
    }

    /** Stopping unregisters the screen from the app's bus, which outlives the test. */
    @After
    public void closeDecks() {
        controller.pause().stop().destroy();
    }

    @Test
    public void sampleButtonShowsPanelAndArrowsChangeCategory() {
        click(R.id.btn_sample_left);
        assertTrue(main.findViewById(R.id.rl_sample_left).isShown());
        assertEquals("Dance Floor", ((TextView) main.findViewById(R.id.tv_name_sample_left)).getText().toString());
        assertFalse(main.findViewById(R.id.rl_disc_left).isShown());
        // One page per sample pack, taken from the size of the adapter's fragment list.
        assertEquals(14, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("Hard Stab", "Hey", "Let's Go", "Oh Yeah"), padNames());

        // On the first page the previous arrow leaves the index at 0 rather than wrapping to the
        // last page.
        click(R.id.iv_prev_sample_left);
        assertEquals(0, pager.getCurrentItem());
        click(R.id.iv_next_sample_left);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Drum Loop 1", ((TextView) main.findViewById(R.id.tv_name_sample_left)).getText().toString());
        assertEquals(Arrays.asList("House", "Ride", "Tribal", "Walk"), padNames());

        click(R.id.btn_sample_left);
        assertFalse(main.findViewById(R.id.rl_sample_left).isShown());
        assertTrue(main.findViewById(R.id.rl_disc_left).isShown());
        // The right panel has its own pager and still starts on the first pack, whatever the left
        // panel shows.
        click(R.id.btn_sample_right);
        assertEquals("Dance Floor", ((TextView) main.findViewById(R.id.tv_name_sample_right)).getText().toString());
    }

    @Test
    public void tappingPadPlaysItsAssetReplacesOnRetapAndForgetsFinishedPlayer() throws Exception {
        // The transform turns a descriptor into the key "offset N", so the expected DataSource
        // built from openFd compares equal to the one the fragment set.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        // Every player reports a 300 ms duration and no preparation delay, so a started player
        // finishes well within the later one-second idle.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new MediaInfo(300, 0));
        List<MediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        click(R.id.btn_sample_left);
        // Child 1 is the second pad on the first page, "Hey", whose asset is
        // Sounds/Dancefloor/Hey.ogg.
        TextView pad = (TextView) pageList().getChildAt(1);

        pad.performClick();
        assertEquals(1, created.size());
        ShadowMediaPlayer first = shadowOf(created.get(0));
        assertEquals(State.STARTED, first.getState());
        AssetFileDescriptor afd = main.getAssets().openFd("Sounds/Dancefloor/Hey.ogg");
        assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
                first.getDataSource());
        assertEquals(R.drawable.img_tap_active, shadowOf(pad.getBackground()).getCreatedFromResId());

        // A second tap on the same pad ends the first player and starts a new one, stored under
        // the pad's position, 1, in the players map.
        pad.performClick();
        assertEquals(2, created.size());
        assertEquals(State.END, first.getState());
        assertEquals(State.STARTED, shadowOf(created.get(1)).getState());
        assertEquals(created.get(1), players().get(1));

        // One second passes the 300 ms duration, so completion fires: the player is released, its
        // entry leaves the map and the pad's background reverts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.END, shadowOf(created.get(1)).getState());
        assertTrue(players().isEmpty());
        assertEquals(R.drawable.img_tap_none, shadowOf(pad.getBackground()).getCreatedFromResId());
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page() {
        // Returns the list entry for the current page, which is the same fragment instance the
        // pager shows.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private RecyclerView pageList() {
        return page().getView().findViewById(R.id.rv_samper);
    }

    private List<String> padNames() {
        List<String> names = new ArrayList<>();
        RecyclerView list = pageList();
        // Counts only the pad views attached to the list; here that is all four pads of the page.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private Map<Integer, MediaPlayer> players() throws Exception {
        // Reads the fragment's private field by name, so renaming it makes this helper throw
        // NoSuchFieldException.
        Field field = FragmentSamper.class.getDeclaredField("players");
        field.setAccessible(true);
        return (Map<Integer, MediaPlayer>) field.get(page());
    }
}
