/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): an HLS stream (the stand-in
 * reports its one video track and decodes nothing).
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class HlsMediaSource extends ExtractorMediaSource {

    public HlsMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, Handler eventHandler, Object eventListener) {
        // Loads no playlist; ExoPlayer's HlsMediaSource fetches and parses it.
        super(uri, dataSourceFactory, null, eventHandler, eventListener);
    }
}
