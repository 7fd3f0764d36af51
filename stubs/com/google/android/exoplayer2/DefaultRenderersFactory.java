/*
 * Stand-in for ExoPlayer 2.9's DefaultRenderersFactory: android.media.MediaPlayer renders by
 * itself, so this carries nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Passed to ExoPlayerFactory; unused by the MediaPlayer-backed player.
 */
public class DefaultRenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
