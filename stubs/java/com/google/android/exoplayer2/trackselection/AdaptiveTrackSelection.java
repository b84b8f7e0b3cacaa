/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the selection that adapts to
 * the bandwidth (the stand-in has one quality per track).
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection implements TrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        /**
         * The meter is ignored; ExoPlayer uses it to pick bitrates.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
