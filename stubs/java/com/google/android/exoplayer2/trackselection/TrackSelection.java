/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): a selection of tracks, and
 * what makes one.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
