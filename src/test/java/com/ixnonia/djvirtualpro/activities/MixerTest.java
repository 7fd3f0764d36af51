/*
 * Drives MainActivity under Robolectric as a user would, through touch events, clicks and songs
 * posted on the default EventBus, then reads results back from private state through reflection:
 * the activity's fields, each SimpleExoPlayer's MediaPlayer and PlaybackParameters, Equalizer band
 * levels, and pixels drawn into bitmaps. start() configures media info, AsyncTask execution and
 * the media provider before the activity is built, and every step that posts work is followed by
 * idle() so callbacks land before assertions. DeviceEqualizer gives equalizers in this class a
 * range of -1500 to 1500 mB with every band flat.
 */
package com.ixnonia.djvirtualpro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.ixnonia.djvirtualpro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;

import unnamed.BaseVisualizerView;
import unnamed.SampleInfo;
import unnamed.SongSelectedEvent;

/**
 * The mixer controls of the decks screen, driven as a user would: knobs, crossfader and sliders
 * are dragged, buttons clicked, songs loaded through the bus.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", shadows = MixerTest.DeviceEqualizer.class)
public class MixerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // Every data source reports a 10000 ms duration and zero preparation delay, so
        // prepareAsync completes on the next looper idle.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // AsyncTask background work runs inline on the calling thread instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registered before the activity is built, so any query to the media authority during
        // setup already gets NoAlbums' empty cursor.
        ShadowContentResolver.registerProviderInternal("media", new NoAlbums());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs work the activity posted while being set up.
        idle();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    @Test
    public void pitchKnobSetsSpeedWaveformWidthAndTempo() throws Exception {
        load("LEFT");
        // Gives the tempo labels a known base: 120 × 1.5 = 180.0 and 120 × 0.75 = 90.0.
        field("leftBaseBpm").setFloat(main, 120f);
        View knob = (View) field("leftPitchKnob").get(main);
        drag(knob, 0.75f);
        assertEquals(1.5f, params(main.leftPlayer).speed, 1e-6);
        assertEquals(1.5f, params(main.leftPlayer).pitch, 1e-6);
        assertEquals(0.667f, main.horizontalLeft.getScaleX(), 0.001);
        assertEquals("180.0", main.tvSyncLeft.getText().toString());
        assertEquals("180.0", main.tvSyncCenterLeft.getText().toString());
        drag(knob, 0.25f);
        assertEquals(0.75f, params(main.leftPlayer).speed, 1e-6);
        assertEquals(1.5f, main.horizontalLeft.getScaleX(), 1e-6);
        assertEquals("90.0", main.tvSyncLeft.getText().toString());
        drag(knob, 0.5f);
        assertEquals(1f, params(main.leftPlayer).speed, 1e-6);
        assertEquals("120.0", main.tvSyncLeft.getText().toString());
    }

    @Test
    public void volumeKnobAndCrossfaderSetDeckVolumes() throws Exception {
        drag(main.seekbarCenterTop, 0.75f); // no song yet: nothing to fade
        load("LEFT");
        load("RIGHT");
        View knob = (View) field("leftVolumeKnob").get(main);
        drag(knob, 0.5f);
        // The volume knob follows a curve, not a line: halfway gives about 0.151, full gives 1.
        assertEquals(0.151f, volume(main.leftPlayer), 0.001);
        drag(knob, 1f);
        assertEquals(1f, volume(main.leftPlayer), 0.001);
        // Moving the crossfader toward one side lowers only the other deck: at 0.75 the left deck
        // drops to 0.849 while the right stays at 1, and the reverse holds at 0.25.
        drag(main.seekbarCenterTop, 0.75f);
        assertVolumes(0.849f, 1f);
        drag(main.seekbarCenterTop, 0.25f);
        assertVolumes(1f, 0.849f);
        drag(main.seekbarCenterTop, 0.5f);
        assertVolumes(1f, 1f);
        // A touch past the right end (1.2) silences the left deck entirely, and one past the left
        // end (-0.2) silences the right deck.
        drag(main.seekbarCenterTop, 1.2f);
        assertVolumes(0f, 1f);
        drag(main.seekbarCenterTop, -0.2f);
        assertVolumes(1f, 0f);
    }

    @Test
    public void equalizerPanelShowsSlidersThatSetBands() {
        load("LEFT");
        // Opening the sample panel first checks that showing the equalizer hides the sample panels
        // as well as the discs.
        click(R.id.btn_sample_left);
        click(R.id.rl_equalizer);
        assertVisibility(View.VISIBLE, R.id.rl_equalizer_left, R.id.rl_equalizer_right);
        assertVisibility(View.GONE, R.id.rl_disc_left, R.id.rl_disc_right, R.id.rl_sample_left,
                R.id.rl_sample_right, R.id.rl_effect_left, R.id.rl_effect_right);
        // With the -1500 to 1500 mB range, a slider at fraction f sets -1500 + f × 3000: 0.75
        // gives 750, 0.25 gives -750, 1 gives 1500, 0 gives -1500. Low, medium and high drive
        // bands 0, 2 and 4, so bands 1 and 3 stay at 0.
        dragUp(main.seekbarEqualizerLowLeft, 0.75f);
        // The slider paints white up to its thumb, so after the drag to 0 only a row near the
        // bottom stays white.
        assertEquals(Color.WHITE, pixel(main.seekbarEqualizerLowLeft, 0.75f));
        dragUp(main.seekbarEqualizerMediumLeft, 0.25f);
        dragUp(main.seekbarEqualizerHighLeft, 1f);
        assertBands(main.leftEqualizer, 750, 0, -750, 0, 1500);
        dragUp(main.seekbarEqualizerLowLeft, 0f);
        assertBands(main.leftEqualizer, -1500, 0, -750, 0, 1500);
        assertEquals(Color.WHITE, pixel(main.seekbarEqualizerLowLeft, 0.05f));
        assertNotEquals(Color.WHITE, pixel(main.seekbarEqualizerLowLeft, 0.75f));
        click(R.id.rl_equalizer);
        assertVisibility(View.GONE, R.id.rl_equalizer_left, R.id.rl_equalizer_right);
        assertVisibility(View.VISIBLE, R.id.rl_disc_left, R.id.rl_disc_right);
    }

    @Test
    public void effectPadSwipeShapesEqualizerAndReleaseFlattensIt() {
        load("LEFT");
        click(R.id.btn_effect_left);
        assertVisibility(View.VISIBLE, R.id.rl_effect_left);
        View pad = main.touchEffectLeft.findViewById(R.id.rl_parent);
        ImageView image = main.touchEffectLeft.findViewById(R.id.img_drag_effect);
        Equalizer loaded = main.leftEqualizer;
        touch(pad, MotionEvent.ACTION_DOWN);
        // Idles between press and move so that any work queued by the press runs first.
        idle();
        touch(pad, MotionEvent.ACTION_MOVE);
        // Each step puts a new Equalizer in place of the released one.
        assertThrows(IllegalStateException.class, loaded::getEnabled);
        Equalizer swiped = main.leftEqualizer;
        // The image went under the finger on the press: its left edge sets the percent.
        float percent = (pad.getWidth() / 2f - image.getWidth() / 2) * 100 / (pad.getWidth() - image.getWidth() / 2);
        short min = main.leftEqualizer.getBandLevelRange()[0];
        // Multiplying by 30 spreads 0 to 100 percent over the 3000 mB range. For example, -1500 +
        // 42.86 × 30 = -214.3, and the cast truncates that to -214.
        short boost = (short) (min + percent * 30);
        assertBands(main.leftEqualizer, boost, boost, 0, min, min);
        touch(pad, MotionEvent.ACTION_UP);
        // Releasing flattens every band and also releases the equalizer put in place by the swipe.
        assertBands(main.leftEqualizer, 0, 0, 0, 0, 0);
        assertThrows(IllegalStateException.class, swiped::getEnabled);
    }

    @Test
    public void visualizerDrawsBarsFromCapturedWaveform() throws Exception {
        load("LEFT");
        // The Visualizer is private to BaseVisualizerView, so it is reached through reflection in
        // order to feed it a waveform.
        Field f = BaseVisualizerView.class.getDeclaredField("visualizer");
        f.setAccessible(true);
        ShadowVisualizer visualizer = shadowOf((Visualizer) f.get(main.visualizerLeft));
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                Arrays.fill(waveform, (byte) 64); // a bar of half the height
                return Visualizer.SUCCESS;
            }
        });
        visualizer.triggerDataCapture();
        int colour = main.getColor(R.color.colorTextRate);
        // After the capture, the middle column is drawn in the bar colour a quarter of the way up
        // but not three quarters of the way up.
        assertEquals(colour, pixel(main.visualizerLeft, 0.25f));
        assertNotEquals(colour, pixel(main.visualizerLeft, 0.75f));
    }

    @Test
    public void effectArrowsAndTriggerSayComingSoon() {
        int[] ids = {R.id.iv_prev_effect_left, R.id.iv_next_effect_left, R.id.iv_prev_effect_right,
                R.id.iv_next_effect_right, R.id.iv_trigger};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            // The count grows by one on each click, so each of the five controls shows a toast of
            // its own.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Posts a song for the deck named by side ("LEFT" or "RIGHT") and idles so the player finishes
     * preparing before the caller goes on.
     */
    private void load(String side) {
        SongSelectedEvent event = new SongSelectedEvent();
        event.song = new SampleInfo();
        event.song.name = "Click";
        event.song.path = wav().getPath();
        // Matches the 10000 ms that start() makes MediaPlayer report.
        event.song.duration = 10000;
        event.side = side;
        EventBus.getDefault().post(event);
        idle();
    }

    /** A tenth of a second of 16-bit stereo silence at 44.1 kHz. */
    private static File wav() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "click.wav");
        // The 44 byte header is followed by 17640 data bytes: 0.1 s × 44100 Hz × 2 channels × 2
        // bytes. The data stays zero because allocate zero-fills the buffer.
        ByteBuffer b = ByteBuffer.allocate(44 + 17640).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8. The fmt chunk is 16 bytes and holds PCM format
        // 1, 2 channels, 44100 Hz, a byte rate of 176400 (44100 × 4) and a block align of 4 at 16
        // bits.
        b.put("RIFF".getBytes()).putInt(36 + 17640).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(44100).putInt(176400)
                .putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(17640);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        } catch (Exception e) {
            // A write failure fails the test instead of leaving a partial file behind.
            throw new AssertionError(e);
        }
        return file;
    }

    private static void idle() {
        // Advances the paused main looper clock by 500 ms, so tasks posted with delays up to then
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Sends a single ACTION_MOVE with no ACTION_DOWN, at the vertical middle and at this fraction
     * of the width. Fractions outside 0 to 1 land outside the view.
     */
    private static void drag(View view, float fraction) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                view.getWidth() * fraction, view.getHeight() / 2f, 0));
    }

    /**
     * The fraction is measured up from the bottom: 1 touches the top row and 0 the bottom edge.
     */
    private static void dragUp(View view, float fraction) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                view.getWidth() / 2f, view.getHeight() * (1 - fraction), 0));
    }

    /** The colour the view draws in the middle of its width, this fraction of its height up. */
    private static int pixel(View view, float fraction) {
        // Drawing into a bitmap needs the NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, (int) (view.getHeight() * (1 - fraction)));
    }

    private static void touch(View view, int action) {
        // Uses real uptime timestamps and always touches the centre of the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    private void assertVisibility(int visibility, int... ids) {
        for (int id : ids) {
            // The resource entry name tells which view failed.
            assertEquals(main.getResources().getResourceEntryName(id), visibility,
                    main.findViewById(id).getVisibility());
        }
    }

    private static void assertBands(Equalizer equalizer, int... levels) {
        // Checks the band count first, so a device with other bands fails here rather than at a
        // missing index.
        assertEquals(levels.length, equalizer.getNumberOfBands());
        for (short i = 0; i < levels.length; i++) {
            assertEquals("band " + i, levels[i], equalizer.getBandLevel(i));
        }
    }

    private void assertVolumes(float left, float right) throws Exception {
        assertEquals(left, volume(main.leftPlayer), 0.001);
        assertEquals(right, volume(main.rightPlayer), 0.001);
    }

    /**
     * SimpleExoPlayer.setVolume gives both channels the same clamped value, so the left channel
     * stands for the deck.
     */
    private static float volume(SimpleExoPlayer player) throws Exception {
        return shadowOf((MediaPlayer) get(SimpleExoPlayer.class, "mediaPlayer", player)).getLeftVolume();
    }

    /**
     * Returns the last parameters set on the player, which is kept even while it is paused.
     */
    static PlaybackParameters params(SimpleExoPlayer player) throws Exception {
        return (PlaybackParameters) get(SimpleExoPlayer.class, "parameters", player);
    }

    private static Object get(Class<?> type, String name, Object owner) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Robolectric's Equalizer with a device's defaults: levels -1500 to 1500 mB, each band flat. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
            // The key's first int is the parameter id, read in native order to match how the value
            // is written.
            switch (key.order(ByteOrder.nativeOrder()).getInt(0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    // Two shorts in native order: the minimum, then the maximum level in mB.
                    return Optional.of(value.putShort(0, (short) -1500).putShort(2, (short) 1500));
                case Equalizer.PARAM_BAND_LEVEL:
                    // Two zero bytes, so every band starts at 0 mB.
                    return Optional.of(ByteBuffer.allocate(2));
                default:
                    return super.getDefaultParameter(key);
            }
        }
    }

    /** Robolectric's media store has no album_art column: this one finds no album. */
    static final class NoAlbums extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns an empty cursor with the requested columns, so column lookups succeed but no
         * album is found.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Opens a private field of MainActivity for reading and writing.
     */
    private static Field field(String name) throws Exception {
        Field f = MainActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
