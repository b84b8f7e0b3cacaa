/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the track groups of a
 * source or of a renderer.
 */
package com.google.android.exoplayer2.source;

import java.util.List;

public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public static TrackGroupArray of(List<TrackGroup> groups) {
        return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }

    public TrackGroup get(int index) {
        return groups[index];
    }

    public int indexOf(TrackGroup group) {
        for (int i = 0; i < length; i++) {
            if (groups[i] == group) return i;
        }
        return -1;
    }
}
