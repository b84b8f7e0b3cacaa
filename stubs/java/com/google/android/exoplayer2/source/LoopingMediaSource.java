/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): plays a source over and over.
 */
package com.google.android.exoplayer2.source;

import java.util.List;

public final class LoopingMediaSource implements MediaSource {

    private final MediaSource source;

    public LoopingMediaSource(MediaSource source) {
        this.source = source;
    }

    /**
     * Only forwards the wrapped tracks; nothing repeats.
     */
    @Override
    public List<TrackGroup> trackGroups() {
        return source.trackGroups();
    }
}
