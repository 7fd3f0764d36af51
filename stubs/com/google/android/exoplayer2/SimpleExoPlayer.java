/*
 * Stand-in for ExoPlayer 2.9's SimpleExoPlayer: hands playback on to android.media.MediaPlayer.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.Log;

import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One audio player. prepare() prepares a MediaPlayer asynchronously; once prepared it tells the
 * audio listeners the session id and starts if play-when-ready is set. Positions are in ms.
 */
public class SimpleExoPlayer {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final List<AudioListener> audioListeners = new ArrayList<>();
    private PlaybackParameters parameters = new PlaybackParameters(1f, 1f);
    private boolean playWhenReady;
    private int state = Player.STATE_IDLE;
    // Like ExoPlayer, a seek reports its target at once; -1 when no seek is under way.
    private long seekPosition = -1;

    SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            if (seekPosition >= 0) {
                mp.seekTo((int) seekPosition);
            }
            setState(Player.STATE_READY);
            for (AudioListener listener : audioListeners) {
                listener.onAudioSessionId(mp.getAudioSessionId());
            }
            follow();
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> seekPosition = -1);
        mediaPlayer.setOnCompletionListener(mp -> setState(Player.STATE_ENDED));
    }

    public void prepare(ExtractorMediaSource source) {
        try {
            mediaPlayer.setDataSource(context, source.uri);
        } catch (IOException e) {
            // ExoPlayer reports a source error instead of throwing; the player stays idle.
            Log.e("SimpleExoPlayer", "Source error", e);
            return;
        }
        setState(Player.STATE_BUFFERING);
        mediaPlayer.prepareAsync();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        follow();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    /**
     * Before the player is prepared the seek is kept and made once it is; a seek after the end
     * makes it ready again. Targets before the start go to 0.
     */
    public void seekTo(long positionMs) {
        seekPosition = Math.max(0, positionMs);
        if (isPrepared()) {
            mediaPlayer.seekTo((int) seekPosition);
            setState(Player.STATE_READY);
            follow();
        }
    }

    public long getCurrentPosition() {
        if (seekPosition >= 0) {
            return seekPosition;
        }
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 0 until the player is prepared.
     */
    public long getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Clamped to 0..1, so a volume curve that reaches infinity at its top plays at full volume.
     */
    public void setVolume(float volume) {
        float v = Math.max(0f, Math.min(1f, volume));
        mediaPlayer.setVolume(v, v);
    }

    /**
     * Kept for the next start while paused, since MediaPlayer starts on a non-zero speed.
     */
    public void setPlaybackParameters(PlaybackParameters parameters) {
        this.parameters = parameters;
        follow();
    }

    public void stop() {
        mediaPlayer.stop();
        setState(Player.STATE_IDLE);
    }

    public void release() {
        mediaPlayer.release();
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addAudioListener(AudioListener listener) {
        audioListeners.add(listener);
    }

    private boolean isPrepared() {
        return state == Player.STATE_READY || state == Player.STATE_ENDED;
    }

    /**
     * When ready, plays at the current speed and pitch if play-when-ready is set, else pauses.
     */
    private void follow() {
        if (state != Player.STATE_READY) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.setPlaybackParams(
                    new PlaybackParams().setSpeed(parameters.speed).setPitch(parameters.pitch));
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
