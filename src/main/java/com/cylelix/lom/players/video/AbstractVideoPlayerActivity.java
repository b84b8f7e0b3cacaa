/*
 * Plays a video full screen with ExoPlayer, with optional sideloaded SubRip subtitles, for
 * subclasses that supply the layout. onCreate reads the content URI, its type, the subtitle list,
 * the training and the tracking ID from the launching intent and finds the player view. initialize
 * then builds the player and prepares one merged source of the video and all subtitle files, with
 * the subtitle renderer off, and a second later applies the learner's saved subtitle language.
 * Subtitle events pause for a track picker or store the chosen language in Realm. A non-looping
 * video that ends is tracked and closes the activity.
 */
package com.cylelix.lom.players.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.AbstractActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.events.subtitles.SubtitleButtonPressedEvent;
import com.cylelix.lom.events.subtitles.SubtitleChangedEvent;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import io.realm.Realm;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class AbstractVideoPlayerActivity extends AbstractActivity implements ExoPlayer.EventListener {

    public static final String CONTENT_ID_EXTRA = "content_id";
    public static final String CONTENT_SUBTITLES_EXTRA = "content_subtitles";
    /**
     * Optional; when absent, onCreate infers the type from CONTENT_EXT_EXTRA or the URI's last
     * path segment.
     */
    public static final String CONTENT_TYPE_EXTRA = "content_type";
    public static final String TRAINING_ID_EXTRA = "training_id";
    public static final String TRACKING_ID_EXTRA = "tracking_id";

    /**
     * Carries a bare extension such as m3u8, without the dot; when present it takes precedence
     * over the URI.
     */
    protected static final String CONTENT_EXT_EXTRA = "type";
    protected static final String EXT_HLS = ".m3u8";

    /**
     * The only values configureMediaSources accepts; any other contentType makes it throw.
     */
    public static final int TYPE_HLS = 0;
    public static final int TYPE_OTHER = 1;

    /*
     * Cookie manager with the ACCEPT_ORIGINAL_SERVER policy, installed as the default
     * cookie handler when the player is created.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    protected int contentType;
    protected Uri contentUri;
    protected String contentId;
    protected List<Subtitle> subtitles;
    protected Training training;
    protected TomSimpleExoPlayerView exoView;
    protected SimpleExoPlayer player;

    protected boolean shouldDisplayControls = true;
    protected boolean shouldLoopVideo = false;
    protected boolean centerCrop = false;

    private TrackSelectionHelper trackSelectionHelper;
    private DefaultTrackSelector trackSelector;
    /**
     * Renderer index used for every subtitle enable, disable and override call in this class.
     */
    private static final int SUBTITLE_TRACK_RENDER = 2;

    private String trackingID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CookieHandler currentHandler = CookieHandler.getDefault();
        // The default cookie handler is process-wide, so every player activity shares the one
        // static manager and replaces the handler only when a different one is installed.
        if (currentHandler != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        Intent intent = getIntent();

        contentUri = intent.getData();
        contentId = intent.getStringExtra(CONTENT_ID_EXTRA);

        subtitles = intent.getParcelableArrayListExtra(CONTENT_SUBTITLES_EXTRA);

        // contentType is set only when there is a URI; otherwise it keeps its default 0, which
        // equals TYPE_HLS.
        if (contentUri != null) {
            // An explicit type extra wins; the inferred type serves only as its default value.
            contentType = intent.getIntExtra(CONTENT_TYPE_EXTRA, inferContentType(contentUri, intent.getStringExtra(CONTENT_EXT_EXTRA)));
        }

        String trainingId = intent.getStringExtra(AbstractVideoPlayerActivity.TRAINING_ID_EXTRA);

        if (trainingId != null) {
            // training stays null without the extra, which turns off automatic subtitle selection
            // and changes the parameters of the tracked video events.
            training = EntitiesFactory.entityForUID("Training", trainingId);
        }

        String trackingID = intent.getStringExtra(AbstractVideoPlayerActivity.TRACKING_ID_EXTRA);
        if (trackingID != null) {
            this.trackingID = trackingID;
        }

        setContentView(getLayoutResource());
        exoView = findViewById(R.id.simpleExoPlayerView);
    }

    @Override
    protected void onResume() {
        // Activity-time tracking follows the screen's resume and pause, and runs only when the
        // launching intent carried a tracking ID.
        if (trackingID != null) {
            ActivitiesTracker.INSTANCE.resumeTracking(trackingID);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (trackingID != null) {
            ActivitiesTracker.INSTANCE.pauseTracking(trackingID);
        }
        if (player != null) {
            // The player is released on every pause, but the field keeps the released instance, so
            // playing again takes a new initialize.
            player.release();
        }
        super.onPause();
    }

    @Override
    protected boolean shouldForceOrientation() {
        return false;
    }

    /**
     * Needs onCreate to have run, since it uses exoView, contentUri and the subtitle list;
     * shouldDisplayControls, shouldLoopVideo and centerCrop are read during this call and the
     * callbacks it registers, so they must hold their values by then.
     */
    protected void initialize() {
        // configurePlayer comes first because configureMediaSources prepares the player and uses
        // the track selector created there.
        configurePlayer();
        configureMediaSources();

        player.setPlayWhenReady(true);
        // Subtitle selection runs 1000 ms later on the UI thread and reads whatever mapped track
        // info the selector has by then.
        exoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectCurrentLanguageSubtitle();
            }
        }, 1000);
    }

    private void configurePlayer() {
        // Adaptive selection picks the video quality from the bandwidth meter's estimate.
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        trackSelector = new DefaultTrackSelector(factory);
        trackSelectionHelper = new TrackSelectionHelper(trackSelector);


        DefaultLoadControl loadControl = new DefaultLoadControl();

        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
        // The activity listener handles end and error reporting, and subtitleTracker reveals the
        // subtitle button at READY when a language-tagged track exists; until then the button
        // stays hidden.
        player.addListener(this);
        exoView.setShowSubtitleButton(false);
        player.addListener(subtitleTracker);
        // Only the video size callback has an effect here: every reported size recomputes the
        // resize mode against the screen.
        player.setVideoDebugListener(new EventLogger() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                configureResizeMode(centerCrop, width, height);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // no-op
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                // no-op
            }
        });

        exoView.setPlayer(player);
        exoView.setUseController(shouldDisplayControls);

    }

    private void configureMediaSources() {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name_override)));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Slot 0 holds the video and slot i + 1 holds subtitle i, so two subtitles give an array
        // of three sources.
        MediaSource[] mediaSources = new MediaSource[(subtitles == null ? 1 : (subtitles.size() + 1))];
        switch (contentType) {
            case TYPE_HLS:
                mediaSources[0] = new HlsMediaSource(contentUri, dataSourceFactory, null, null);
                break;
            case TYPE_OTHER:
                mediaSources[0] = new ExtractorMediaSource(contentUri, dataSourceFactory, extractorsFactory, null, null);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
        if (subtitles != null) {
            for (int i = 0; i < subtitles.size(); i++) {
                Subtitle subtitle = subtitles.get(i);
                // The format ID is the subtitle's generated ID, which
                // selectCurrentLanguageSubtitle looks up later; the format's language field gets
                // the display name, not the locale code.
                Format subtitleFormat = Format.createTextSampleFormat(subtitle.getGeneratedID(), MimeTypes.APPLICATION_SUBRIP, null, Format.NO_VALUE, Format.NO_VALUE, subtitle.getLocaleName(), null);
                MediaSource subtitleSource = new SingleSampleMediaSource(subtitle.getUri(), dataSourceFactory, subtitleFormat, 0L);
                mediaSources[i + 1] = subtitleSource;
            }
        }

        // Merging plays the video and every subtitle file as one playback, so the subtitle files
        // appear as extra text tracks of the same player.
        MediaSource mediaSource = new MergingMediaSource(mediaSources);
        if (shouldLoopVideo) {
            // Looping wraps the merged source, so subtitles restart with the video, and
            // onPlayerStateChanged ignores the end state in this mode.
            mediaSource = new LoopingMediaSource(mediaSource);
        }
        player.prepare(mediaSource);


        // The subtitle renderer starts disabled, so no subtitle shows until
        // selectCurrentLanguageSubtitle enables one.
        trackSelector.setRendererDisabled(SUBTITLE_TRACK_RENDER, true);
    }

    /**
     * With centerCrop the video fills the screen and is cropped on one axis; without it the video
     * is fitted inside. Example: a 1080 by 1920 screen and a 1920 by 1080 video give ratios 0.5625
     * and about 1.78, so the height is fixed and the sides are cropped.
     */
    private void configureResizeMode(boolean centerCrop, int videoWidth, int videoHeight) {
        int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
        // A zero width or height makes this float division yield infinity rather than throw.
        float widthRatio = (float) UIUtils.getScreenWidth(this) / videoWidth;
        float heightRatio = (float) UIUtils.getScreenHeight(this) / videoHeight;
        if (widthRatio < heightRatio) {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
        }
        exoView.setResizeMode(centerCrop ? resizeMode : AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    private void selectCurrentLanguageSubtitle() {
        // Without subtitles or a training, the renderer keeps the disabled state set when the
        // sources were prepared.
        if (subtitles == null || subtitles.isEmpty() || training == null) {
            return;
        }
        String defaultSubtitlesLanguageCode = Learner.currentLearner().getDefaultSubtitlesLanguageCode();
        // A null or empty saved code, which a SubtitleChangedEvent without an ID stores, keeps
        // subtitles off.
        if (TextUtils.isEmpty(defaultSubtitlesLanguageCode)) {
            trackSelector.setRendererDisabled(SUBTITLE_TRACK_RENDER, true);
            return;
        }
        for (int i = 0; i < subtitles.size(); i++) {
            Subtitle subtitle = subtitles.get(i);
            // Only the first subtitle with a matching locale code is tried: for a saved code fr
            // and subtitles en and fr, the second is chosen, and the method returns whether or not
            // its override was found.
            if (defaultSubtitlesLanguageCode.equals(subtitle.getLocaleCode())) {

                // The override is found by the generated ID given to the subtitle's format when
                // the sources were built.
                MappingTrackSelector.SelectionOverride selectionOverride = trackSelectionHelper.getTrackOverrideWithID(trackSelector.getCurrentMappedTrackInfo(), SUBTITLE_TRACK_RENDER, subtitle.getGeneratedID());
                if (selectionOverride != null) {
                    trackSelector.setRendererDisabled(SUBTITLE_TRACK_RENDER, false);
                    trackSelector.setSelectionOverride(SUBTITLE_TRACK_RENDER, trackSelector.getCurrentMappedTrackInfo().getTrackGroups(SUBTITLE_TRACK_RENDER), selectionOverride);
                }
                return;
            }
        }
        // A saved language that matches no subtitle also leaves the renderer off.
        trackSelector.setRendererDisabled(SUBTITLE_TRACK_RENDER, true);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // No-op
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // no-op
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // no-op
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Looping videos never finish the activity; a non-looping one that ends reports
        // completion, with the training UID when there is one, and closes the screen. Both
        // branches read contentUri, so it must be set.
        if (!shouldLoopVideo && playbackState == ExoPlayer.STATE_ENDED) {
            EventsTrackingManager.trackEvent("VideoCompleted", "Media", training == null ? CollectionUtils.orderedMapFromPairs("media", contentUri.toString()) : CollectionUtils.orderedMapFromPairs("training", training.getUid(), "media", contentUri.toString()), false);
            finish();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are only reported and the activity stays open; without a training no parameters
        // are sent, with one the training UID and media URI are.
        if (training == null) {
            EventsTrackingManager.trackEvent("VideoError", "Media", null, false);
        } else {
            EventsTrackingManager.trackEvent("VideoError", "Media", CollectionUtils.orderedMapFromPairs("training", training.getUid(), "media", contentUri.toString()), false);
        }
    }

    @Override
    public void onPositionDiscontinuity() {
        // no-op
    }

    /**
     * An explicit extension beats the URI, and the test is a case-sensitive suffix check. Example:
     * extension m3u8 becomes .m3u8 and yields TYPE_HLS; with no extension, a last segment
     * clip.mp4, or a URI without path segments, yields TYPE_OTHER.
     */
    private int inferContentType(Uri uri, String fileExtension) {
        String lastPathSegment;
        if (!TextUtils.isEmpty(fileExtension)) {
            lastPathSegment = "." + fileExtension;
        } else {
            lastPathSegment = uri.getLastPathSegment();
        }

        if (lastPathSegment != null && lastPathSegment.endsWith(EXT_HLS)) {
            return TYPE_HLS;
        }
        return TYPE_OTHER;
    }

    /**
     * Pauses before opening the picker; without mapped track info no picker opens and playback
     * stays paused.
     */
    @Subscribe
    public void onEvent(SubtitleButtonPressedEvent event) {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (trackSelector.getCurrentMappedTrackInfo() != null) {
            trackSelectionHelper.showSelectionDialog(this, LocalizationManager.localizedString("VideoPlayer.subtitles.caption"), trackSelector.getCurrentMappedTrackInfo(), SUBTITLE_TRACK_RENDER);
        }
    }

    /**
     * Saves the chosen subtitle's locale code as the learner's default in one Realm transaction,
     * or clears it when the event has no ID, then resumes playback; the displayed track is not
     * switched here.
     */
    @Subscribe
    public void onEvent(final SubtitleChangedEvent event) {
        Realm realm = RealmManager.getDefaultRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Learner learner = Learner.currentLearner(realm);
                if (event.getSubtitleID() == null) {
                    learner.setDefaultSubtitlesLanguageCode(null);
                } else {
                    String subtitleID = event.getSubtitleID();
                    // Each matching subtitle is applied in turn, so with duplicate generated IDs
                    // the last match wins; an unknown ID leaves the saved code unchanged.
                    for (Subtitle sub : subtitles) {
                        if (subtitleID.equals(sub.getGeneratedID())) {
                            learner.setDefaultSubtitlesLanguageCode(sub.getLocaleCode());
                        }
                    }
                }
            }
        });
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }


    private final ExoPlayer.EventListener subtitleTracker = new ExoPlayer.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Checked on every transition to READY, so the button follows the current set of
            // tracks.
            if (playbackState == ExoPlayer.STATE_READY) {
                exoView.setShowSubtitleButton(hasSubtitles());
            }
        }

        // Scans every track group, not only text ones, so an audio track tagged with a language
        // also shows the button; empty languages and the undetermined code und do not count.
        private boolean hasSubtitles() {
            TrackGroupArray trackGroups = player.getCurrentTrackGroups();
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroup trackGroup = trackGroups.get(i);
                for (int j = 0; j < trackGroup.length; j++) {
                    Format format = trackGroup.getFormat(j);
                    String language = format.language;
                    if (!TextUtils.isEmpty(language) && !TextUtils.equals(language, "und")) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // no-op
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // no-op
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // no-op
        }

        @Override
        public void onPositionDiscontinuity() {
            // no-op
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            // no-op
        }
    };

    /**
     * Layout inflated in onCreate; it must contain the player view with id simpleExoPlayerView.
     */
    public abstract int getLayoutResource();
}
