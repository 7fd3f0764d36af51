/*
 * Exercises the main screen's two decks end to end. Each test loads generated click tracks by
 * posting SongSelectedEvent on the default EventBus, then drives a deck with clicks and synthetic
 * touch events and checks player position, play state, the play icon, sliders and tempo labels.
 * Each shadow media player reports a TRACK_MS-long track and is added to players in creation
 * order. Time moves only when idleFor advances the paused main looper, which keeps positions,
 * tickers and the disc angle repeatable. The tempo estimate runs on a real thread, so waitForTempo
 * sleeps between idles.
 */
package com.ixnonia.djvirtualpro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnonia.djvirtualpro.R;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.PitchKnob;
import unnamed.SampleInfo;
import unnamed.SongSelectedEvent;

/**
 * Plays, cues, seeks, scratches, syncs and resets the decks as a user would, with click tracks
 * loaded through the app's bus and the player handing on to Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", shadows = MixerTest.DeviceEqualizer.class)
public class DeckPlaybackTest {
    /**
     * Length of each generated track in ms. It is also the duration every shadow player reports,
     * so the file and the player agree.
     */
    private static final int TRACK_MS = 12000;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One shadow for each MediaPlayer the app creates, in creation order.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowContentResolver.registerProviderInternal("media", new MixerTest.NoAlbums());
        Hawk.put("KEY_PERMISSION", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs what setup posted without advancing time.
        idleFor(0);
    }

    /** Stopping unregisters the activity from the app's bus, which outlives the test. */
    @After
    public void tearDown() {
        // Skipped when a test has already destroyed the activity itself.
        if (!main.isDestroyed()) controller.pause().stop().destroy();
    }

    @Test
    public void playTogglesTheDeckAndTheDiscFollowsPlayback() throws Exception {
        load("LEFT", 120);
        click(main.ivPpLeft);
        assertIcon(R.drawable.ic_pause);
        assertTrue(main.leftPlayer.getPlayWhenReady());
        // 1200 ms of looper time advance the player by the same amount, within 40 ms.
        idleFor(1200);
        assertEquals(1200, main.leftPlayer.getCurrentPosition(), 40);
        // 3000 ms of playback turn the disc once: 1200 ms are 144 degrees.
        assertEquals(144, discAngle(), 5);

        click(main.ivPpLeft);
        assertIcon(R.drawable.ic_play);
        assertFalse(main.leftPlayer.getPlayWhenReady());
        // While paused, the position stays fixed however long the looper runs.
        long paused = main.leftPlayer.getCurrentPosition();
        idleFor(1000);
        assertEquals(paused, main.leftPlayer.getCurrentPosition());

        // A later play resumes where it paused; the first one bound the disc, which now pauses.
        click(main.ivPpLeft);
        assertIcon(R.drawable.ic_pause);
        idleFor(400);
        assertEquals(paused + 400, main.leftPlayer.getCurrentPosition(), 40);
        touch(main.ivDiscLeft, MotionEvent.ACTION_DOWN, 150, 50);
        assertFalse(main.leftPlayer.getPlayWhenReady());
        assertIcon(R.drawable.ic_play);
    }

    @Test
    public void cuePlaysFromThePausedPositionWhileHeldAndReturnsOnRelease() throws Exception {
        load("LEFT", 120);
        click(main.ivPpLeft);
        idleFor(1000);
        click(main.ivPpLeft);
        // The paused position becomes the cue point.
        long cue = main.leftPlayer.getCurrentPosition();

        // Holding cue plays from that point.
        touch(main.btnCueLeft, MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(main.leftPlayer.getPlayWhenReady());
        assertIcon(R.drawable.ic_pause);
        idleFor(500);
        assertEquals(cue + 500, main.leftPlayer.getCurrentPosition(), 40);
        // Release jumps back to exactly the cue point and pauses.
        touch(main.btnCueLeft, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(cue, main.leftPlayer.getCurrentPosition());
        assertFalse(main.leftPlayer.getPlayWhenReady());
        assertIcon(R.drawable.ic_play);

        // Pressed while playing, cue keeps the stored point and jumps back to it.
        click(main.ivPpLeft);
        idleFor(700);
        touch(main.btnCueLeft, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(cue, main.leftPlayer.getCurrentPosition());
        assertTrue(main.leftPlayer.getPlayWhenReady());
    }

    @Test
    public void movingTheDurationSliderSeeksAndKeepsThePlayState() throws Exception {
        load("LEFT", 120);
        click(main.ivPpLeft);
        idleFor(500);
        View slider = main.seekbarDurationLeft;
        // A tap at three quarters of the width moves the seconds slider. The player is then sought
        // to progress times 1000, so progress 9 seeks to 9000 ms.
        tap(slider, slider.getWidth() * 3 / 4f, slider.getHeight() / 2f);
        assertTrue(main.seekbarDurationLeft.getProgress() > 5);
        assertEquals(main.seekbarDurationLeft.getProgress() * 1000, main.leftPlayer.getCurrentPosition());
        assertTrue(main.leftPlayer.getPlayWhenReady());
        assertIcon(R.drawable.ic_pause);

        click(main.ivPpLeft);
        // While paused, a seek to the first quarter leaves the deck paused.
        tap(slider, slider.getWidth() / 4f, slider.getHeight() / 2f);
        assertTrue(main.seekbarDurationLeft.getProgress() < 5);
        assertEquals(main.seekbarDurationLeft.getProgress() * 1000, main.leftPlayer.getCurrentPosition());
        assertFalse(main.leftPlayer.getPlayWhenReady());
        assertIcon(R.drawable.ic_play);
    }

    @Test
    public void draggingTheDiscMovesThreeSecondsPerTurnAndReleaseSeeksAndPlays() throws Exception {
        load("LEFT", 120);
        click(main.ivPpLeft);
        idleFor(4500);

        // Touching down pauses playback and fixes the start position.
        touch(main.ivDiscLeft, MotionEvent.ACTION_DOWN, 150, 50);
        long start = main.leftPlayer.getCurrentPosition();
        assertFalse(main.leftPlayer.getPlayWhenReady());
        assertIcon(R.drawable.ic_play);
        // One clockwise turn moves 3000 ms ahead. The slider holds whole seconds, so a start of
        // 4500 gives (4500 + 3000) / 1000 = 7.
        turn(-360);
        assertEquals((start + 3000) / 1000, main.seekbarDurationLeft.getProgress());
        touch(main.ivDiscLeft, MotionEvent.ACTION_UP, 150, 50);
        idleFor(0);
        // Release seeks to the dragged position within 2 ms and resumes playing.
        assertEquals(start + 3000, main.leftPlayer.getCurrentPosition(), 2);
        assertTrue(main.leftPlayer.getPlayWhenReady());
        assertIcon(R.drawable.ic_pause);

        touch(main.ivDiscLeft, MotionEvent.ACTION_DOWN, 150, 50);
        // A counterclockwise turn moves 3000 ms back, to the original start.
        turn(360);
        assertEquals(start / 1000, main.seekbarDurationLeft.getProgress());
        touch(main.ivDiscLeft, MotionEvent.ACTION_UP, 150, 50);
        idleFor(0);
        assertEquals(start, main.leftPlayer.getCurrentPosition(), 4);
        assertTrue(main.leftPlayer.getPlayWhenReady());
    }

    @Test
    public void discReleasedBeforeItsListenersAreBoundLeavesTheDeckPlaying() throws Exception {
        load("LEFT", 120);
        // A slider seek on a fresh deck makes the next play resume without binding the disc.
        View slider = main.seekbarDurationLeft;
        tap(slider, slider.getWidth() / 4f, slider.getHeight() / 2f);
        click(main.ivPpLeft);
        // A press and release on the disc while it plays, before its listeners are bound.
        touch(main.ivDiscLeft, MotionEvent.ACTION_DOWN, 150, 50);
        touch(main.ivDiscLeft, MotionEvent.ACTION_UP, 150, 50);
        // Pause and then play again; the deck must resume and advance with the looper.
        click(main.ivPpLeft);
        click(main.ivPpLeft);
        long resumed = main.leftPlayer.getCurrentPosition();
        idleFor(400);
        assertTrue(main.leftPlayer.getPlayWhenReady());
        assertEquals(resumed + 400, main.leftPlayer.getCurrentPosition(), 40);
    }

    @Test
    public void loadingAgainReleasesTheOldPlayersAndKeepsOneTickerADeckUntilDestroy() throws Exception {
        load("LEFT", 120);
        click(main.ivPpLeft);
        click(main.ivPpLeft);
        // Loading each deck again replaces its players, so the first two created must have reached
        // END.
        load("RIGHT", 100);
        load("LEFT", 120);
        load("RIGHT", 100);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        // A one-element array, so the anonymous watcher can count changes.
        int[] ticks = {0};
        main.tvDurationLeft.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { ticks[0]++; }
        });
        // The duration label changes once a second with one ticker on this deck, so 3000 ms give 3
        // changes.
        idleFor(3000);
        assertEquals(3, ticks[0]);
        controller.pause().stop().destroy();
        // After destroy the count stays at 3, so no ticker is still running.
        idleFor(3000);
        assertEquals(3, ticks[0]);
    }

    @Test
    public void endOfTrackReturnsTheDeckToItsLoadedState() throws Exception {
        load("LEFT", 120);
        idleFor(500);
        click(main.ivPpLeft);
        // Running 200 ms past the end of the track returns the play icon and sets the slider to 0.
        idleFor(TRACK_MS + 200);
        assertIcon(R.drawable.ic_play);
        assertEquals(0, main.seekbarDurationLeft.getProgress());

        // Play again starts from the beginning: after 300 ms the position is about 300.
        click(main.ivPpLeft);
        assertIcon(R.drawable.ic_pause);
        idleFor(300);
        assertEquals(300, main.leftPlayer.getCurrentPosition(), 40);
    }

    @Test
    public void tempoIsEstimatedAndSyncMatchesTheOtherDeck() throws Exception {
        load("LEFT", 120);
        load("RIGHT", 100);
        waitForTempo();
        float left = bpm(main.tvSyncLeft);
        float right = bpm(main.tvSyncRight);
        assertEquals(120, left, 1);
        assertEquals(100, right, 1);
        assertEquals(main.tvSyncLeft.getText(), main.tvSyncCenterLeft.getText());
        // The estimate closed the track files it read.
        assertEquals(0, openDescriptors("LEFT") + openDescriptors("RIGHT"));

        // Faster: the knob shows the percent, here about +20.
        click(main.llSyncRight);
        // (120 / 100 - 1) * 100 = 20. The sync label takes the other deck's tempo as its text.
        assertEquals((left / right - 1) * 100, knob(main.frameSeekbarRight).getProgress(), 0.01);
        assertEquals("" + left, main.tvSyncRight.getText().toString());

        // Slower: the knob shows twice the percent. The right knob at -50 plays at 0.75.
        PitchKnob rightKnob = knob(main.frameSeekbarRight);
        tap(rightKnob, rightKnob.getWidth() / 4f, rightKnob.getHeight() / 2f);
        // 100 * 0.75 = 75 after rounding.
        float slowed = Math.round(right * 0.75f);
        assertEquals(slowed, bpm(main.tvSyncRight), 0);
        click(main.llSyncLeft);
        // Toward a slower tempo the knob reads 2 * (75 / 120 - 1) * 100 = -75.
        assertEquals(2 * (slowed / left - 1) * 100, knob(main.frameSeekbarLeft).getProgress(), 0.01);
        assertEquals("" + slowed, main.tvSyncLeft.getText().toString());
        // Either deck synced to a slower one plays at that tempo.
        assertEquals(slowed / left, MixerTest.params(main.leftPlayer).speed, 1e-4);
        click(main.llSyncRight);
        assertEquals(slowed / right, MixerTest.params(main.rightPlayer).speed, 1e-4);
    }

    @Test
    public void resetRestoresPitchVolumesCrossfaderBandsCueAndTempo() throws Exception {
        load("LEFT", 120);
        load("RIGHT", 100);
        waitForTempo();
        CharSequence estimate = main.tvSyncLeft.getText();
        click(main.ivPpLeft);
        idleFor(1000);
        click(main.ivPpLeft);
        // A press and release of cue at about 1000 ms sets the cue point there.
        touch(main.btnCueLeft, MotionEvent.ACTION_DOWN, 1, 1);
        touch(main.btnCueLeft, MotionEvent.ACTION_UP, 1, 1);
        View fader = main.seekbarCenterTop;
        // Moving the crossfader far to the right lowers the first player's volume.
        tap(fader, fader.getWidth() * 0.9f, fader.getHeight() / 2f);
        assertTrue(players.get(0).getLeftVolume() < 1);
        PitchKnob knob = knob(main.frameSeekbarLeft);
        // Pushes the left pitch knob near its right end.
        tap(knob, knob.getWidth() * 0.9f, knob.getHeight() / 2f);
        // Raises an equalizer band directly.
        main.leftEqualizer.setBandLevel((short) 0, (short) 500);

        // Reset on the left deck must undo all of the changes above.
        click(main.btnResetLeft);
        assertEquals(0, knob.getProgress(), 0);
        assertEquals(estimate, main.tvSyncLeft.getText().toString());
        // The other deck's sync now matches the unpitched tempo.
        click(main.llSyncRight);
        assertEquals(estimate, main.tvSyncRight.getText().toString());
        assertEquals(0, main.seekbarCenterTop.getProgress(), 0);
        // Every player's volume is back to 1.
        for (ShadowMediaPlayer player : players) {
            assertEquals(1f, player.getLeftVolume(), 0);
        }
        // Every left band level is back to 0.
        for (short band = 0; band < main.leftEqualizer.getNumberOfBands(); band++) {
            assertEquals(0, main.leftEqualizer.getBandLevel(band));
        }
        // The cue point is back at the start.
        click(main.ivPpLeft);
        idleFor(500);
        touch(main.btnCueLeft, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(0, main.leftPlayer.getCurrentPosition());
    }

    private void load(String side, int bpm) throws Exception {
        // 16-bit stereo PCM at 44.1 kHz, a 10 ms 1 kHz click on each beat.
        int frames = 44100 * TRACK_MS / 1000;
        int period = 44100 * 60 / bpm;
        // Four bytes per frame: two channels of 16-bit samples.
        ByteBuffer pcm = ByteBuffer.allocate(frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < frames; i++) {
            int t = i % period;
            // The first 441 frames of each period (10 ms) carry the sine, and the rest are silent.
            // Both channels get the same sample.
            short s = t < 441 ? (short) (20000 * Math.sin(2 * Math.PI * 1000 * t / 44100)) : 0;
            pcm.putShort(s).putShort(s);
        }
        // One file per side, overwritten on each load.
        File file = new File(tmp.getRoot(), side + ".pcm");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pcm.array());
        }
        // Posting this event is how a picked song reaches a deck. Its path names raw PCM, not an
        // encoded song file.
        SongSelectedEvent event = new SongSelectedEvent();
        event.side = side;
        event.song = new SampleInfo();
        event.song.name = side;
        event.song.path = file.getPath();
        event.song.duration = TRACK_MS;
        EventBus.getDefault().post(event);
        idleFor(0);
    }

    /** The tempo task runs on a real thread; its result comes back through the main looper. */
    private void waitForTempo() throws InterruptedException {
        // Up to 300 rounds of 50 ms, about 15 seconds. Both sync buttons become enabled once both
        // estimates are in.
        for (int i = 0; i < 300 && !(main.llSyncLeft.isEnabled() && main.llSyncRight.isEnabled()); i++) {
            Thread.sleep(50);
            idleFor(0);
        }
        assertTrue(main.llSyncLeft.isEnabled() && main.llSyncRight.isEnabled());
    }

    /** How many of this process's file descriptors are open on the side's track file. */
    private long openDescriptors(String side) throws IOException {
        // toRealPath resolves symbolic links so the path matches the targets of /proc/self/fd,
        // which exists only on Linux.
        Path track = new File(tmp.getRoot(), side + ".pcm").toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(track);
                } catch (IOException e) {
                    return false; // closed while listed
                }
            }).count();
        }
    }

    private static float bpm(TextView label) {
        // A label such as -- would throw NumberFormatException.
        return Float.parseFloat(label.getText().toString());
    }

    private static PitchKnob knob(ViewGroup frame) {
        // The knob is the frame's first child.
        return (PitchKnob) frame.getChildAt(0);
    }

    private void assertIcon(int drawable) {
        // Compares the resource id that the play icon's drawable was created from.
        assertEquals(drawable, shadowOf(main.ivIconPpLeft.getDrawable()).getCreatedFromResId());
    }

    /**
     * Turns the disc (150 dp, 300 px here) from its top by the given degrees, clockwise when
     * negative, in 45-degree moves.
     */
    private void turn(int degrees) {
        // Moves in 45-degree steps around a 100 px circle centred on (150, 150), starting straight
        // up at 90 degrees. y is 150 minus the sine, so a falling angle runs clockwise on screen.
        // -360 gives 8 moves.
        for (int a = 45; a <= Math.abs(degrees); a += 45) {
            double rad = Math.toRadians(90 + Math.signum(degrees) * a);
            touch(main.ivDiscLeft, MotionEvent.ACTION_MOVE, (float) (150 + 100 * Math.cos(rad)),
                    (float) (150 - 100 * Math.sin(rad)));
        }
    }

    private float discAngle() {
        float[] v = new float[9];
        main.ivDiscLeft.getImageMatrix().getValues(v);
        // For a rotation matrix, MSKEW_Y is the sine and MSCALE_X the cosine, so atan2 gives the
        // angle. Adding 360 and taking the remainder maps it into 0 to 360.
        return (float) ((Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])) + 360) % 360);
    }

    /** Idles after the click: the app's click debounce lets the next click in only then. */
    private static void click(View view) {
        view.performClick();
        idleFor(0);
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
