/*
 * Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory: android.media.MediaPlayer reads the
 * container by itself, so this carries nothing.
 */
package com.google.android.exoplayer2.extractor;

/**
 * Passed to ExtractorMediaSource.Factory; unused by the MediaPlayer-backed player.
 */
public final class DefaultExtractorsFactory {
}
