/*
 * Stand-in for ExoPlayer 2.9's AudioListener: told the audio session id of the
 * android.media.MediaPlayer that SimpleExoPlayer hands playback on to.
 */
package com.google.android.exoplayer2.audio;

/**
 * Told the audio session id once the player is prepared.
 */
public interface AudioListener {
    default void onAudioSessionId(int audioSessionId) {
    }
}
