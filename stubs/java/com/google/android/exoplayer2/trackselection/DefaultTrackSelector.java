/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the default track selector.
 */
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends MappingTrackSelector {

    /**
     * The factory is ignored; ExoPlayer builds selections with it.
     */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
