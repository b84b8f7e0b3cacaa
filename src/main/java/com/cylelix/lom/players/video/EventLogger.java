/*
 * Keeps no state: each callback writes one line under TAG at debug level, except player errors,
 * which go out at error level.
 */
package com.cylelix.lom.players.video;

import com.cylelix.framework.utils.LogUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Writes what the player and its video renderer report to the log.
 */
public class EventLogger implements ExoPlayer.EventListener, VideoRendererEventListener {

    private static final String TAG = "EventLogger";

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Only width and height are logged, not the rotation or pixel ratio.
        LogUtils.d(TAG, "videoSizeChanged [" + width + ", " + height + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Only the window count is logged; the manifest is ignored.
        LogUtils.d(TAG, "timelineChanged [" + timeline.getWindowCount() + " windows]");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Only the number of track groups is logged; the selections are not.
        LogUtils.d(TAG, "tracksChanged [" + trackGroups.length + " groups]");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        LogUtils.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The state is ExoPlayer's integer constant, logged as the raw number.
        LogUtils.d(TAG, "state [" + playWhenReady + ", " + state + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only the message is logged, not the stack trace.
        LogUtils.e(TAG, "playerError: " + error.getMessage());
    }

    @Override
    public void onPositionDiscontinuity() {
        LogUtils.d(TAG, "positionDiscontinuity");
    }
}
