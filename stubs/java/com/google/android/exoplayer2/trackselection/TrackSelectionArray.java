/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the group each renderer plays
 * (null where it plays none).
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

public final class TrackSelectionArray {

    public final int length;
    /**
     * Holds groups, where ExoPlayer holds TrackSelection objects.
     */
    private final TrackGroup[] selections;

    public TrackSelectionArray(TrackGroup... selections) {
        this.selections = selections;
        this.length = selections.length;
    }

    public TrackGroup get(int index) {
        return selections[index];
    }
}
