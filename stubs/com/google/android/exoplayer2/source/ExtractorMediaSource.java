/*
 * Stand-in for ExoPlayer 2.9's ExtractorMediaSource: holds the URI that SimpleExoPlayer hands on to
 * android.media.MediaPlayer as its data source.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * A media file to play, by URI.
 */
public final class ExtractorMediaSource {
    public final Uri uri;

    ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    /**
     * Makes sources for URIs.
     */
    public static final class Factory {

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) {
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
