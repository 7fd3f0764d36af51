/*
 * Stand-in for ExoPlayer 2.9's DefaultTrackSelector: android.media.MediaPlayer picks its own
 * tracks, so this carries nothing.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * The default track selector; unused by the MediaPlayer-backed player.
 */
public final class DefaultTrackSelector extends TrackSelector {
}
