/*
 * Works on a MappingTrackSelector one renderer index at a time. getTrackOverrideWithID scans that
 * renderer's groups, then the tracks within each group, and turns the first format id match into a
 * SelectionOverride. showSelectionDialog builds two lists filled in step, labels and overrides,
 * with a null override at index 0 standing for no track. It checks the row that matches the
 * selector's current state. When a row is tapped, it writes the matching disabled flag or override
 * back to the selector and posts the chosen format id on EventBus.
 */
package com.cylelix.lom.players.video;

import android.app.Activity;
import android.app.AlertDialog;

import com.cylelix.lom.events.subtitles.SubtitleChangedEvent;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a renderer's track by its format id, and lets the learner choose the track a renderer
 * plays (or none) in a dialog.
 */
public class TrackSelectionHelper {

    private final MappingTrackSelector selector;

    public TrackSelectionHelper(MappingTrackSelector selector) {
        this.selector = selector;
    }

    /** The override that plays the renderer's track whose format id is trackID; null when none has it. */
    public MappingTrackSelector.SelectionOverride getTrackOverrideWithID(MappingTrackSelector.MappedTrackInfo trackInfo, int rendererIndex, String trackID) {
        // A null trackInfo gives the same result as an id that no track has.
        if (trackInfo == null) {
            return null;
        }
        TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
        for (int group = 0; group < groups.length; group++) {
            for (int track = 0; track < groups.get(group).length; track++) {
                // trackID must not be null, since equals is called on it. The first match in
                // group-then-track order wins. For example, an id at group 1, track 0 gives
                // override (1, 0).
                if (trackID.equals(groups.get(group).getFormat(track).id)) {
                    return new MappingTrackSelector.SelectionOverride(group, track);
                }
            }
        }
        return null;
    }

    /**
     * Lists "none" then the renderer's tracks by language, the one playing checked. A choice is
     * applied and announced by a SubtitleChangedEvent with the track's format id (null for none).
     */
    public void showSelectionDialog(Activity activity, CharSequence title, MappingTrackSelector.MappedTrackInfo trackInfo, int rendererIndex) {
        TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
        // A disabled renderer counts as having no selection, so the none row stays checked even if
        // an override is stored for it.
        MappingTrackSelector.SelectionOverride current = selector.getRendererDisabled(rendererIndex) ? null : selector.getSelectionOverride(rendererIndex, groups);
        List<CharSequence> labels = new ArrayList<>();
        List<MappingTrackSelector.SelectionOverride> overrides = new ArrayList<>();
        labels.add(LocalizationManager.localizedString("VideoPlayer.subtitles.none"));
        overrides.add(null);
        // Row 0 stays checked when there is no current override or when that override matches no
        // listed track.
        int checked = 0;
        for (int group = 0; group < groups.length; group++) {
            for (int track = 0; track < groups.get(group).length; track++) {
                Format format = groups.get(group).getFormat(track);
                // When a track has no language, its format id is shown instead; a null id appears
                // as the text "null".
                labels.add(format.language != null ? format.language : String.valueOf(format.id));
                overrides.add(new MappingTrackSelector.SelectionOverride(group, track));
                // Only the override's first track is compared. labels.size() - 1 is the row just
                // added: if group 0 has two tracks and the current override is (1, 0), row 3 is
                // checked.
                if (current != null && current.groupIndex == group && current.tracks[0] == track) {
                    checked = labels.size() - 1;
                }
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels.toArray(new CharSequence[0]), checked, (dialog, which) -> {
                    // which indexes both lists, and they were filled together, so row i always
                    // pairs with overrides[i].
                    MappingTrackSelector.SelectionOverride override = overrides.get(which);
                    String trackID = null;
                    if (override == null) {
                        selector.setRendererDisabled(rendererIndex, true);
                    } else {
                        // The renderer must be enabled again, because an earlier none choice left
                        // it disabled.
                        selector.setRendererDisabled(rendererIndex, false);
                        selector.setSelectionOverride(rendererIndex, groups, override);
                        // The id is read from the same groups array that the override's indices
                        // point into.
                        trackID = groups.get(override.groupIndex).getFormat(override.tracks[0]).id;
                    }
                    // Any tap, even on the row already checked, closes the dialog and posts the
                    // event.
                    dialog.dismiss();
                    EventBus.getDefault().post(new SubtitleChangedEvent(trackID));
                })
                .show();
    }
}
