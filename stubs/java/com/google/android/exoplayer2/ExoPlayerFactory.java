/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): makes the player.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * The context and load control are ignored.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, MappingTrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer(trackSelector);
    }
}
