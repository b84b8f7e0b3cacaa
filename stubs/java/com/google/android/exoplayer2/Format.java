/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): a track's format (id, MIME type,
 * language).
 */
package com.google.android.exoplayer2;

public final class Format {

    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final String language;

    public Format(String id, String sampleMimeType, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.language = language;
    }

    /**
     * Codecs, bitrate, selection flags and DRM data are dropped, unlike ExoPlayer's Format.
     */
    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate, int selectionFlags, String language, Object drmInitData) {
        return new Format(id, sampleMimeType, language);
    }
}
