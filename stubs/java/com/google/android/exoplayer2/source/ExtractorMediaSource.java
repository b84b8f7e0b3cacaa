/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): a file or progressive
 * download (the stand-in reports its one video track and decodes nothing).
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Collections;
import java.util.List;

public class ExtractorMediaSource implements MediaSource {

    public final Uri uri;

    /**
     * Only the URI is kept; the factories, event handler and listener go unused.
     */
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }

    @Override
    public List<TrackGroup> trackGroups() {
        return Collections.singletonList(new TrackGroup(new Format(uri.toString(), MimeTypes.VIDEO_UNKNOWN, null)));
    }
}
