/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): what the video renderer
 * reports.
 */
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
