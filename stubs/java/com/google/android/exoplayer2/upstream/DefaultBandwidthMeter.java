/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the bandwidth estimate.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
