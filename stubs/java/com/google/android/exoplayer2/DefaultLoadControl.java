/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the default buffering policy.
 */
package com.google.android.exoplayer2;

/**
 * Empty: none of ExoPlayer's buffer durations are held.
 */
public class DefaultLoadControl implements LoadControl {
}
