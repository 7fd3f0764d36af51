/*
 * Stand-in for ExoPlayer 2.9's Player: the playback states and the event listener, as used by
 * SimpleExoPlayer, which hands playback on to android.media.MediaPlayer.
 */
package com.google.android.exoplayer2;

/**
 * Playback states and the listener told of their changes.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * Told each time the playback state changes.
     */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
