/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): the media player, a plain
 * stand-in that decodes nothing. Prepared, it reports on the main thread a timeline of one window,
 * the tracks of its source as the track selector selects them (again at each change of the
 * selection), then the ready state; it never ends by itself.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final MappingTrackSelector trackSelector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Stored but never called, while ExoPlayer sends it video size and frame events.
     */
    private VideoRendererEventListener videoDebugListener;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    private TrackSelectionArray trackSelections = new TrackSelectionArray();
    private Timeline timeline = Timeline.EMPTY;

    SimpleExoPlayer(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        trackSelector.init(this::onSelectionChanged);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        this.videoDebugListener = listener;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        // Track groups are known as soon as prepare is called, before any loading, whereas
        // ExoPlayer learns them from the prepared media.
        trackGroups = TrackGroupArray.of(mediaSource.trackGroups());
        setPlaybackState(STATE_BUFFERING);
        handler.post(() -> {
            timeline = new Timeline(1);
            for (EventListener listener : listeners) listener.onTimelineChanged(timeline, null);
            onSelectionChanged();
            setPlaybackState(STATE_READY);
        });
    }

    private void onSelectionChanged() {
        if (playbackState == STATE_IDLE) return;
        trackSelections = trackSelector.selectTracks(trackGroups);
        for (EventListener listener : listeners) listener.onTracksChanged(trackGroups, trackSelections);
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return trackGroups;
    }

    public TrackSelectionArray getCurrentTrackSelections() {
        return trackSelections;
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_IDLE;
        listeners.clear();
        trackSelector.init(null);
    }
}
