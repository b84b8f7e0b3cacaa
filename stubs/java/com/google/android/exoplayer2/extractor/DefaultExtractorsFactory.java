/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the container extractors
 * (the stand-in extracts nothing).
 */
package com.google.android.exoplayer2.extractor;

/**
 * Empty: it makes no extractors.
 */
public final class DefaultExtractorsFactory {
}
