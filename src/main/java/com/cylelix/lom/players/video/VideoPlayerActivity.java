/*
 * Builds the launch Intent for the video player and sends analytics events when playback starts
 * and stops. getIntent puts the media URI, subtitles, training id and, when available, a tracking
 * id into the Intent. onResume calls initialize() and then logs VideoStarted from the inherited
 * training and contentUri fields. onStop logs VideoStopped only while the player has not ended, so
 * a video watched to the end sends no stop event.
 */
package com.cylelix.lom.players.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.sequences.regular.SequenceDefaultFragment;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayerActivity extends AbstractVideoPlayerActivity {

    /**
     * The raw ArrayList cast throws ClassCastException if subtitles is some other List type at
     * runtime, though null passes. tracking_id is added only when the context is an
     * AbstractMainActivity whose current fragment is a SequenceDefaultFragment; otherwise that
     * extra is absent.
     */
    public static Intent getIntent(Context context, Uri uri, List<Subtitle> subtitles, String trainingID) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.setData(uri);
        intent.putParcelableArrayListExtra("content_subtitles", (ArrayList)subtitles);
        intent.putExtra("training_id", trainingID);
        if(context instanceof AbstractMainActivity){
            Fragment fragment = ((AbstractMainActivity)context).getCurrentFragment();
            if(fragment instanceof SequenceDefaultFragment){
                intent.putExtra("tracking_id", ((SequenceDefaultFragment)fragment).getViewModel().getTrackingID());
            }
        }
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        initialize();
        // LinkedHashMap keeps insertion order, so the params always list training before media,
        // and either key is left out when its value is null.
        Map<String, String> params = new LinkedHashMap<>();
        if (training != null) {
            params.put("training", training.getUid());
        }
        if (contentUri != null) {
            params.put("media", contentUri.toString());
        }
        EventsTrackingManager.trackEvent("VideoStarted", "Media", params, false);
    }

    @Override
    public void onStop() {
        // 4 is the player's "ended" playback state
        if (player != null && player.getPlaybackState() != 4) {
            Map<String, String> params = new LinkedHashMap<>();
            if (training != null) {
                params.put("training", training.getUid());
            }
            if (contentUri != null) {
                params.put("media", contentUri.toString());
            }
            EventsTrackingManager.trackEvent("VideoStopped", "Media", params, false);
        }
        // The player state is checked before super.onStop() runs, so the check sees the player as
        // it stood when the activity began stopping.
        super.onStop();
    }

    @Override
    protected String analyticsScreenViewName() {
        return "VideoPlayer";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_video_player;
    }
}
