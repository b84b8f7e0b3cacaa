/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): a playback error.
 */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {

    /**
     * Only a message; ExoPlayer's exception also records a source, renderer or unexpected type.
     */
    public ExoPlaybackException(String message) {
        super(message);
    }
}
