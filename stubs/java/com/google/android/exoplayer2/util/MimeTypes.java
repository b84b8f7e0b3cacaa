/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): MIME types of the tracks.
 */
package com.google.android.exoplayer2.util;

public final class MimeTypes {

    public static final String VIDEO_UNKNOWN = "video/x-unknown";
    public static final String APPLICATION_SUBRIP = "application/x-subrip";

    private MimeTypes() {
    }
}
