/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): tracks of the same content.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {

    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        // Zero formats are accepted here; ExoPlayer's TrackGroup rejects an empty group.
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
