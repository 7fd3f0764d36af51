/*
 * Runs a two-deck music player screen. Each side loads a chosen song into its own ExoPlayer, and
 * the user can play, pause, cue, scrub, change tempo, fade and equalize each deck and crossfade
 * between the two. A SongSelectedEvent arriving over EventBus while the activity is started builds
 * that deck's player, turntable controller, equalizer, visualizer, waveform and one-second
 * position ticker. It also starts a background tempo estimate, and the sync buttons use its
 * result. Left and right state live in mirrored field pairs that the click, touch and knob
 * handlers read and write, and the pitch and volume knobs are built only after layout by posted
 * runnables, so loading a song relies on them already existing.
 */
package com.ixnonia.djvirtualpro.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.ixnonia.djvirtualpro.R;
import com.ixnonia.djvirtualpro.fragments.FragmentSamper;
import com.ixnonia.djvirtualpro.views.HorizontalView;
import com.ixnonia.djvirtualpro.views.SeekBarEqualizerView;
import com.ixnonia.djvirtualpro.views.SeekBarMusic;
import com.ixnonia.djvirtualpro.views.SeekBarTwoValueVolume;
import com.ixnonia.djvirtualpro.views.TouchEffectView;
import com.ixnonia.djvirtualpro.views.visualizer.BarVisualizerView;
import com.ixnonia.djvirtualpro.views.waveforms.WaveFormView;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SamplerPagerAdapter;
import unnamed.SongSelectedEvent;
import unnamed.SampleCategories;
import unnamed.MediaUtils;
import unnamed.BpmDetector;
import unnamed.TimeFormatter;
import unnamed.TurntableController;
import unnamed.PitchKnob;
import unnamed.VolumeKnob;
import unnamed.PermissionResult;
import unnamed.PermissionRequester;
import unnamed.PlaybackListener;

/**
 * The activity is its own touch listener for the two cue buttons, so press and release can be
 * handled separately. Most other buttons reach onViewClicked through the ButterKnife click
 * binding.
 */
@SuppressLint("SetTextI18n")
public class MainActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Every view field below is filled by ButterKnife.bind in onCreate, so none of them may be
     * touched before that call runs.
     */
    @BindView(R.id.btn_sample_left)
    RelativeLayout btnSampleLeft;
    @BindView(R.id.btn_sample_right)
    RelativeLayout btnSampleRight;
    @BindView(R.id.btn_effect_left)
    RelativeLayout btnEffectLeft;
    @BindView(R.id.btn_effect_right)
    RelativeLayout btnEffectRight;
    @BindView(R.id.btn_cue_left)
    RelativeLayout btnCueLeft;
    @BindView(R.id.btn_cue_right)
    RelativeLayout btnCueRight;
    @BindView(R.id.btn_reset_left)
    RelativeLayout btnResetLeft;
    @BindView(R.id.btn_reset_right)
    RelativeLayout btnResetRight;
    @BindView(R.id.iv_prev_sample_left)
    ImageView ivPrevSampleLeft;
    @BindView(R.id.iv_next_sample_left)
    ImageView ivNextSampleLeft;
    @BindView(R.id.tv_name_sample_left)
    TextView tvNameSampleLeft;
    @BindView(R.id.rl_sample_left)
    RelativeLayout rlSampleLeft;
    @BindView(R.id.iv_prev_sample_right)
    ImageView ivPrevSampleRight;
    @BindView(R.id.iv_next_sample_right)
    ImageView ivNextSampleRight;
    @BindView(R.id.tv_name_sample_right)
    TextView tvNameSampleRight;
    @BindView(R.id.rl_sample_right)
    RelativeLayout rlSampleRight;
    @BindView(R.id.iv_prev_effect_left)
    ImageView ivPrevEffectLeft;
    @BindView(R.id.iv_next_effect_left)
    ImageView ivNextEffectLeft;
    @BindView(R.id.tv_name_effect_left)
    TextView tvNameEffectLeft;
    @BindView(R.id.rl_effect_left)
    RelativeLayout rlEffectLeft;
    @BindView(R.id.iv_prev_effect_right)
    ImageView ivPrevEffectRight;
    @BindView(R.id.iv_next_effect_right)
    ImageView ivNextEffectRight;
    @BindView(R.id.tv_name_effect_right)
    TextView tvNameEffectRight;
    @BindView(R.id.rl_effect_right)
    RelativeLayout rlEffectRight;
    @BindView(R.id.rl_equalizer)
    RelativeLayout rlEqualizer;
    @BindView(R.id.tv_bmp_left)
    TextView tvBmpLeft;
    @BindView(R.id.tv_sync_left)
    TextView tvSyncLeft;
    @BindView(R.id.ll_sync_left)
    LinearLayout llSyncLeft;
    @BindView(R.id.tv_sync_center_left)
    TextView tvSyncCenterLeft;
    @BindView(R.id.frame_seekbar_left)
    FrameLayout frameSeekbarLeft;
    @BindView(R.id.tv_equalizer_high)
    TextView tvEqualizerHigh;
    @BindView(R.id.seekbar_equalizer_high_left)
    SeekBarEqualizerView seekbarEqualizerHighLeft;
    @BindView(R.id.tv_equalizer_medium)
    TextView tvEqualizerMedium;
    @BindView(R.id.seekbar_equalizer_medium_left)
    SeekBarEqualizerView seekbarEqualizerMediumLeft;
    @BindView(R.id.tv_equalizer_low)
    TextView tvEqualizerLow;
    @BindView(R.id.seekbar_equalizer_low_left)
    SeekBarEqualizerView seekbarEqualizerLowLeft;
    @BindView(R.id.rl_equalizer_left)
    RelativeLayout rlEqualizerLeft;
    @BindView(R.id.rl_volume_left)
    RelativeLayout rlVolumeLeft;
    @BindView(R.id.frame_volume_left)
    FrameLayout frameVolumeLeft;
    @BindView(R.id.seekbar_center_top)
    SeekBarTwoValueVolume seekbarCenterTop;
    @BindView(R.id.tv_name_music_left)
    TextView tvNameMusicLeft;
    @BindView(R.id.tv_duration_left)
    TextView tvDurationLeft;
    @BindView(R.id.seekbar_duration_left)
    SeekBarMusic seekbarDurationLeft;
    @BindView(R.id.rl_duration_left)
    RelativeLayout rlDurationLeft;

    @BindView(R.id.frame_seekbar_right)
    FrameLayout frameSeekbarRight;
    @BindView(R.id.tv_sync_center_right)
    TextView tvSyncCenterRight;
    @BindView(R.id.seekbar_equalizer_high_right)
    SeekBarEqualizerView seekbarEqualizerHighRight;
    @BindView(R.id.seekbar_equalizer_medium_right)
    SeekBarEqualizerView seekbarEqualizerMediumRight;
    @BindView(R.id.seekbar_equalizer_low_right)
    SeekBarEqualizerView seekbarEqualizerLowRight;
    @BindView(R.id.rl_equalizer_right)
    RelativeLayout rlEqualizerRight;
    @BindView(R.id.tv_bmp_right)
    TextView tvBmpRight;
    @BindView(R.id.tv_sync_right)
    TextView tvSyncRight;
    @BindView(R.id.ll_sync_right)
    LinearLayout llSyncRight;
    @BindView(R.id.rl_volume_right)
    RelativeLayout rlVolumeRight;
    @BindView(R.id.frame_volume_right)
    FrameLayout frameVolumeRight;
    @BindView(R.id.tv_name_music_right)
    TextView tvNameMusicRight;
    @BindView(R.id.tv_duration_right)
    TextView tvDurationRight;
    @BindView(R.id.seekbar_duration_right)
    SeekBar seekbarDurationRight;
    @BindView(R.id.rl_duration_right)
    RelativeLayout rlDurationRight;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.ll_name_main)
    LinearLayout llNameMain;
    @BindView(R.id.iv_logo_main)
    ImageView ivLogoMain;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.tv_duration_record)
    TextView tvDurationRecord;
    @BindView(R.id.tv_name_record)
    TextView tvNameRecord;

    @BindView(R.id.iv_disc_left)
    ImageView ivDiscLeft;
    @BindView(R.id.rl_disc_left)
    RelativeLayout rlDiscLeft;
    @BindView(R.id.rl_disc_right)
    RelativeLayout rlDiscRight;

    @BindView(R.id.visualizer_left)
    BarVisualizerView visualizerLeft;
    @BindView(R.id.visualizer_right)
    BarVisualizerView visualizerRight;

    @BindView(R.id.touch_effect_left)
    TouchEffectView touchEffectLeft;
    @BindView(R.id.touch_effect_right)
    TouchEffectView touchEffectRight;

    @BindView(R.id.horizontal_left)
    HorizontalView horizontalLeft;
    @BindView(R.id.horizontal_right)
    HorizontalView horizontalRight;

    @BindView(R.id.iv_pp_left)
    ImageView ivPpLeft;
    @BindView(R.id.iv_icon_pp_left)
    ImageView ivIconPpLeft;
    @BindView(R.id.iv_pp_right)
    ImageView ivPpRight;
    @BindView(R.id.iv_icon_pp_right)
    ImageView ivIconPpRight;
    @BindView(R.id.iv_disc_right)
    ImageView ivDiscRight;

    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;
    @BindView(R.id.btn_permission)
    TextView btnPermission;

    @BindView(R.id.tv_permission)
    TextView tvPermission;

    @BindView(R.id.rl_music_right)
    RelativeLayout rlMusicRight;
    @BindView(R.id.rl_add_music_left)
    RelativeLayout rlAddMusicLeft;
    @BindView(R.id.waveform_left)
    WaveFormView waveformLeft;
    @BindView(R.id.ll_waveform_left)
    LinearLayout llWaveformLeft;
    @BindView(R.id.waveform_right)
    WaveFormView waveformRight;
    @BindView(R.id.ll_waveform_right)
    LinearLayout llWaveformRight;
    @BindView(R.id.rl_add_music_right)
    RelativeLayout rlAddMusicRight;
    @BindView(R.id.iv_bg_main)
    ImageView ivBgMain;
    @BindView(R.id.iv_trigger)
    ImageView ivTrigger;
    @BindView(R.id.vp_samper_left)
    ViewPager vpSamperLeft;
    @BindView(R.id.vp_samper_right)
    ViewPager vpSamperRight;
    /**
     * Which center panel each deck shows. The equalizer pair spans both decks, while the sampler
     * and effect panels are per deck. onViewClicked keeps at most one of sample or effect active
     * per deck, and showing the equalizer clears all four of them.
     */
    private boolean equalizerShown;
    private boolean sampleLeftActive;
    private boolean sampleRightActive;
    private boolean effectLeftActive;
    private boolean effectRightActive;
    private boolean isEffectLeftActive;
    /**
     * Mirror the play/pause icon of each deck. Every handler that swaps the icon flips these in
     * the same step, and the play button reads them to decide between starting and pausing.
     */
    boolean leftPlaying;
    boolean rightPlaying;
    /**
     * While false, the next play press seeks to the slider value and wires the disc callbacks. A
     * pause or a user scrub sets it true, so play then resumes at the player's own position. A new
     * load or reaching the track end sets it back to false.
     */
    boolean rightFinished;
    boolean leftFinished;
    /**
     * Rebuilt whenever the player reports an audio session and on every swipe step. The reset
     * methods assume a deck's equalizer exists whenever its player does.
     */
    Equalizer leftEqualizer;
    Equalizer rightEqualizer;
    private PitchKnob leftPitchKnob;
    /**
     * Tempo estimated by the deck's BPM task, with 110 used when the estimate is not positive. It
     * is the speed-1.0 reference for the pitch and sync calculations.
     */
    private float leftBaseBpm;
    private PitchKnob rightPitchKnob;
    /**
     * The deck's displayed tempo: base tempo times playback speed, rounded by the pitch handlers.
     * A sync press copies one deck's value onto the other deck.
     */
    private float rightSyncValue;
    private float leftSyncValue;
    private float rightBaseBpm;
    private VolumeKnob leftVolumeKnob;
    private VolumeKnob rightVolumeKnob;
    /**
     * Cue points in player milliseconds. A cue press while paused captures them, and reset sets
     * them back to 0.
     */
    private long leftCuePosition = 0;
    private long rightCuePosition = 0;
    /**
     * Created anew on every song load; the deck's previous instance is stopped and released before
     * the new one is built.
     */
    SimpleExoPlayer leftPlayer;
    SimpleExoPlayer rightPlayer;
    /**
     * Rebuilt on each load. The first play press after a load attaches its down, up and seek
     * callbacks.
     */
    private TurntableController leftDisc;
    private TurntableController rightDisc;
    /**
     * Shared by both decks' tickers. The first audio-session callback creates it, and onDestroy
     * empties it.
     */
    Handler handler;
    /** Each deck's once-a-second slider ticker; a load replaces its deck's one. */
    private Runnable leftTicker;
    private Runnable rightTicker;
    /**
     * Built once in onCreate and reused for every player and media source on both decks.
     */
    private DefaultExtractorsFactory extractorsFactory;
    private TrackSelector trackSelector;
    private DefaultRenderersFactory renderersFactory;
    private DefaultDataSourceFactory dataSourceFactory;
    /**
     * One FragmentSamper per category name for each deck, so the two pagers never share fragment
     * instances.
     */
    private ArrayList<Fragment> leftSamplerPages = new ArrayList<>();
    private ArrayList<Fragment> rightSamplerPages = new ArrayList<>();

    /**
     * Acquired in onCreate without a timeout, so only the release in onDestroy ends it.
     */
    protected PowerManager.WakeLock wakeLock;

    /**
     * Sets every state flag to false, the same value Java already gives boolean fields.
     */
    public MainActivity() {
        equalizerShown = false;
        sampleLeftActive = false;
        sampleRightActive = false;
        effectLeftActive = false;
        effectRightActive = false;
        isEffectLeftActive = false;
        leftPlaying = false;
        rightPlaying = false;
        rightFinished = false;
        leftFinished = false;
    }

    /**
     * Binds the views, then sets the idle state: play, sync and cue disabled and placeholders
     * shown. It posts the knob builders and fills both sampler pagers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Stores false under KEY_SPLASH in Hawk; this class never reads that key back.
        Hawk.put("KEY_SPLASH", false);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-dim lock keeps the display from switching off while decks play, for as long as
        // the activity lives.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MainActivity");
        wakeLock.acquire();

        Glide.with(this).load(R.drawable.bg_main).into(ivBgMain);

        renderersFactory = new DefaultRenderersFactory(this);
        trackSelector = new DefaultTrackSelector();
        // The app name becomes the user agent string of the data source factory, and every media
        // source for both decks is built from this factory.
        dataSourceFactory = new DefaultDataSourceFactory(this, getResources().getString(R.string.app_name));
        extractorsFactory = new DefaultExtractorsFactory();

        // Dashes stand in for tempo until a deck's BPM task finishes and writes the estimate.
        tvSyncLeft.setText("--");
        tvSyncRight.setText("--");
        tvSyncCenterLeft.setText("--");
        tvSyncCenterRight.setText("--");

        rlCenter.setVisibility(View.INVISIBLE);

        ivPpLeft.setVisibility(View.VISIBLE);
        ivPpRight.setVisibility(View.VISIBLE);
        ivIconPpLeft.setVisibility(View.VISIBLE);
        ivIconPpRight.setVisibility(View.VISIBLE);

        // Play and sync stay disabled until a song exists. onClickSong enables play, and the BPM
        // task's onPostExecute enables sync.
        ivPpLeft.setEnabled(false);
        ivPpRight.setEnabled(false);
        llSyncLeft.setEnabled(false);
        llSyncRight.setEnabled(false);

        seekbarCenterTop.setProgress(0.0);
        seekbarEqualizerLowLeft.setProgress(0.0);
        seekbarEqualizerMediumLeft.setProgress(0.0);
        seekbarEqualizerHighLeft.setProgress(0.0);
        seekbarEqualizerHighRight.setProgress(0.0);
        seekbarEqualizerLowRight.setProgress(0.0);
        seekbarEqualizerMediumRight.setProgress(0.0);

        // Cue starts disabled, and the first play press on a deck enables it. The touch listener
        // is attached now so it is ready once enabled.
        btnCueLeft.setEnabled(false);
        btnCueRight.setEnabled(false);
        btnCueLeft.setOnTouchListener(this);
        btnCueRight.setOnTouchListener(this);

        horizontalLeft.setScrollingEnabled(false);
        horizontalRight.setScrollingEnabled(false);

        // Posting defers the build until after layout, when the frame has its measured size. Until
        // this runnable runs, leftPitchKnob is null.
        FrameLayout frame1 = frameSeekbarLeft;
        frame1.removeAllViews();
        frame1.post(() -> createLeftSeekbar(frame1, this));

        FrameLayout frame3 = frameSeekbarRight;
        frame3.removeAllViews();
        frame3.post(() -> createRightSeekbar(frame3, this));

        // The volume knobs are built the same way, and each load's volume listener needs them.
        FrameLayout frame2 = frameVolumeLeft;
        frame2.removeAllViews();
        frame2.post(() -> createLeftVolume(frame2, this));

        FrameLayout frame4 = frameVolumeRight;
        frame4.removeAllViews();
        frame4.post(() -> createRightVolume(frame4, this));

        seekbarCenterTop.setProgress(0.0);
        // The crossfader drives both players' volumes through adjustVolume on every change.
        seekbarCenterTop.setOnSeekBarChangeListener((sb, progress) -> adjustVolume(sb, progress));

        // Each deck gets fresh fragments, so the left and right pagers can sit on different
        // categories at once.
        for (int i = 0; i < SampleCategories.categoryNames.length; i++) {
            String name = SampleCategories.categoryNames[i];
            Fragment fragmentSampler = FragmentSamper.newInstance(name);
            leftSamplerPages.add(fragmentSampler);
        }
        for (int i = 0; i < SampleCategories.categoryNames.length; i++) {
            String name = SampleCategories.categoryNames[i];
            Fragment fragmentSampler = FragmentSamper.newInstance(name);
            rightSamplerPages.add(fragmentSampler);
        }
        // Both adapters share the activity's fragment manager, but each holds its own list of
        // pages.
        SamplerPagerAdapter adapter1 = new SamplerPagerAdapter(getSupportFragmentManager(), leftSamplerPages);
        vpSamperLeft.setAdapter(adapter1);
        vpSamperLeft.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The label always names the category of the page now showing, whether it came
                // from a swipe or from the arrow buttons.
                tvNameSampleLeft.setText(SampleCategories.categoryNames[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        SamplerPagerAdapter adapter2 = new SamplerPagerAdapter(getSupportFragmentManager(), rightSamplerPages);
        vpSamperRight.setAdapter(adapter2);
        vpSamperRight.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNameSampleRight.setText(SampleCategories.categoryNames[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Crossfader mapping. A positive value fades the left deck and a negative value fades the
     * right deck, while the far deck stays at full volume. Players not yet loaded are skipped.
     */
    private void adjustVolume(SeekBarTwoValueVolume sb, double progress) {

        if (progress > 0){
            // Logarithmic curve. For example, 50 gives volUp = 1 - ln 50 / ln 100 ≈ 0.15, so the
            // left deck sits at about 0.85, and 90 gives 0.5.
            float volUp = (float) (1 - (Math.log(100 - progress) / Math.log(100)));
            // At 100, ln 0 is negative infinity and volUp becomes positive infinity. The clamp
            // turns that into 1, which silences the left deck.
            if(volUp>1.0f){
                volUp = 1.0f;
            }
            if(MainActivity.this.rightPlayer != null){
                MainActivity.this.rightPlayer.setVolume(1.0f);
            }
            if (MainActivity.this.leftPlayer != null) {
                MainActivity.this.leftPlayer.setVolume(1.0f - volUp);
            }
        }else if (progress<0){
            float volUp = (float) (1 - (Math.log(100 - (-progress)) / Math.log(100)));
            if(volUp>1.0f){
                volUp = 1.0f;
            }
            if(MainActivity.this.leftPlayer != null){
                MainActivity.this.leftPlayer.setVolume(1.0f);
            }
            if (MainActivity.this.rightPlayer != null) {
                MainActivity.this.rightPlayer.setVolume(1.0f - volUp);
            }
        }else if (progress == 0){
            if(MainActivity.this.leftPlayer != null){
                MainActivity.this.leftPlayer.setVolume(1.0f);
            }
            if(MainActivity.this.rightPlayer != null){
                MainActivity.this.rightPlayer.setVolume(1.0f);
            }
        }
    }

    /**
     * Single dispatcher for most buttons on the screen, keyed by view id. Each case reads and
     * updates the deck state fields.
     */
    @OnClick({R.id.rl_equalizer,
            R.id.btn_effect_left, R.id.btn_effect_right, R.id.btn_sample_left, R.id.btn_sample_right,
            R.id.iv_next_effect_left, R.id.iv_prev_effect_left,
            R.id.iv_next_effect_right, R.id.iv_prev_effect_right, R.id.iv_next_sample_left,
            R.id.iv_prev_sample_left, R.id.iv_next_sample_right, R.id.iv_prev_sample_right,
            R.id.ll_sync_left, R.id.iv_pp_left, R.id.ll_sync_right,
            R.id.iv_pp_right, R.id.btn_permission,R.id.iv_trigger,
            R.id.tv_name_music_left, R.id.tv_name_music_right,R.id.rl_add_music_left,R.id.rl_add_music_right,
            R.id.btn_reset_left, R.id.btn_reset_right,R.id.iv_setting})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sync_left:
                // match the left deck's tempo to the right deck
                if (leftPlayer != null && rightPlayer != null) {
                    // All three tempo labels show the right deck's value before the left deck's
                    // speed is changed.
                    tvSyncCenterLeft.setText("" + rightSyncValue);
                    tvSyncLeft.setText("" + rightSyncValue);
                    tvSyncCenterRight.setText("" + rightSyncValue);
                    // Needs both decks' tempos known, which is nonzero once their BPM tasks have
                    // run, and the left knob already built.
                    if (leftSyncValue != 0.0f && rightSyncValue != 0.0f && leftPitchKnob != null) {
                        // Percent change from the left base tempo. For example, a right tempo of
                        // 132 over a left base of 120 gives 10, and 108 over 120 gives -10.
                        float percent = (rightSyncValue / leftBaseBpm - 1.0f) * 100.0f;
                        leftPitchKnob.setProgress(percent);
                        if (percent < 0.0f) {
                            // The knob's negative side is read at half rate by applyLeftPitch, so
                            // doubling keeps the knob matching the speed. -10 becomes -20, and -20
                            // there gives 1 - 20 / 2 / 100 = 0.9.
                            float doubled = percent * 2.0f;
                            leftPitchKnob.setProgress(doubled);
                            if (doubled < -100.0f) {
                                leftPitchKnob.setProgress(-100.0);
                            }
                            // Speed for a negative percent. For example, -10 gives 1 - 10 /
                            // 100 = 0.9.
                            float speed = 1.0f - -percent / 100.0f;
                            // Keeps a zero speed from ever reaching PlaybackParameters.
                            if (speed != 0.0f) {
                                leftPlayer.setPlaybackParameters(new PlaybackParameters(speed, speed));
                            }
                        } else if (percent > 0.0f) {
                            // Only the knob is held at its +100 limit. The speed still follows
                            // percent, so 150 gives 2.5.
                            if (percent > 100.0f) {
                                leftPitchKnob.setProgress(100.0);
                            }
                            float speed = percent / 100.0f + 1.0f;
                            leftPlayer.setPlaybackParameters(new PlaybackParameters(speed, speed));
                        } else {
                            leftPlayer.setPlaybackParameters(new PlaybackParameters(1.0f, 1.0f));
                        }
                    }
                    // Stores the copied tempo as this deck's value, so the next sync from the
                    // other side reads it.
                    leftSyncValue = rightSyncValue;
                }
                break;
            case R.id.ll_sync_right:
                // match the right deck's tempo to the left deck
                if (leftPlayer != null && rightPlayer != null) {
                    tvSyncCenterRight.setText("" + leftSyncValue);
                    tvSyncRight.setText("" + leftSyncValue);
                    tvSyncCenterLeft.setText("" + leftSyncValue);
                    if (leftSyncValue != 0.0f && rightSyncValue != 0.0f && rightPitchKnob != null) {
                        float percent = (leftSyncValue / rightBaseBpm - 1.0f) * 100.0f;
                        rightPitchKnob.setProgress(percent);
                        if (percent < 0.0f) {
                            float doubled = percent * 2.0f;
                            rightPitchKnob.setProgress(doubled);
                            if (doubled < -100.0f) {
                                rightPitchKnob.setProgress(-100.0);
                            }
                            float speed = 1.0f - -percent / 100.0f;
                            if (speed != 0.0f) {
                                rightPlayer.setPlaybackParameters(new PlaybackParameters(speed, speed));
                            }
                        } else if (percent > 0.0f) {
                            if (percent > 100.0f) {
                                rightPitchKnob.setProgress(100.0);
                            }
                            float speed = percent / 100.0f + 1.0f;
                            rightPlayer.setPlaybackParameters(new PlaybackParameters(speed, speed));
                        } else {
                            rightPlayer.setPlaybackParameters(new PlaybackParameters(1.0f, 1.0f));
                        }
                    }
                    rightSyncValue = leftSyncValue;
                }
                break;
            // Any press on the left play button enables the disc and the cue button. It then
            // starts or pauses according to leftPlaying.
            case R.id.iv_pp_left:
                ivDiscLeft.setEnabled(true);
                btnCueLeft.setEnabled(true);
                if (!leftPlaying) {
                    leftPlaying = true;
                    // First play after a load or after the track ended: start from the slider's
                    // progress value, begin the disc animation and attach its callbacks.
                    if (!leftFinished) {
                        int progress = seekbarDurationLeft.getProgress();
                        leftPlayer.seekTo(progress);
                        if (leftPlayer != null) {
                            leftPlayer.setPlayWhenReady(true);
                            leftPlayer.getPlaybackState();
                        }
                        leftDisc.startDialSync();
                        // Touching the disc pauses the deck. Releasing it seeks to the disc's
                        // position and plays again. Disc position reports move the slider and the
                        // time label.
                        leftDisc.downListener = () -> pauseLeft();
                        leftDisc.upListener = (position) -> seekLeft(position);
                        leftDisc.seekListener = new PlaybackListener() {
                            @Override
                            public void onPositionUpdate(long position) {
                                // Positions are milliseconds, while the slider counts whole
                                // seconds. For example, 75,500 ms becomes 75.
                                int intProgress = (int) (position / 1000);
                                seekbarDurationLeft.setProgress(intProgress);
                                tvDurationLeft.setText(TimeFormatter.formatDuration((int) position));
                            }

                            @Override
                            public void onPositionSeek(long position) {
                                int intProgress = (int) (position / 1000);
                                seekbarDurationLeft.setProgress(intProgress);
                                tvDurationLeft.setText(TimeFormatter.formatDuration((int) position));
                            }
                        };
                    } else {
                        if (leftPlayer != null) {
                            long currentPosition = leftPlayer.getCurrentPosition();
                            leftPlayer.seekTo(currentPosition);
                            leftPlayer.setPlayWhenReady(true);
                            leftPlayer.getPlaybackState();
                        }
                        leftDisc.startDialSync();
                    }
                    ivIconPpLeft.setImageResource(R.drawable.ic_pause);
                } else {
                    leftPlaying = false;
                    leftFinished = true;
                    if (leftPlayer != null) {
                        leftPlayer.setPlayWhenReady(false);
                        leftPlayer.getPlaybackState();
                    }
                    ivIconPpLeft.setImageResource(R.drawable.ic_play);
                }
                break;
            // Mirror of the left play button, reading and writing the right deck's fields.
            case R.id.iv_pp_right:
                btnCueRight.setEnabled(true);
                ivDiscRight.setEnabled(true);
                if (!rightPlaying) {
                    rightPlaying = true;
                    if (!rightFinished) {
                        int progress = seekbarDurationRight.getProgress();
                        rightPlayer.seekTo(progress);
                        if (rightPlayer != null) {
                            rightPlayer.setPlayWhenReady(true);
                            rightPlayer.getPlaybackState();
                        }
                        rightDisc.startDialSync();
                        rightDisc.downListener = () -> pauseRight();
                        rightDisc.upListener = (position) -> seekRight(position);
                        rightDisc.seekListener = new PlaybackListener() {
                            @Override
                            public void onPositionUpdate(long position) {
                                int intProgress = (int) (position / 1000);
                                seekbarDurationRight.setProgress(intProgress);
                                tvDurationRight.setText(TimeFormatter.formatDuration((int) position));
                            }

                            @Override
                            public void onPositionSeek(long position) {
                                int intProgress = (int) (position / 1000);
                                seekbarDurationRight.setProgress(intProgress);
                                tvDurationRight.setText(TimeFormatter.formatDuration((int) position));
                            }
                        };
                    } else {
                        if (rightPlayer != null) {
                            long currentPosition = rightPlayer.getCurrentPosition();
                            rightPlayer.seekTo(currentPosition);
                            rightPlayer.setPlayWhenReady(true);
                            rightPlayer.getPlaybackState();
                        }
                        rightDisc.startDialSync();
                    }
                    ivIconPpRight.setImageResource(R.drawable.ic_pause);
                } else {
                    rightPlaying = false;
                    rightFinished = true;
                    if (rightPlayer != null) {
                        rightPlayer.setPlayWhenReady(false);
                        rightPlayer.getPlaybackState();
                    }
                    ivIconPpRight.setImageResource(R.drawable.ic_play);
                }
                break;
            // The extra names the target deck. onClickSong loads a song using the same LEFT and
            // RIGHT strings.
            case R.id.tv_name_music_left:
                Intent intent1 = new Intent(this, SelectSongActivity.class);
                intent1.putExtra("KEY_CLICK_ADD_SONG", "LEFT");
                startActivity(intent1);
                break;
            case R.id.rl_add_music_left:
                Intent intent5 = new Intent(this, SelectSongActivity.class);
                intent5.putExtra("KEY_CLICK_ADD_SONG", "LEFT");
                startActivity(intent5);
                break;
            case R.id.tv_name_music_right:
                Intent intent3 = new Intent(this, SelectSongActivity.class);
                intent3.putExtra("KEY_CLICK_ADD_SONG", "RIGHT");
                startActivity(intent3);
                break;
            case R.id.rl_add_music_right:
                Intent intent2 = new Intent(this, SelectSongActivity.class);
                intent2.putExtra("KEY_CLICK_ADD_SONG", "RIGHT");
                startActivity(intent2);
                break;
            // Toggles the left sampler panel in place of the left disc.
            case R.id.btn_sample_left:
                if (!sampleLeftActive) {
                    // Leaving equalizer mode restores the right disc and the equalizer button's
                    // background. The left disc is hidden just below.
                    if (equalizerShown) {
                        rlEqualizer.setBackgroundResource(R.drawable.shape_sync);
                        rlDiscRight.setVisibility(View.VISIBLE);
                    }


                    sampleLeftActive = true;
                    btnSampleLeft.setBackgroundResource(R.drawable.shape_button_main_click);
                    btnCueLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnEffectLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnResetLeft.setBackgroundResource(R.drawable.shape_button_main);

                    rlSampleLeft.setVisibility(View.VISIBLE);
                    rlDiscLeft.setVisibility(View.GONE);
                    rlEffectLeft.setVisibility(View.GONE);

                    rlEqualizerLeft.setVisibility(View.GONE);
                    rlEqualizerRight.setVisibility(View.GONE);

                    // Only left-deck flags and the shared equalizer flag are cleared, so the right
                    // deck keeps whatever panel it shows.
                    effectLeftActive = false;
                    equalizerShown = false;
                } else {
                    // Turning the sampler off brings back the disc and hides every other left
                    // panel.
                    sampleLeftActive = false;

                    btnSampleLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnCueLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnEffectLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnResetLeft.setBackgroundResource(R.drawable.shape_button_main);

                    rlDiscLeft.setVisibility(View.VISIBLE);
                    rlEffectLeft.setVisibility(View.GONE);
                    rlSampleLeft.setVisibility(View.GONE);

                    rlEqualizerLeft.setVisibility(View.GONE);
                    rlEqualizerRight.setVisibility(View.GONE);
                }
                break;
            // Mirror of the left sampler toggle for the right deck, restoring the left disc when
            // leaving equalizer mode.
            case R.id.btn_sample_right:
                if (!sampleRightActive) {
                    if (equalizerShown) {
                        rlEqualizer.setBackgroundResource(R.drawable.shape_sync);
                        rlDiscLeft.setVisibility(View.VISIBLE);
                    }
                    sampleRightActive = true;
                    btnSampleRight.setBackgroundResource(R.drawable.shape_button_main_click);
                    btnCueRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnEffectRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnResetRight.setBackgroundResource(R.drawable.shape_button_main);

                    rlDiscRight.setVisibility(View.GONE);
                    rlEffectRight.setVisibility(View.GONE);
                    rlSampleRight.setVisibility(View.VISIBLE);

                    rlEqualizerLeft.setVisibility(View.GONE);
                    rlEqualizerRight.setVisibility(View.GONE);

                    effectRightActive = false;
                    equalizerShown = false;
                } else {
                    sampleRightActive = false;

                    btnSampleRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnCueRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnEffectRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnResetRight.setBackgroundResource(R.drawable.shape_button_main);

                    rlDiscRight.setVisibility(View.VISIBLE);
                    rlEffectRight.setVisibility(View.GONE);
                    rlSampleRight.setVisibility(View.GONE);


                    rlEqualizerLeft.setVisibility(View.GONE);
                    rlEqualizerRight.setVisibility(View.GONE);
                }
                break;
            // Toggles the left effect panel. It works like the sampler case but clears
            // sampleLeftActive instead.
            case R.id.btn_effect_left:
                if (!effectLeftActive) {
                    if (equalizerShown) {
                        rlEqualizer.setBackgroundResource(R.drawable.shape_sync);
                        rlDiscRight.setVisibility(View.VISIBLE);
                    }
                    effectLeftActive = true;
                    btnEffectLeft.setBackgroundResource(R.drawable.shape_button_main_click);
                    btnCueLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnSampleLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnResetLeft.setBackgroundResource(R.drawable.shape_button_main);

                    rlEffectLeft.setVisibility(View.VISIBLE);
                    rlDiscLeft.setVisibility(View.GONE);
                    rlSampleLeft.setVisibility(View.GONE);

                    rlEqualizerLeft.setVisibility(View.GONE);
                    rlEqualizerRight.setVisibility(View.GONE);
                    equalizerShown = false;
                    sampleLeftActive = false;
                } else {
                    effectLeftActive = false;
                    btnEffectLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnCueLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnSampleLeft.setBackgroundResource(R.drawable.shape_button_main);
                    btnResetLeft.setBackgroundResource(R.drawable.shape_button_main);

                    rlDiscLeft.setVisibility(View.VISIBLE);
                    rlEffectLeft.setVisibility(View.GONE);
                    rlSampleLeft.setVisibility(View.GONE);

                    rlEqualizerLeft.setVisibility(View.GONE);
                    rlEqualizerRight.setVisibility(View.GONE);
                }
                break;
            // Mirror of the left effect toggle for the right deck.
            case R.id.btn_effect_right:
                if (!effectRightActive) {
                    if (equalizerShown) {
                        rlEqualizer.setBackgroundResource(R.drawable.shape_sync);
                        rlDiscLeft.setVisibility(View.VISIBLE);
                    }
                    effectRightActive = true;
                    btnEffectRight.setBackgroundResource(R.drawable.shape_button_main_click);
                    btnCueRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnSampleRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnResetRight.setBackgroundResource(R.drawable.shape_button_main);

                    rlDiscRight.setVisibility(View.GONE);
                    rlEffectRight.setVisibility(View.VISIBLE);
                    rlSampleRight.setVisibility(View.GONE);

                    rlEqualizerLeft.setVisibility(View.GONE);
                    rlEqualizerRight.setVisibility(View.GONE);

                    sampleRightActive = false;
                    equalizerShown = false;
                } else {
                    effectRightActive = false;

                    btnEffectRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnCueRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnSampleRight.setBackgroundResource(R.drawable.shape_button_main);
                    btnResetRight.setBackgroundResource(R.drawable.shape_button_main);

                    rlDiscRight.setVisibility(View.VISIBLE);
                    rlEffectRight.setVisibility(View.GONE);
                    rlSampleRight.setVisibility(View.GONE);

                    rlEqualizerLeft.setVisibility(View.GONE);
                    rlEqualizerRight.setVisibility(View.GONE);
                }
                break;
            // The equalizer view takes over both decks' center areas. It hides both discs and all
            // sampler and effect panels and clears their flags. A second press goes back through
            // resetEqualizers.
            case R.id.rl_equalizer:
                if (!equalizerShown) {
                    equalizerShown = true;
                    // The panel buttons are reset to their plain look only when one of them was
                    // highlighted.
                    if (effectLeftActive || effectRightActive || sampleLeftActive || sampleRightActive) {
                        btnEffectLeft.setBackgroundResource(R.drawable.shape_button_main);
                        btnEffectRight.setBackgroundResource(R.drawable.shape_button_main);
                        btnSampleLeft.setBackgroundResource(R.drawable.shape_button_main);
                        btnSampleRight.setBackgroundResource(R.drawable.shape_button_main);
                    }
                    rlEqualizerLeft.setVisibility(View.VISIBLE);
                    rlEqualizerRight.setVisibility(View.VISIBLE);
                    rlEqualizer.setBackgroundResource(R.drawable.shape_equalizer_click);
                    effectRightActive = false;
                    effectLeftActive = false;
                    sampleRightActive = false;
                    sampleLeftActive = false;
                    rlEffectLeft.setVisibility(View.GONE);
                    rlEffectRight.setVisibility(View.GONE);
                    rlDiscRight.setVisibility(View.GONE);
                    rlDiscLeft.setVisibility(View.GONE);
                    rlSampleRight.setVisibility(View.GONE);
                    rlSampleLeft.setVisibility(View.GONE);
                } else {
                    resetEqualizers();
                }
                break;
            // Reset returns the deck to disc view and to neutral tempo, volume and equalizer
            // settings.
            case R.id.btn_reset_left:
                resetLeft();
                break;
            case R.id.btn_reset_right:
                resetRight();
                break;
            case R.id.iv_next_effect_left:
                Toast.makeText(this, "Coming Soon!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_next_effect_right:
                Toast.makeText(this, "Coming Soon!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_prev_effect_left:
                Toast.makeText(this, "Coming Soon!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_prev_effect_right:
                Toast.makeText(this, "Coming Soon!", Toast.LENGTH_SHORT).show();
                break;
            // ViewPager clamps the target item to the pager's range, so pressing next on the last
            // page or prev on the first leaves the page unchanged.
            case R.id.iv_next_sample_left:
                vpSamperLeft.setCurrentItem(vpSamperLeft.getCurrentItem() + 1, true);
                break;
            case R.id.iv_next_sample_right:
                vpSamperRight.setCurrentItem(vpSamperRight.getCurrentItem() + 1, true);
                break;
            case R.id.iv_prev_sample_left:
                vpSamperLeft.setCurrentItem(vpSamperLeft.getCurrentItem() - 1, true);
                break;
            case R.id.iv_prev_sample_right:
                vpSamperRight.setCurrentItem(vpSamperRight.getCurrentItem() - 1, true);
                break;
            // Asks for storage and recording access through the permission requester.
            // onPermissionResult handles each result, and errors and completion are ignored.
            case R.id.btn_permission:
                PermissionRequester requester = new PermissionRequester(this);
                // Logging is turned on through the requester's fragment holder before any request
                // is made.
                requester.fragmentHolder.get().logging = true;
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
                Observable<PermissionResult> requested = Observable.just(PermissionRequester.TRIGGER)
                        .compose(requester.requestTransformer(permissions));
                String[] eachPermissions = {"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
                Observable<PermissionResult> results = requested.compose(requester.eachTransformer(eachPermissions));
                Consumer<PermissionResult> onNext = result -> onPermissionResult(result);
                Consumer<Throwable> onError = err -> ignoreError(err);
                Action onComplete = () -> ignoreComplete();
                results.subscribe(onNext, onError, onComplete);
                break;
            case R.id.iv_trigger:
                Toast.makeText(this, "Coming Soon!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * No-op completion handler for the permission chain.
     */
    private static void ignoreComplete() throws Exception {
    }

    /**
     * No-op error handler for the permission chain.
     */
    private static void ignoreError(Throwable err) throws Exception {
    }

    /**
     * Granted results reveal the main screen and store the flag that onResume checks. A refusal
     * that may not be asked again opens the app's system settings page, and when the user comes
     * back onResume reads the stored flag again.
     */
    private void onPermissionResult(PermissionResult result) throws Exception {
        if (result.granted) {
            rlPermission.setVisibility(View.GONE);
            rlMain.setVisibility(View.VISIBLE);
            Hawk.put("KEY_PERMISSION", true);
        } else {
            if (result.shouldShowRequestPermissionRationale) {
                btnPermission.setText("Turn On Now!");
            } else {
                btnPermission.setText("Go To Setting!");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 96);
            }
        }

    }

    /**
     * Disc press callback: pauses the player and shows the play icon. It leaves leftFinished
     * unchanged, so a later play press resumes from the current position.
     */
    private void pauseLeft() {
        leftPlayer.setPlayWhenReady(false);
        ivIconPpLeft.setImageResource(R.drawable.ic_play);
        leftPlaying =false;
    }

    /**
     * Disc release callback: jumps to the position the disc reports, plays, and restarts the disc
     * animation.
     */
    private void seekLeft(long position) {
        leftPlayer.seekTo(position);
        leftPlayer.setPlayWhenReady(true);
        ivIconPpLeft.setImageResource(R.drawable.ic_pause);
        leftPlaying =true;
        leftDisc.startDialSync();
    }

    private void pauseRight() {
        rightPlayer.setPlayWhenReady(false);
        ivIconPpRight.setImageResource(R.drawable.ic_play);
        rightPlaying =false;
    }

    private void seekRight(long position) {
        rightPlayer.seekTo(position);
        rightPlayer.setPlayWhenReady(true);
        ivIconPpRight.setImageResource(R.drawable.ic_pause);
        rightPlaying =true;
        rightDisc.startDialSync();
    }

    /**
     * Leaves equalizer mode: hides both equalizer panels, restores the button background and shows
     * both discs again.
     */
    private void resetEqualizers() {
        equalizerShown = false;
        rlEqualizerLeft.setVisibility(View.GONE);
        rlEqualizerRight.setVisibility(View.GONE);
        rlEqualizer.setBackgroundResource(R.drawable.shape_equalizer);
        rlDiscLeft.setVisibility(View.VISIBLE);
        rlDiscRight.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights the reset button, shows the right disc and hides the deck's other panels. It also
     * recenters the crossfader and the right equalizer sliders and clears the cue point.
     */
    private void resetRight() {
        btnResetRight.setBackgroundResource(R.drawable.shape_button_main_click);
        btnCueRight.setBackgroundResource(R.drawable.shape_button_main);
        btnSampleRight.setBackgroundResource(R.drawable.shape_button_main);
        btnEffectRight.setBackgroundResource(R.drawable.shape_button_main);

        rlDiscRight.setVisibility(View.VISIBLE);
        rlEffectRight.setVisibility(View.GONE);
        rlEqualizerRight.setVisibility(View.GONE);
        rlSampleRight.setVisibility(View.GONE);

        rlEqualizerLeft.setVisibility(View.GONE);
        rlEqualizerRight.setVisibility(View.GONE);

        // The button highlight is cleared one second later by a fresh handler on the main looper.
        new Handler().postDelayed(() -> clearResetRight(), 1000);

        seekbarCenterTop.setProgress(0.0);

        seekbarEqualizerHighRight.setProgress(0.0);
        seekbarEqualizerLowRight.setProgress(0.0);
        seekbarEqualizerMediumRight.setProgress(0.0);

        rightCuePosition = 0;

        // The tempo, speed, volume and equalizer resets run only once a song is loaded. They
        // assume the right pitch knob and equalizer exist.
        if (rightPlayer != null) {
            tvSyncCenterRight.setText("" + rightBaseBpm);
            tvSyncRight.setText("" + rightBaseBpm);
            rightSyncValue = rightBaseBpm;

            if (rightPlayer != null) {
                // Both decks get full volume to match the recentered crossfader, whatever the
                // slider's own listener does.
                rightPlayer.setVolume(1.0f);
            }
            // Knob zero and speed 1.0 together restore the base tempo that the labels show above.
            rightPitchKnob.setProgress(0.0);
            PlaybackParameters
                    parameters = new PlaybackParameters(1.0f, 1.0f);
            rightPlayer.setPlaybackParameters(parameters);

            if (leftPlayer != null) {
                leftPlayer.setVolume(1.0f);
            }


            // A band level of 0 millibels is no gain, so each band of the deck is set flat.
            short numberOfBands = rightEqualizer.getNumberOfBands();
            for (short i = 0 ; i < numberOfBands ; i++){
                rightEqualizer.setBandLevel(i,(short)0);
            }
            // Also leaves equalizer mode and shows both discs.
            resetEqualizers();
        }
    }

    private void clearResetRight() {
        btnResetRight.setBackgroundResource(R.drawable.shape_button_main);
    }

    /**
     * Mirror of resetRight for the left deck.
     */
    private void resetLeft() {
        btnResetLeft.setBackgroundResource(R.drawable.shape_button_main_click);
        btnCueLeft.setBackgroundResource(R.drawable.shape_button_main);
        btnSampleLeft.setBackgroundResource(R.drawable.shape_button_main);
        btnEffectLeft.setBackgroundResource(R.drawable.shape_button_main);

        rlDiscLeft.setVisibility(View.VISIBLE);
        rlEffectLeft.setVisibility(View.GONE);
        rlEqualizerLeft.setVisibility(View.GONE);
        rlSampleLeft.setVisibility(View.GONE);

        rlEqualizerLeft.setVisibility(View.GONE);
        rlEqualizerRight.setVisibility(View.GONE);

        new Handler().postDelayed(() -> clearResetLeft(), 1000);

        seekbarCenterTop.setProgress(0.0);

        seekbarEqualizerLowLeft.setProgress(0.0);
        seekbarEqualizerMediumLeft.setProgress(0.0);
        seekbarEqualizerHighLeft.setProgress(0.0);

        leftCuePosition = 0;

        if (leftPlayer != null) {
            tvSyncCenterLeft.setText("" + leftBaseBpm);
            tvSyncLeft.setText("" + leftBaseBpm);
            leftSyncValue = leftBaseBpm;

            if (leftPlayer != null) {
                leftPlayer.setVolume(1.0f);
            }
            leftPitchKnob.setProgress(0.0);
            PlaybackParameters
                    parameters = new PlaybackParameters(1.0f, 1.0f);
            leftPlayer.setPlaybackParameters(parameters);

            if (rightPlayer != null) {
                rightPlayer.setVolume(1.0f);
            }

            short numberOfBands = leftEqualizer.getNumberOfBands();
            for (short i = 0 ; i < numberOfBands ; i++){
                leftEqualizer.setBandLevel(i,(short)0);
            }
            resetEqualizers();
        }
    }

    private void clearResetLeft() {
        btnResetLeft.setBackgroundResource(R.drawable.shape_button_main);
    }

    /**
     * Cue buttons: holding plays from the cue point, and letting go returns to it paused.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.btn_cue_left:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnCueLeft.setBackgroundResource(R.drawable.shape_button_main_click);
                        btnEffectLeft.setBackgroundResource(R.drawable.shape_button_main);
                        btnSampleLeft.setBackgroundResource(R.drawable.shape_button_main);
                        btnResetLeft.setBackgroundResource(R.drawable.shape_button_main);

                        if (leftPlayer != null) {
                            // The cue point is taken only when the deck is paused. For example,
                            // pausing at 30 s and pressing stores 30,000. Pressing while playing
                            // jumps back to the earlier cue point, which is 0 after a reset.
                            if (!leftPlayer.getPlayWhenReady()) {
                                leftCuePosition = leftPlayer.getCurrentPosition();
                            }
                            leftPlayer.seekTo(leftCuePosition);
                            leftPlayer.setPlayWhenReady(true);
                            leftPlayer.getPlaybackState();
                            leftPlaying =true;
                            ivIconPpLeft.setImageResource(R.drawable.ic_pause);
                        }
                        // The highlight lasts half a second, even if the button is still held.
                        new Handler().postDelayed(() -> clearCueLeft(), 500);
                        break;
                    // Release always lands back on the cue point, paused.
                    case MotionEvent.ACTION_UP:
                        leftPlayer.seekTo(leftCuePosition);
                        leftPlayer.setPlayWhenReady(false);
                        leftPlaying =false;
                        ivIconPpLeft.setImageResource(R.drawable.ic_play);
                        break;
                }
                break;
            case R.id.btn_cue_right:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnCueRight.setBackgroundResource(R.drawable.shape_button_main_click);
                        btnEffectRight.setBackgroundResource(R.drawable.shape_button_main);
                        btnSampleRight.setBackgroundResource(R.drawable.shape_button_main);
                        btnResetRight.setBackgroundResource(R.drawable.shape_button_main);
                        if (rightPlayer != null) {
                            if (!rightPlayer.getPlayWhenReady()) {
                                rightCuePosition = rightPlayer.getCurrentPosition();
                            }
                            rightPlayer.seekTo(rightCuePosition);
                            rightPlayer.setPlayWhenReady(true);
                            rightPlayer.getPlaybackState();
                            rightPlaying =true;
                            ivIconPpRight.setImageResource(R.drawable.ic_pause);
                        }
                        new Handler().postDelayed(() -> clearCueRight(), 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        rightPlayer.seekTo(rightCuePosition);
                        rightPlayer.setPlayWhenReady(false);
                        rightPlaying =false;
                        ivIconPpRight.setImageResource(R.drawable.ic_play);
                        break;
                }
                break;
        }
        // Consuming every event is what makes ACTION_UP reach this listener after ACTION_DOWN.
        return true;
    }

    private void clearCueLeft() {
        btnCueLeft.setBackgroundResource(R.drawable.shape_button_main);
    }

    private void clearCueRight() {
        btnCueRight.setBackgroundResource(R.drawable.shape_button_main);
    }

    /**
     * Events are received only between onStart and onStop, so a song chosen while this screen is
     * stopped is delivered only if EventBus keeps the event.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * The permission overlay or the main screen is chosen from the stored flag every time the
     * activity returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean keyPermission = Hawk.get("KEY_PERMISSION", false);
        if (keyPermission) {
            rlPermission.setVisibility(View.GONE);
            rlMain.setVisibility(View.VISIBLE);
        } else {
            btnPermission.setText("Turn On Now!");
            rlPermission.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Releases the wake lock and both current players, and stops the decks' tickers.
     */
    @Override
    public void onDestroy() {
        wakeLock.release();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (rightPlayer != null) {
            rightPlayer.stop();
            rightPlayer.release();
        }
        if (leftPlayer != null) {
            leftPlayer.stop();
            leftPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Loads a chosen song into the deck named by event.side, replacing any song already there. It
     * runs on the main thread because of the subscription's thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSong(SongSelectedEvent event) {
        String formatDuration = TimeFormatter.formatDuration(event.song.duration);
        String nameSong = event.song.name;

        // The center area is hidden on every load.
        rlCenter.setVisibility(View.INVISIBLE);

        if (TextUtils.equals(event.side, "LEFT")) {
            String filePath = event.song.path;
            // The disc is disabled until the first play press enables it again.
            ivDiscLeft.setEnabled(false);

            // The deck shows play if the old player was playing, and the old player is released.
            if (leftPlayer != null) {
                if (leftPlayer.getPlayWhenReady()) {
                    ivIconPpLeft.setImageResource(R.drawable.ic_play);
                    leftPlaying =false;
                }
                SimpleExoPlayer oldPlayer = leftPlayer;
                oldPlayer.stop();
                oldPlayer.release();
            }
            // Pending callbacks of the old disc controller are cleared so it stops driving the
            // view after the player is replaced.
            TurntableController oldDisc = leftDisc;
            if (oldDisc != null && oldDisc.handler != null) {
                oldDisc.handler.removeCallbacksAndMessages(null);
            }



            // The new player shares the renderers, track selector and source factories created in
            // onCreate.
            leftPlayer = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector);
            Uri leftUri = Uri.parse(filePath);
            ExtractorMediaSource leftSource = new ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(extractorsFactory).createMediaSource(leftUri);
            leftPlayer.prepare(leftSource);
            // A fresh load makes the next play press seek to the slider and wire up the new disc.
            leftFinished =false;

            tvNameMusicLeft.setText(nameSong);
            tvDurationLeft.setText(formatDuration);

            ivPpLeft.setEnabled(true);
            rlDurationLeft.setVisibility(View.VISIBLE);
            rlVolumeLeft.setVisibility(View.VISIBLE);
            // Sync stays disabled until this load's BPM task posts its estimate.
            llSyncLeft.setEnabled(false);
            // Needs the pitch knob built by the runnable posted in onCreate.
            leftPitchKnob.setProgress(0.0);

            String albumArt = MediaUtils.getAlbumArt(MainActivity.this, event.song.albumId);
            // The controller turns ivDiscLeft for this player and shows the song's album art.
            leftDisc = new TurntableController(MainActivity.this, ivDiscLeft, leftPlayer, albumArt);

            // Everything tied to the audio session is set up here: equalizer, visualizer, swipe
            // effect, duration slider and ticker. The session id only becomes known at this point.
            leftPlayer.addAudioListener(new AudioListener() {
                @Override
                public void onAudioSessionId(int audioSessionId) {
                    // Any equalizer from an earlier session is released before one is created on
                    // the new session id.
                    if (leftEqualizer != null) leftEqualizer.release();
                    leftEqualizer = new Equalizer(0, audioSessionId);
                    leftEqualizer.setEnabled(true);
                    short numberOfBands = leftEqualizer.getNumberOfBands();
                    for (short band = 0; band < numberOfBands; band++) {
                        // Bands 0, 2 and 4 drive the low, medium and high sliders, and odd bands
                        // keep their level. index is an effectively final copy, so each lambda
                        // keeps its own band.
                        int index = band;
                        if (index % 2 == 0) {
                            if (index == 0) {
                                // Each slider starts at the band's current level in millibels.
                                seekbarEqualizerLowLeft.setProgress(leftEqualizer.getBandLevel(band));
                                seekbarEqualizerLowLeft.setOnSeekBarChangeListener((bb, progress) ->
                                        setLeftLowBand((short) index, bb, progress));
                            }
                            if (index == 2) {
                                seekbarEqualizerMediumLeft.setProgress(leftEqualizer.getBandLevel(band));
                                seekbarEqualizerMediumLeft.setOnSeekBarChangeListener((bb, progress) ->
                                        setLeftMediumBand((short) index, bb, progress));
                            }
                            if (index == 4) {
                                seekbarEqualizerHighLeft.setProgress(leftEqualizer.getBandLevel(band));
                                seekbarEqualizerHighLeft.setOnSeekBarChangeListener((bb, progress) ->
                                        setLeftHighBand((short) index, bb, progress));
                            }
                        }
                    }

                    visualizerLeft.setColor(ContextCompat.getColor(MainActivity.this, R.color.colorTextRate));
                    // The visualizer is bound to this player's audio session.
                    visualizerLeft.setDensity(1.0f);
                    visualizerLeft.setPlayer(audioSessionId);
                    touchEffectLeft.setSwipeListeners(new TouchEffectView.SwipeListener() {
                        @Override
                        public void onSwipePercent(float percent) {
                            // Each swipe step releases the Equalizer and puts a new one on the
                            // same session in its place.
                            leftEqualizer.release();
                            leftEqualizer = new Equalizer(0, audioSessionId);
                            leftEqualizer.setEnabled(true);
                            short numberOfBands = leftEqualizer.getNumberOfBands();
                            short minEQLevel = leftEqualizer.getBandLevelRange()[0];
                            // A full swipe of 1.0 adds 30 millibels. For example, if the minimum
                            // were -1500, bands 0 and 1 would get -1470.
                            float boost = percent * 30.0f;
                            for (short i = 0; i < numberOfBands; i++) {
                                // The two lowest bands rise with the swipe, band 2 stays flat and
                                // higher bands drop to the minimum.
                                if (i < 2) {
                                    leftEqualizer.setBandLevel(i, (short) (minEQLevel + boost));
                                } else if (i > 2) {
                                    leftEqualizer.setBandLevel(i, minEQLevel);
                                } else {
                                    leftEqualizer.setBandLevel(i, (short) 0);
                                }
                            }

                        }

                        @Override
                        public void onSwipeEnd() {
                            leftEqualizer.release();
                            leftEqualizer = new Equalizer(0, audioSessionId);
                            leftEqualizer.setEnabled(true);
                            short numberOfBands = leftEqualizer.getNumberOfBands();
                            for (short i = 0; i < numberOfBands; i++) {
                                leftEqualizer.setBandLevel(i, (short) 0);
                            }
                        }
                    });

                    int duration = (int) leftPlayer.getDuration();
                    // Slider maximum in whole seconds. For example, a 245,300 ms track gives 245.
                    seekbarDurationLeft.setMax(duration / 1000);
                    // One handler field serves both decks. It is made on the first load, and
                    // each load takes the previous ticker of its deck off it.
                    if (handler == null) handler = new Handler();
                    handler.removeCallbacks(leftTicker);
                    // Reads the position now and then every 1000 ms on the shared handler. It
                    // keeps rescheduling until the handler is emptied or a reload removes it.
                    leftTicker = new Runnable() {
                        public void run() {
                            if (leftPlayer != null) {
                                int intProgress = (int) (leftPlayer.getCurrentPosition() / 1000);
                                seekbarDurationLeft.setProgress(intProgress);
                                tvDurationLeft.setText(TimeFormatter.formatDuration((int) leftPlayer.getCurrentPosition()));
                            }
                            handler.postDelayed(this, 1000);
                        }
                    };
                    // Starts the first tick on the UI thread, and each tick schedules the next one
                    // itself.
                    MainActivity.this.runOnUiThread(leftTicker);

                    seekbarDurationLeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags seek the player, so the ticker's own setProgress
                            // calls cause no seek.
                            if (leftPlayer != null && fromUser) {
                                // Slider seconds are turned back into milliseconds. For example,
                                // 75 becomes 75,000.
                                leftPlayer.seekTo(progress * 1000);
                                // Play state is kept as it was. leftFinished becomes true, so a
                                // later play press resumes here.
                                if (leftPlayer.getPlayWhenReady()) {
                                    leftPlayer.setPlayWhenReady(true);
                                    leftPlayer.getPlaybackState();
                                    leftFinished =true;
                                    leftPlaying =true;
                                    ivIconPpLeft.setImageResource(R.drawable.ic_pause);
                                } else {
                                    leftPlayer.setPlayWhenReady(false);
                                    leftFinished =true;
                                    leftPlaying =false;
                                    ivIconPpLeft.setImageResource(R.drawable.ic_play);
                                }
                                tvDurationLeft.setText(TimeFormatter.formatDuration((int) leftPlayer.getCurrentPosition()));
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }
            });
            leftPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // When the track ends during play, the icon returns to play and the slider
                    // goes back to zero. leftFinished becomes false, so the next press starts from
                    // the slider.
                    if (playWhenReady && playbackState == Player.STATE_ENDED) {
                        ivIconPpLeft.setImageResource(R.drawable.ic_play);
                        leftPlaying =false;
                        leftFinished =false;

                        seekbarDurationLeft.setProgress(0);
                    }
                }
            });
            // The thread-pool executor lets both decks' estimates run at the same time instead of
            // waiting on each other.
            new LeftBpmTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filePath);

            // Local copies pin the knob listeners to this load's player. The next load replaces
            // the listeners with ones bound to its new player.
            SimpleExoPlayer pitchPlayer = leftPlayer;
            HorizontalScrollView pitchView = horizontalLeft;
            leftPitchKnob.setOnSeekBarChangeListener((knob, progress) -> applyLeftPitch(pitchPlayer, pitchView, knob, progress));
            SimpleExoPlayer volumePlayer = leftPlayer;
            // The volume knob fades only this deck, on a 0 to 100 scale.
            leftVolumeKnob.setOnSeekbarChangeListener((number) -> applyFade(100, volumePlayer, number));
            // The waveform view gets the song file's raw bytes.
            showWaveform("LEFT", MediaUtils.readFileBytes(new File(filePath)));
        } else if (TextUtils.equals(event.side, "RIGHT")) {
            String filePath = event.song.path;
            ivDiscRight.setEnabled(false);

            if (rightPlayer != null) {
                if (rightPlayer.getPlayWhenReady()) {
                    ivIconPpRight.setImageResource(R.drawable.ic_play);
                    rightPlaying =false;
                }
                SimpleExoPlayer oldPlayer = rightPlayer;
                oldPlayer.stop();
                oldPlayer.release();
            }
            TurntableController oldDisc = rightDisc;
            if (oldDisc != null && oldDisc.handler != null) {
                oldDisc.handler.removeCallbacksAndMessages(null);
            }

            rightPlayer = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector);
            Uri rightUri = Uri.parse(filePath);
            ExtractorMediaSource rightSource = new ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(extractorsFactory).createMediaSource(rightUri);
            rightPlayer.prepare(rightSource);
            rightFinished =false;
            tvNameMusicRight.setText(nameSong);
            tvDurationRight.setText(formatDuration);

            ivPpRight.setEnabled(true);
            rlDurationRight.setVisibility(View.VISIBLE);
            rlVolumeRight.setVisibility(View.VISIBLE);
            llSyncRight.setEnabled(false);
            rightPitchKnob.setProgress(0.0);

            String albumArt = MediaUtils.getAlbumArt(this, event.song.albumId);
            rightDisc = new TurntableController(MainActivity.this, ivDiscRight, rightPlayer, albumArt);

            rightPlayer.addAudioListener(new AudioListener() {
                @Override
                public void onAudioSessionId(int audioSessionId) {
                    if (rightEqualizer != null) rightEqualizer.release();
                    rightEqualizer = new Equalizer(0, audioSessionId);
                    rightEqualizer.setEnabled(true);
                    short numberOfBands = rightEqualizer.getNumberOfBands();
                    for (short band = 0; band < numberOfBands; band++) {
                        int index = band;
                        if (index % 2 == 0) {
                            if (index == 0) {
                                seekbarEqualizerLowRight.setProgress(rightEqualizer.getBandLevel(band));
                                seekbarEqualizerLowRight.setOnSeekBarChangeListener((bb, progress) ->
                                        setRightLowBand((short) index, bb, progress));
                            }
                            if (index == 2) {
                                seekbarEqualizerMediumRight.setProgress(rightEqualizer.getBandLevel(band));
                                seekbarEqualizerMediumRight.setOnSeekBarChangeListener((bb, progress) ->
                                        setRightMediumBand((short) index, bb, progress));
                            }
                            if (index == 4) {
                                seekbarEqualizerHighRight.setProgress(rightEqualizer.getBandLevel(band));
                                seekbarEqualizerHighRight.setOnSeekBarChangeListener((bb, progress) ->
                                        setRightHighBand((short) index, bb, progress));
                            }
                        }
                    }

                    visualizerRight.setColor(ContextCompat.getColor(MainActivity.this, R.color.colorTextRate));
                    visualizerRight.setDensity(1.0f);
                    visualizerRight.setPlayer(audioSessionId);
                    touchEffectRight.setSwipeListeners(new TouchEffectView.SwipeListener() {
                        @Override
                        public void onSwipePercent(float percent) {
                            rightEqualizer.release();
                            rightEqualizer = new Equalizer(0, audioSessionId);
                            rightEqualizer.setEnabled(true);
                            short numberOfBands = rightEqualizer.getNumberOfBands();
                            short minEQLevel = rightEqualizer.getBandLevelRange()[0];
                            float boost = percent * 30.0f;
                            for (short i = 0; i < numberOfBands; i++) {
                                if (i < 2) {
                                    rightEqualizer.setBandLevel(i, (short) (minEQLevel + boost));
                                } else if (i > 2) {
                                    rightEqualizer.setBandLevel(i, minEQLevel);
                                } else {
                                    rightEqualizer.setBandLevel(i, (short) 0);
                                }
                            }
                        }

                        @Override
                        public void onSwipeEnd() {
                            rightEqualizer.release();
                            rightEqualizer = new Equalizer(0, audioSessionId);
                            rightEqualizer.setEnabled(true);
                            short numberOfBands = rightEqualizer.getNumberOfBands();
                            for (short i = 0; i < numberOfBands; i++) {
                                rightEqualizer.setBandLevel(i, (short) 0);
                            }
                        }
                    });

                    int duration = (int) rightPlayer.getDuration();
                    seekbarDurationRight.setMax(duration / 1000);
                    if (handler == null) handler = new Handler();
                    handler.removeCallbacks(rightTicker);
                    rightTicker = new Runnable() {
                        public void run() {
                            if (rightPlayer != null) {
                                int intProgress = (int) (rightPlayer.getCurrentPosition() / 1000);
                                seekbarDurationRight.setProgress(intProgress);
                                tvDurationRight.setText(TimeFormatter.formatDuration((int) rightPlayer.getCurrentPosition()));
                            }
                            handler.postDelayed(this, 1000);
                        }
                    };
                    MainActivity.this.runOnUiThread(rightTicker);
                    seekbarDurationRight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (rightPlayer != null && fromUser) {
                                rightPlayer.seekTo(progress * 1000);
                                if (rightPlayer.getPlayWhenReady()) {
                                    rightPlayer.setPlayWhenReady(true);
                                    rightPlayer.getPlaybackState();
                                    rightFinished =true;
                                    rightPlaying =true;
                                    ivIconPpRight.setImageResource(R.drawable.ic_pause);
                                } else {
                                    rightPlayer.setPlayWhenReady(false);
                                    rightFinished =true;
                                    rightPlaying =false;
                                    ivIconPpRight.setImageResource(R.drawable.ic_play);

                                }
                                tvDurationRight.setText(TimeFormatter.formatDuration((int) rightPlayer.getCurrentPosition()));
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }
            });
            rightPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playWhenReady && playbackState == Player.STATE_ENDED) {
                        ivIconPpRight.setImageResource(R.drawable.ic_play);
                        rightPlaying =false;
                        rightFinished =false;

                        seekbarDurationRight.setProgress(0);
                    }
                }
            });
            new RightBpmTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filePath);
            SimpleExoPlayer pitchPlayer = rightPlayer;
            HorizontalScrollView pitchView = horizontalRight;
            rightPitchKnob.setOnSeekBarChangeListener((knob, progress) -> applyRightPitch(pitchPlayer, pitchView, knob, progress));
            SimpleExoPlayer volumePlayer = rightPlayer;
            rightVolumeKnob.setOnSeekbarChangeListener((number) -> applyFade(100, volumePlayer, number));
            showWaveform("RIGHT", MediaUtils.readFileBytes(new File(filePath)));
        }
    }

    /**
     * Sends bytes to the waveform view of the side named by the first argument, with that side's
     * color. Any other string changes nothing.
     */
    private void showWaveform(String left, byte[] readFileBytes) {
        if (TextUtils.equals(left, "LEFT")) {
            waveformLeft.setColorWaveForm(getResources().getColor(R.color.colorWaveFormLeft));
            waveformLeft.samples = readFileBytes;
            waveformLeft.invalidate();
        } else if (TextUtils.equals(left, "RIGHT")) {
            waveformRight.setColorWaveForm(getResources().getColor(R.color.colorWaveFormRight));
            waveformRight.samples = readFileBytes;
            waveformRight.invalidate();
        }
    }

    /**
     * Slider values are cut to a short and set directly as the band level in millibels. Any
     * exception, including a level the device rejects, is printed and ignored.
     */
    private void setLeftLowBand(short index, SeekBarEqualizerView bb, double progress) {
        try {
            leftEqualizer.setBandLevel(index, (short) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the low-band setter, for the band the medium slider was bound to.
     */
    private void setLeftMediumBand(short index, SeekBarEqualizerView bb, double progress) {
        try {
            leftEqualizer.setBandLevel(index, (short) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the low-band setter, for the band the high slider was bound to.
     */
    private void setLeftHighBand(short index, SeekBarEqualizerView bb, double progress) {
        try {
            leftEqualizer.setBandLevel(index, (short) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Right-deck counterpart of setLeftLowBand, with the same truncation and ignored exceptions.
     */
    private void setRightLowBand(short index, SeekBarEqualizerView bb, double progress) {
        try {
            rightEqualizer.setBandLevel(index, (short) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Right-deck counterpart for the medium slider's band.
     */
    private void setRightMediumBand(short index, SeekBarEqualizerView bb, double progress) {
        try {
            rightEqualizer.setBandLevel(index, (short) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Right-deck counterpart for the high slider's band.
     */
    private void setRightHighBand(short index, SeekBarEqualizerView bb, double progress) {
        try {
            rightEqualizer.setBandLevel(index, (short) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after layout. Width and height are swapped in the layout params because the knob is
     * then turned 270 degrees to stand upright in the frame.
     */
    private void createLeftSeekbar(FrameLayout frameSeekbarLeft, Context context) {
        int height = frameSeekbarLeft.getHeight();
        int width = frameSeekbarLeft.getWidth();
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(height, width);
        lps.gravity = Gravity.CENTER;
        leftPitchKnob = new PitchKnob(context);
        leftPitchKnob.setLayoutParams(lps);
        leftPitchKnob.setRotation(270.00f);
        leftPitchKnob.setProgress(0.0);
        frameSeekbarLeft.addView(leftPitchKnob);

    }

    private void createRightSeekbar(FrameLayout frameSeekbarRight, Context context) {
        int height = frameSeekbarRight.getHeight();
        int width = frameSeekbarRight.getWidth();
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(height, width);
        lps.gravity = Gravity.CENTER;
        rightPitchKnob = new PitchKnob(context);
        rightPitchKnob.setLayoutParams(lps);
        rightPitchKnob.setRotation(270.00f);
        rightPitchKnob.setProgress(0.0);
        frameSeekbarRight.addView(rightPitchKnob);
    }

    /**
     * Turns a knob value into playback speed, a waveform stretch and the shown tempo. For example,
     * +20 gives speed 1.2, scaleX 1 / 1.2 ≈ 0.83 and 144 for a base of 120. The label shows
     * String.valueOf of a double, so it reads 144.0.
     */
    private void applyRightPitch(SimpleExoPlayer rightPlayer, HorizontalScrollView horizontalRight, PitchKnob knob, double progress) {
        double ratio = progress / 100.0;
        double scale = Math.abs(ratio) + 1.0;
        if (progress > 0.0) {
            double speed = ratio + 1.0;
            rightPlayer.setPlaybackParameters(new PlaybackParameters((float) speed, (float) speed));
            horizontalRight.setScaleX((float) (1.0 / scale));
            double bpm = Math.round((double) this.rightBaseBpm * speed);
            tvSyncCenterRight.setText(String.valueOf(bpm));
            tvSyncRight.setText(String.valueOf(bpm));
            rightSyncValue = (float) bpm;
        } else if (progress == 0.0) {
            rightPlayer.setPlaybackParameters(new PlaybackParameters(1.0f, 1.0f));
            double bpm = Math.round(rightBaseBpm);
            tvSyncCenterRight.setText(String.valueOf(bpm));
            tvSyncRight.setText(String.valueOf(bpm));
            rightSyncValue = (float) bpm;
        } else {
            // The negative half works at half rate. For example, -20 gives 1 - 20 / 2 / 100 = 0.9,
            // the view widens to scaleX 1.2, and a base of 120 shows 108.0.
            double speed = 1.0 - -progress / 2.0 / 100.0;
            if (speed != 0.0) {
                rightPlayer.setPlaybackParameters(new PlaybackParameters((float) speed, (float) speed));
            }
            horizontalRight.setScaleX((float) scale);
            double bpm = Math.round((double) rightBaseBpm * speed);
            tvSyncCenterRight.setText(String.valueOf(bpm));
            tvSyncRight.setText(String.valueOf(bpm));
            rightSyncValue = (float) bpm;
        }
    }

    /**
     * Left-deck twin of applyRightPitch, with the same speed, scale and tempo rules.
     */
    private void applyLeftPitch(SimpleExoPlayer leftPlayer, HorizontalScrollView horizontalLeft, PitchKnob knob, double progress) {
        double ratio = progress / 100.0;
        double scale = Math.abs(ratio) + 1.0;
        if (progress > 0.0) {
            double speed = ratio + 1.0;
            leftPlayer.setPlaybackParameters(new PlaybackParameters((float) speed, (float) speed));
            horizontalLeft.setScaleX((float) (1.0 / scale));
            double bpm = Math.round((double) this.leftBaseBpm * speed);
            tvSyncCenterLeft.setText(String.valueOf(bpm));
            tvSyncLeft.setText(String.valueOf(bpm));
            leftSyncValue = (float) bpm;
        } else if (progress == 0.0) {
            leftPlayer.setPlaybackParameters(new PlaybackParameters(1.0f, 1.0f));
            double bpm = Math.round(leftBaseBpm);
            tvSyncCenterLeft.setText(String.valueOf(bpm));
            tvSyncLeft.setText(String.valueOf(bpm));
            leftSyncValue = (float) bpm;
        } else {
            double speed = 1.0 - -progress / 2.0 / 100.0;
            if (speed != 0.0) {
                leftPlayer.setPlaybackParameters(new PlaybackParameters((float) speed, (float) speed));
            }
            horizontalLeft.setScaleX((float) scale);
            double bpm = Math.round((double) leftBaseBpm * speed);
            tvSyncCenterLeft.setText(String.valueOf(bpm));
            tvSyncLeft.setText(String.valueOf(bpm));
            leftSyncValue = (float) bpm;
        }
    }

    /**
     * Estimates the left song's tempo on a worker thread, writing leftBaseBpm there. Sync is
     * enabled in onPostExecute on the main thread.
     */
    final class LeftBpmTask extends AsyncTask<String, Void, String> {
        private LeftBpmTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            leftBaseBpm = BpmDetector.estimateBpm(params[0]);
            // A zero or negative estimate is replaced by 110, so sync percentages never divide by
            // zero.
            if (leftBaseBpm <= 0) {
                leftBaseBpm = 110;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tvSyncLeft.setText("--");
            tvSyncCenterLeft.setText("--");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            leftSyncValue = leftBaseBpm;
            tvSyncLeft.setText("" + leftBaseBpm);
            tvSyncCenterLeft.setText("" + leftBaseBpm);
            llSyncLeft.setEnabled(true);
        }
    }

    /**
     * Right-deck twin of LeftBpmTask.
     */
    final class RightBpmTask extends AsyncTask<String, Void, String> {
        private RightBpmTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            rightBaseBpm = BpmDetector.estimateBpm(params[0]);
            if (rightBaseBpm <= 0) {
                rightBaseBpm = 110;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tvSyncRight.setText("--");
            tvSyncCenterRight.setText("--");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            rightSyncValue = rightBaseBpm;
            tvSyncRight.setText("" + rightBaseBpm);
            tvSyncCenterRight.setText("" + rightBaseBpm);
            llSyncRight.setEnabled(true);
        }
    }
    /**
     * Builds the left volume knob after layout, turned upright like the pitch knob. Its bounds are
     * set to 100 and then its value to 100, refreshing after each step.
     */
    private void createLeftVolume(FrameLayout frameLeft, Context context) {
        int height = frameLeft.getHeight();
        int width = frameLeft.getWidth();
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(height, width);
        lps.gravity = Gravity.CENTER;
        leftVolumeKnob = new VolumeKnob(context);
        leftVolumeKnob.setLayoutParams(lps);
        leftVolumeKnob.setRotation(270.00f);
        leftVolumeKnob.absoluteMax = 100.0f;
        leftVolumeKnob.max = 100.0f;
        leftVolumeKnob.refresh();
        leftVolumeKnob.value = 100.0f;
        leftVolumeKnob.refresh();
        frameLeft.addView(leftVolumeKnob);
    }

    /**
     * Right-deck twin of createLeftVolume.
     */
    private void createRightVolume(FrameLayout frameRight, Context context) {
        int height = frameRight.getHeight();
        int width = frameRight.getWidth();
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(height, width);
        lps.gravity = Gravity.CENTER;
        rightVolumeKnob = new VolumeKnob(context);
        rightVolumeKnob.setLayoutParams(lps);
        rightVolumeKnob.setRotation(270.00f);
        rightVolumeKnob.absoluteMax = 100.0f;
        rightVolumeKnob.max = 100.0f;
        rightVolumeKnob.refresh();
        rightVolumeKnob.value = 100.0f;
        rightVolumeKnob.refresh();
        frameRight.addView(rightVolumeKnob);
    }

    /**
     * Logarithmic fade over 0 to max. For example, with max 100, a value of 0 gives volume 0, 90
     * gives 0.5 and 99 gives 1. A null player is skipped.
     */
    private static void applyFade(int max, SimpleExoPlayer player, Number number) {
        int value = number.intValue();
        float volume = (float) (1 - Math.log(max - value)/ Math.log(max));
        if(player != null){
            player.setVolume(volume);
        }
    }

    /**
     * Called only for changes the manifest declares as handled, and it adds nothing to the default
     * behavior.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
