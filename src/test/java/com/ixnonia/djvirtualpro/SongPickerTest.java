/*
 * Backs the MediaStore authority with an in-memory provider whose audio rows point at files
 * written to a temporary folder, then drives the song picker and the main screen against it. setUp
 * registers the provider, makes each shadow media player report 125000 ms, writes a red PNG that
 * is served as album 1's art, and adds five songs, of which the picker is expected to list only
 * old.mp3 and new.mp3. The first test checks the listing order, thumbnails, the empty state and
 * refresh. The second opens the picker from the main screen, taps a row and checks the deck that
 * asked for it. Scans, image loads and tempo analysis finish off the main thread, so waitFor
 * alternates looper time and real sleeps.
 */
package com.ixnonia.djvirtualpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnonia.djvirtualpro.activities.MainActivity;
import com.ixnonia.djvirtualpro.activities.SelectSongActivity;
import com.ixnonia.djvirtualpro.views.waveforms.WaveFormView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The song picker over a MediaStore provider whose rows point at files the test wrote, and a
 * picked song loaded on a deck of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class SongPickerTest {
    /**
     * Fresh for each test; it holds the art and song files that the provider rows point to.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    /**
     * The provider instance Robolectric registered, kept so tests can add rows and inspect the
     * album cursors it handed out.
     */
    private Media media;
    /**
     * Kept so a test can delete or rewrite these files and change what a rescan finds.
     */
    private File oldSong, newSong;

    /** MediaStore audio and albums over in-memory rows, filtered and sorted as asked. */
    public static final class Media extends ContentProvider {
        /**
         * Column order of the rows that song adds. query reaches values by these positions (index
         * 5 is is_music) and finds a sort column's index by name here.
         */
        static final String[] AUDIO = {"_display_name", "_data", "duration", "album_id", "date_modified", "is_music"};
        /**
         * Rows in insertion order. query copies the list before filtering and sorting, so the list
         * itself is not reordered.
         */
        final List<Object[]> audio = new ArrayList<>();
        /**
         * Maps album id to art path. A null path still counts as a known album and yields a row
         * with null art.
         */
        final Map<Integer, String> albums = new HashMap<>();
        /**
         * Each album cursor handed out is recorded, so a test can check that the caller closed it.
         */
        final List<Cursor> albumCursors = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Album lookups are recognized by an albums path segment and keyed by the first
            // selection argument. The row is built as id then art path, so the caller's projection
            // must name those two columns. An unknown id gives an empty cursor.
            if (uri.getPathSegments().contains("albums")) {
                MatrixCursor c = new MatrixCursor(projection);
                Integer id = Integer.valueOf(args[0]);
                if (albums.containsKey(id)) c.addRow(new Object[] {id, albums.get(id)});
                albumCursors.add(c);
                return c;
            }
            // Any URI other than external audio media gets a null cursor.
            if (!uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) return null;
            List<Object[]> rows = new ArrayList<>(audio);
            // Only this exact selection string filters out rows that are not music. Any other
            // selection returns every row.
            if ("is_music != 0".equals(selection)) rows.removeIf(r -> (int) r[5] == 0);
            if (sort != null) {
                // The first word of the sort clause names the column, and a trailing DESC reverses
                // the order. The column must hold long values, as date_modified does. With
                // date_modified DESC, new.mp3 (30) comes before old.mp3 (10).
                int col = java.util.Arrays.asList(AUDIO).indexOf(sort.split(" ")[0]);
                Comparator<Object[]> by = Comparator.comparingLong(r -> (long) r[col]);
                rows.sort(sort.endsWith("DESC") ? by.reversed() : by);
            }
            // The cursor has all six audio columns whatever projection was asked for.
            MatrixCursor c = new MatrixCursor(AUDIO);
            for (Object[] r : rows) c.addRow(r);
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Registering under the MediaStore authority sends this process's resolver queries for
        // media URIs to Media.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Players never finish preparing: Robolectric's Equalizer shadow fails getBandLevel.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(125000, -1));
        // A 16 by 16 solid red image, so a drawn thumbnail can be compared with Color.RED at its
        // centre pixel.
        Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        File art = dir.newFile("art.png");
        Files.write(art.toPath(), png.toByteArray());
        // Album 1's art path points at that file.
        media.albums.put(1, art.getPath());
        // Album 1's art as the media provider serves it (a stream: file descriptors fail on this JVM).
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse("content://media/external/audio/albumart/1"), () -> new ByteArrayInputStream(png.toByteArray()));
        // Album 2 is known but has no art, so its songs are expected to show the default image.
        media.albums.put(2, null);
        // Arguments are name, duration in ms, album, date modified and is_music. gone's file is
        // deleted at once, blip lasts one second, and ring is not music.
        oldSong = song("old.mp3", 125000, 1, 10, 1);
        song("gone.mp3", 90000, 1, 40, 1).delete();
        newSong = song("new.mp3", 61000, 2, 30, 1);
        song("blip.mp3", 1000, 1, 50, 1);
        song("ring.mp3", 90000, 1, 60, 0);
    }

    @After
    public void tearDown() {
        // Clears the media info provider and other shadow state set here, so they do not carry
        // into other tests.
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void pickerListsExistingMusicNewestFirstAndRescansOnRefresh() throws Exception {
        // The extra names the deck that asked for a song.
        SelectSongActivity picker = Robolectric.buildActivity(SelectSongActivity.class,
                new Intent().putExtra("KEY_CLICK_ADD_SONG", "LEFT")).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_song);
        waitFor(() -> list.getChildCount() == 2);
        // Newest first: new.mp3 at 61000 ms shows 01:01, and old.mp3 at 125000 ms shows 02:05.
        assertRow(list.getChildAt(0), "new.mp3", "01:01");
        assertRow(list.getChildAt(1), "old.mp3", "02:05");
        ImageView newArt = list.getChildAt(0).findViewById(R.id.iv_thumb_song);
        ImageView oldArt = list.getChildAt(1).findViewById(R.id.iv_thumb_song);
        // Thumbnails load asynchronously. Album 1 gives red, and album 2, having no art, gives the
        // default music thumbnail; both are compared by centre pixel.
        waitFor(() -> newArt.getDrawable() != null && oldArt.getDrawable() != null);
        assertEquals(Color.RED, centre(oldArt.getDrawable()));
        assertEquals(centre(picker.getDrawable(R.drawable.img_thumbnails_music)), centre(newArt.getDrawable()));

        // With both files gone, a refresh finds nothing: the empty view shows and the list is
        // hidden.
        newSong.delete();
        oldSong.delete();
        refresh(picker);
        waitFor(() -> picker.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // Rewriting new.mp3 alone brings back exactly one row.
        Files.write(newSong.toPath(), new byte[64]);
        refresh(picker);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals(View.GONE, picker.findViewById(R.id.rl_no_data).getVisibility());
        assertRow(list.getChildAt(0), "new.mp3", "01:01");

        // The idle lets work posted by the close run before the test ends.
        picker.findViewById(R.id.iv_close_select_song).performClick();
        assertTrue(picker.isFinishing());
        idle();
    }

    @Test
    public void tappingASongLoadsItOnTheDeckThatAskedForIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View deck = main.getWindow().getDecorView();
        // Runs what setup posted before the first click.
        idle();
        // Row 1 is old.mp3 in the newest-first order.
        SelectSongActivity picker = pick(main, R.id.tv_name_music_left, "LEFT", 1);
        assertTrue(picker.isFinishing());
        assertEquals("old.mp3", text(deck, R.id.tv_name_music_left));
        assertEquals("02:05", text(deck, R.id.tv_duration_left));
        // The sync label reads -- until the tempo estimate comes back.
        assertEquals("--", text(deck, R.id.tv_sync_left));
        assertTrue(deck.findViewById(R.id.iv_pp_left).isEnabled());
        assertTrue(deck.findViewById(R.id.rl_duration_left).getVisibility() == View.VISIBLE
                && deck.findViewById(R.id.rl_volume_left).getVisibility() == View.VISIBLE);
        WaveFormView wave = deck.findViewById(R.id.waveform_left);
        // The waveform keeps the song file's raw bytes as its samples.
        assertArrayEquals(Files.readAllBytes(oldSong.toPath()), wave.samples);
        Bitmap drawn = Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888);
        wave.draw(new Canvas(drawn));
        // Drawing the waveform into a bitmap of its own size gives the left deck's waveform colour
        // at the left edge, half-way down.
        assertEquals(main.getColor(R.color.colorWaveFormLeft), drawn.getPixel(0, wave.getHeight() / 2));
        ImageView disc = deck.findViewById(R.id.iv_disc_left);
        // The disc art and the tempo estimate both arrive off the main thread. Sync becomes
        // enabled once the estimate is in.
        waitFor(() -> disc.getDrawable() != null && deck.findViewById(R.id.ll_sync_left).isEnabled());
        assertEquals("110.0", text(deck, R.id.tv_sync_left));
        assertEquals(Color.RED, centre(disc.getDrawable()));
        // The app closed the cursor from its album art lookup.
        assertTrue(media.albumCursors.get(0).isClosed());

        // A stopped deck screen is off the bus; started again, it takes the next pick.
        controller.pause().stop();
        // Row 0 is new.mp3.
        pick(main, R.id.rl_add_music_right, "RIGHT", 0);
        assertEquals("Add a song", text(deck, R.id.tv_name_music_right));
        controller.restart().resume();
        // After the restart the same pick reaches the right deck, and the left deck keeps old.mp3.
        pick(main, R.id.rl_add_music_right, "RIGHT", 0);
        assertEquals("new.mp3", text(deck, R.id.tv_name_music_right));
        assertEquals("old.mp3", text(deck, R.id.tv_name_music_left));
        ImageView rightDisc = deck.findViewById(R.id.iv_disc_right);
        waitFor(() -> rightDisc.getDrawable() != null);
        // new.mp3's album has no art, so the right disc shows the default music thumbnail.
        assertEquals(centre(main.getDrawable(R.drawable.music_thumb_default)), centre(rightDisc.getDrawable()));
        controller.pause().stop();
    }

    /** Opens the picker from the main screen's view, as the app does, and taps a row. */
    private SelectSongActivity pick(MainActivity main, int opener, String side, int row) throws Exception {
        // The opener must start the picker with the side as the KEY_CLICK_ADD_SONG extra. That
        // same intent then builds the picker, so the tap goes back to that side.
        main.findViewById(opener).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(side, intent.getStringExtra("KEY_CLICK_ADD_SONG"));
        SelectSongActivity picker = Robolectric.buildActivity(SelectSongActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_song);
        // Waits for the two listed songs before tapping row 0 or 1. The caller checks the result
        // on the main screen.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(row).performClick();
        return picker;
    }

    /**
     * Writes a small file whose bytes are the name followed by a fixed phrase, and adds its row in
     * AUDIO column order.
     */
    private File song(String name, int duration, int album, long modified, int music) throws Exception {
        File f = dir.newFile(name);
        Files.write(f.toPath(), (name + " bytes of a song").getBytes("UTF-8"));
        media.audio.add(new Object[] {name, f.getPath(), duration, album, modified, music});
        return f;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void assertRow(View row, String name, String duration) {
        assertEquals(name, text(row, R.id.tv_name_song));
        assertEquals(duration, text(row, R.id.tv_duration_song));
    }

    /** Pull-to-refresh as the layout ends it (its spinner animation never runs here). */
    private static void refresh(SelectSongActivity picker) throws Exception {
        // This relies on the support library's private field mListener; if that field is renamed,
        // this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(picker.findViewById(R.id.refresh_song))).onRefresh();
    }

    private static int centre(Drawable d) {
        // Draws the drawable into a 64 by 64 bitmap and samples pixel (32, 32), so images of any
        // size are compared by a single colour.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 64, 64);
        d.draw(new Canvas(b));
        return b.getPixel(32, 32);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background work (scans, Glide, the tempo task) finishes. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms looper time plus 10 ms of real sleep, about five seconds of
        // wall time, run before the final assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
