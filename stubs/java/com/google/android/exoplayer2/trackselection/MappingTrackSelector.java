/*
 * Stand-in for ExoPlayer 2's old API (the served ExoPlayer no longer has it): maps the prepared tracks to
 * the three renderers by their MIME type (0 video, 1 audio, 2 text) and selects one group for each
 * enabled renderer: the group of its override, else the first video or audio group; text plays only
 * by an override.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MappingTrackSelector {

    private static final int RENDERER_COUNT = 3;
    private static final int TEXT_RENDERER = 2;

    /** The tracks of one group that a renderer is made to play. */
    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
            this.length = tracks.length;
        }
    }

    /** The track groups mapped to each renderer. */
    public static final class MappedTrackInfo {
        public final int length;
        private final TrackGroupArray[] rendererTrackGroups;

        MappedTrackInfo(TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackGroups = rendererTrackGroups;
            this.length = rendererTrackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }

    private final boolean[] rendererDisabled = new boolean[RENDERER_COUNT];
    /**
     * Keeps one override per renderer, while ExoPlayer keeps one per renderer and TrackGroupArray,
     * so setting another array's override drops the first.
     */
    private final Map<Integer, SelectionOverride> overrides = new HashMap<>();
    private final Map<Integer, TrackGroupArray> overriddenGroups = new HashMap<>();
    private MappedTrackInfo currentMappedTrackInfo;
    private Runnable invalidationListener;

    /** The player hears through this that the selection has changed. */
    public final void init(Runnable invalidationListener) {
        this.invalidationListener = invalidationListener;
    }

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    public final void setRendererDisabled(int rendererIndex, boolean disabled) {
        if (rendererDisabled[rendererIndex] == disabled) return;
        rendererDisabled[rendererIndex] = disabled;
        invalidate();
    }

    public final boolean getRendererDisabled(int rendererIndex) {
        return rendererDisabled[rendererIndex];
    }

    public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        overrides.put(rendererIndex, override);
        overriddenGroups.put(rendererIndex, groups);
        invalidate();
    }

    /** The override set for these groups of the renderer, or null. */
    public final SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        // Matches the groups by identity, where ExoPlayer looks them up by TrackGroupArray
        // equality.
        return overriddenGroups.get(rendererIndex) == groups ? overrides.get(rendererIndex) : null;
    }

    public final void clearSelectionOverrides(int rendererIndex) {
        overrides.remove(rendererIndex);
        overriddenGroups.remove(rendererIndex);
        invalidate();
    }

    private void invalidate() {
        if (invalidationListener != null) invalidationListener.run();
    }

    /** Maps the prepared groups to the renderers and gives the group each renderer plays. */
    public final TrackSelectionArray selectTracks(TrackGroupArray groups) {
        List<List<TrackGroup>> mapped = new ArrayList<>();
        for (int i = 0; i < RENDERER_COUNT; i++) mapped.add(new ArrayList<>());
        for (int i = 0; i < groups.length; i++) {
            // The renderer comes from the MIME prefix of the group's first format, where ExoPlayer
            // maps by the format support each renderer reports.
            mapped.get(rendererFor(groups.get(i).getFormat(0))).add(groups.get(i));
        }
        TrackGroupArray[] rendererGroups = new TrackGroupArray[RENDERER_COUNT];
        for (int i = 0; i < RENDERER_COUNT; i++) rendererGroups[i] = TrackGroupArray.of(mapped.get(i));
        // The same groups keep their mapping, so that overrides set against it stay valid.
        if (currentMappedTrackInfo == null || !sameGroups(currentMappedTrackInfo, rendererGroups)) {
            currentMappedTrackInfo = new MappedTrackInfo(rendererGroups);
        }
        TrackGroup[] selections = new TrackGroup[RENDERER_COUNT];
        for (int i = 0; i < RENDERER_COUNT; i++) {
            TrackGroupArray rendererTrackGroups = currentMappedTrackInfo.getTrackGroups(i);
            SelectionOverride override = getSelectionOverride(i, rendererTrackGroups);
            if (rendererDisabled[i] || rendererTrackGroups.length == 0) continue;
            if (override != null) {
                // The override's tracks are ignored, and the whole group is selected.
                selections[i] = rendererTrackGroups.get(override.groupIndex);
            } else if (i != TEXT_RENDERER) {
                // Takes the first group whole, with no adaptive choice among its tracks.
                selections[i] = rendererTrackGroups.get(0);
            }
        }
        return new TrackSelectionArray(selections);
    }

    private static boolean sameGroups(MappedTrackInfo info, TrackGroupArray[] rendererGroups) {
        for (int i = 0; i < rendererGroups.length; i++) {
            TrackGroupArray current = info.getTrackGroups(i);
            if (current.length != rendererGroups[i].length) return false;
            for (int j = 0; j < current.length; j++) {
                if (current.get(j) != rendererGroups[i].get(j)) return false;
            }
        }
        return true;
    }

    private static int rendererFor(Format format) {
        String mime = format.sampleMimeType == null ? "" : format.sampleMimeType;
        if (mime.startsWith("video/")) return 0;
        if (mime.startsWith("audio/")) return 1;
        return TEXT_RENDERER;
    }
}
