/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): plays several sources
 * together: their tracks side by side.
 */
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;

public final class MergingMediaSource implements MediaSource {

    private final MediaSource[] sources;

    public MergingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    public List<TrackGroup> trackGroups() {
        List<TrackGroup> groups = new ArrayList<>();
        // Only concatenates the children's groups; ExoPlayer's MergingMediaSource prepares and
        // loads each child.
        for (MediaSource source : sources) groups.addAll(source.trackGroups());
        return groups;
    }
}
