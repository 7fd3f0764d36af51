/*
 * Lists audio files from the device's media store in a two-column grid and, when one is tapped,
 * posts a SongSelectedEvent on the default EventBus and closes. LoadSongsTask does the scan off
 * the main thread: onPreExecute shows the refresh spinner, doInBackground replaces songs with the
 * new list, and onPostExecute either shows the no-data view or builds a fresh SongAdapter. A scan
 * runs once in onCreate and again on each swipe-to-refresh. The intent extra read into clickAction
 * picks which side the chosen song is tagged for.
 */
package com.ixnonia.djvirtualpro.activities;

import android.content.ContentResolver;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnonia.djvirtualpro.R;
import com.ixnonia.djvirtualpro.adapters.SongAdapter;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import unnamed.SampleInfo;
import unnamed.SongListener;
import unnamed.SongSelectedEvent;

public class SelectSongActivity extends AppCompatActivity {

    @BindView(R.id.iv_close_select_song) ImageView ivCloseSelectSong;
    @BindView(R.id.rv_song) RecyclerView rvSong;
    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    @BindView(R.id.refresh_song) SwipeRefreshLayout refreshSong;

    private SongAdapter songAdapter;
    /**
     * Written by doInBackground on a pool thread and read in onPostExecute on the main thread.
     */
    ArrayList<SampleInfo> songs = new ArrayList<>();

    /**
     * Expected to hold LEFT or RIGHT; any other value leaves the event's side unset.
     */
    String clickAction;


    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_song);
        ButterKnife.bind(this);
        refreshSong.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh () {
                // Tasks go to the thread pool, so a refresh started while a scan is running can
                // overlap it; whichever finishes last sets the shown list.
                new LoadSongsTask(
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        new LoadSongsTask(
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Read after the first task starts, yet before it can finish, since onPostExecute runs on
        // the main thread only after onCreate returns.
        clickAction = getIntent().getStringExtra("KEY_CLICK_ADD_SONG");
    }

    @OnClick(R.id.iv_close_select_song)
    public void onViewClicked () {
        finish();
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    final class LoadSongsTask extends AsyncTask {
        @Override
        protected final void onPostExecute (Object result) {
            // The task's result is always null; the raw AsyncTask type is why it arrives as
            // Object.
            super.onPostExecute((Void) result);
            refreshSong.setRefreshing(false);
            // An empty scan hides the list and returns early, leaving any earlier adapter in place
            // but hidden.
            if (songs.size() <= 0) {
                if (rlNoData != null && rvSong != null) {
                    rlNoData.setVisibility(View.VISIBLE);
                    rvSong.setVisibility(View.GONE);
                }
                return;
            }
            if (rlNoData != null && rvSong != null) {
                rlNoData.setVisibility(View.GONE);
                rvSong.setVisibility(View.VISIBLE);
            }
            rvSong.setHasFixedSize(true);
            // 2 is the span count, giving two columns.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectSongActivity.this,
                2);
            rvSong.setLayoutManager(gridLayoutManager);
            rvSong.setNestedScrollingEnabled(false);
            // The rows shown, kept for the taps: a later scan replaces songs before its own
            // adapter is set.
            final ArrayList<SampleInfo> shown = songs;
            songAdapter = new SongAdapter(
                songs, SelectSongActivity.this);
            songAdapter.clickListener = new SongListener() {
                @Override
                public final void onSongSelected (int position) {
                    SongSelectedEvent event = new SongSelectedEvent();
                    event.song = shown.get(position);
                    if (clickAction.equals("LEFT")) event.side = "LEFT";
                    else if (clickAction.equals("RIGHT")) event.side = "RIGHT";
                    EventBus.getDefault().post(event);
                    finish();
                }
            };
            rvSong.setAdapter(songAdapter);
        }

        @Override
        protected final void onPreExecute () {
            super.onPreExecute();
            refreshSong.setRefreshing(true);
        }

        @Override
        protected final Object doInBackground (Object... voids) {
            ContentResolver contentResolver = getContentResolver();
            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = { "*" };
            // The projection asks for every column; rows where is_music is 0 are skipped, and the
            // cursor is sorted by modification date, oldest first.
            Cursor listMusic = contentResolver.query(
                musicUri, projection, "is_music != 0", null, MediaStore.Audio.Media.DATE_MODIFIED);

            ArrayList<SampleInfo> mySongs = new ArrayList<>();
            if (listMusic != null) {
                while (listMusic.moveToNext()) {
                    SampleInfo song = new SampleInfo();
                    String name = listMusic.getString(listMusic.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    String path = listMusic.getString(listMusic.getColumnIndex(MediaStore.Audio.Media.DATA));
                    int time = listMusic.getInt(listMusic.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    int imageId = listMusic.getInt(listMusic.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    song.path = path;
                    song.name = name;
                    song.duration = time;
                    song.albumId = imageId;
                    // Keep only existing files longer than one second, newest first
                    File mFile = new File(path);
                    if (mFile.exists() && time > 1000) {
                        // Inserting at index 0 reverses the ascending cursor order: rows modified
                        // at times 1, 2, 3 end up as 3, 2, 1.
                        mySongs.add(0, song);
                    }
                }
                listMusic.close();
            }
            // The whole list is swapped in one assignment rather than appended to, so each scan
            // starts from scratch.
            songs = mySongs;
            return null;
        }

    }
}
