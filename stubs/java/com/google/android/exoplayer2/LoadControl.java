/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): what decides on buffering (the
 * stand-in buffers nothing).
 */
package com.google.android.exoplayer2;

/**
 * Declares none of ExoPlayer's buffering callbacks.
 */
public interface LoadControl {
}
