/*
 * Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory: android.media.MediaPlayer opens the URI
 * by itself, so this carries nothing.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Passed to ExtractorMediaSource.Factory; unused by the MediaPlayer-backed player.
 */
public final class DefaultDataSourceFactory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
