/*
 * Stand-in for ExoPlayer 2.9's TrackSelector: android.media.MediaPlayer picks its own tracks, so
 * this carries nothing.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * Passed to ExoPlayerFactory; unused by the MediaPlayer-backed player.
 */
public abstract class TrackSelector {
}
