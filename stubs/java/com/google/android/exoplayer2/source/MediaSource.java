/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): a source of media; the
 * stand-in's sources only tell the tracks they hold.
 */
package com.google.android.exoplayer2.source;

import java.util.List;

/**
 * Declares none of ExoPlayer's prepare or period methods.
 */
public interface MediaSource {

    /** The track groups of this source, in order. */
    List<TrackGroup> trackGroups();
}
