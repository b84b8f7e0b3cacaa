/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): a single sample such as a
 * subtitle file: one track of the given format.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.Collections;
import java.util.List;

public final class SingleSampleMediaSource implements MediaSource {

    public final Uri uri;
    private final Format format;

    /**
     * The dataSourceFactory and durationUs are ignored here, while ExoPlayer uses them to load the
     * sample.
     */
    public SingleSampleMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, Format format, long durationUs) {
        this.uri = uri;
        this.format = format;
    }

    @Override
    public List<TrackGroup> trackGroups() {
        return Collections.singletonList(new TrackGroup(format));
    }
}
