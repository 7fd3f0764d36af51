/*
 * Stand-in for ExoPlayer 2.9's PlaybackParameters: the speed and pitch that SimpleExoPlayer hands
 * on to android.media.MediaPlayer as PlaybackParams.
 */
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch, 1 for normal.
 */
public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
