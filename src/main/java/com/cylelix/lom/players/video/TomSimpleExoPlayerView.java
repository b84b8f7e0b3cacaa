/*
 * Builds a video player view entirely in code: a black aspect-ratio frame filling the view, with a
 * translucent bar stacked over its bottom edge. setPlayer moves one shared state listener from the
 * previous player to the new one, and that listener keeps the toggle's label in step with the
 * player. The play/pause toggle acts on the player directly. The subtitles button never touches
 * the player; it only posts an event on the default EventBus. Outside callers set the bar's and
 * the subtitles button's visibility and the frame's resize mode.
 */
package com.cylelix.lom.players.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cylelix.lom.events.subtitles.SubtitleButtonPressedEvent;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * The video player's view: the video frame and, when controls are used, a bar with the play /
 * pause button and the subtitles button, which asks for the subtitle dialog.
 */
public class TomSimpleExoPlayerView extends FrameLayout {

    private final AspectRatioFrameLayout contentFrame;
    private final LinearLayout controller;
    private final Button playPauseButton;
    private final Button subtitleButton;
    private SimpleExoPlayer player;

    /**
     * Only onPlayerStateChanged does anything; the other callbacks are here because the
     * ExoPlayer.EventListener interface requires them.
     */
    private final ExoPlayer.EventListener playerListener = new ExoPlayer.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The label follows playWhenReady, not playbackState, so it changes as soon as play is
            // requested, even while the player is still buffering.
            playPauseButton.setText(playWhenReady ? "II" : "\u25B6");
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onPositionDiscontinuity() {
        }
    };

    public TomSimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The frame is added before the controller, so the FrameLayout draws the controller on top
        // of the video.
        contentFrame = new AspectRatioFrameLayout(context);
        contentFrame.setBackgroundColor(Color.BLACK);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        controller = new LinearLayout(context);
        controller.setGravity(Gravity.CENTER);
        controller.setBackgroundColor(0x99000000);
        playPauseButton = new Button(context);
        // The starting label is the same one the listener sets when playWhenReady is false.
        playPauseButton.setText("\u25B6");
        playPauseButton.setOnClickListener(v -> {
            // Until setPlayer is called, a tap does nothing. After that, a tap flips
            // playWhenReady, and the listener then updates the label.
            if (player != null) player.setPlayWhenReady(!player.getPlayWhenReady());
        });
        controller.addView(playPauseButton);
        subtitleButton = new Button(context);
        // The caption is localized once, at construction, and is not refreshed afterwards.
        subtitleButton.setText(LocalizationManager.localizedString("VideoPlayer.subtitles.caption"));
        subtitleButton.setOnClickListener(v -> EventBus.getDefault().post(new SubtitleButtonPressedEvent()));
        controller.addView(subtitleButton);
        // Full width, content height and bottom gravity place the bar over the lower edge of the
        // video rather than below it.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setPlayer(SimpleExoPlayer player) {
        // The old player is detached first so that it can no longer change this view's toggle
        // label.
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        // player is dereferenced here, so it must not be null. Passing the same player again
        // removes the listener and then adds it back.
        player.addListener(playerListener);
    }

    public void setUseController(boolean useController) {
        // Hiding the bar also hides the subtitles button, whatever setShowSubtitleButton last
        // chose.
        controller.setVisibility(useController ? View.VISIBLE : View.GONE);
    }

    public void setShowSubtitleButton(boolean show) {
        subtitleButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setResizeMode(int resizeMode) {
        // resizeMode is passed straight to AspectRatioFrameLayout, so it must be one of that
        // class's RESIZE_MODE values.
        contentFrame.setResizeMode(resizeMode);
    }
}
