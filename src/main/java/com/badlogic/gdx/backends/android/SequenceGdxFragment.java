package com.badlogic.gdx.backends.android;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.viewmodels.SequenceViewModel;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.Date;

/**
 * The project's base of the libGDX game fragments: a sequence screen (the members of
 * SequenceFragment that the games call, and their view model) on libGDX's Android fragment
 * application. Where the host has no GL (Robolectric), the game runs on HeadlessAndroidGraphics
 * in place of the GL surface.
 */
public abstract class SequenceGdxFragment extends AndroidFragmentApplication {

    public static final String ARG_SEQUENCE_UID = "arg_sequence_uid";
    public static final String ARG_TRAINING_UID = "arg_training_uid";

    protected String trainingUid;
    protected String trainingLanguage;
    protected Sequence sequence;
    protected SequenceIntroductionView sequenceIntroView;
    protected String trackingID;
    protected StyleManager styleManager;
    private Unbinder unbinder;
    private SequenceViewModel viewModel;
    private boolean conclusionIsDisplayed;
    private boolean gameEngineInitialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        trainingUid = arguments.getString(ARG_TRAINING_UID);
        sequence = Sequence.sequenceForTraining(arguments.getString(ARG_SEQUENCE_UID), trainingUid);
        trainingLanguage = sequence.getTrainingLanguage();
        trackingID = sequence.getTrackingID() + "#" + new Date().getTime();
        styleManager = StyleManager.styleManagerForSequence(sequence);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        sequenceIntroView = new SequenceIntroductionView(container.getContext());
        view.setBackgroundColor(styleManager.colorForKey("sequence.cards.background"));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventsTrackingManager.trackView(analyticsScreenViewName());
        configureStyle();
        initializeGameEngine();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        sendSessionBeforeExiting();
        super.onDestroy();
    }

    protected abstract int getLayoutResource();

    protected abstract void configureStyle();

    protected String analyticsScreenViewName() {
        return null;
    }

    /** Stores or drops the session as the screen is left. */
    public void sendSessionBeforeExiting() {
    }

    /** Lets the game's frames run (on a device the GL surface runs them once it is shown). */
    protected void initializeGameEngine() {
        gameEngineInitialized = true;
        if (graphics instanceof HeadlessAndroidGraphics) ((HeadlessAndroidGraphics) graphics).start();
    }

    @Override
    public View initializeForView(ApplicationListener listener) {
        if (!"robolectric".equals(Build.FINGERPRINT)) return super.initializeForView(listener);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.disableAudio = true;
        this.listener = listener;
        handler = new Handler();
        graphics = new HeadlessAndroidGraphics(this, config);
        input = createInput(this, getActivity(), graphics.view, config);
        audio = createAudio(getActivity(), config);
        files = createFiles();
        net = new AndroidNet(this, config);
        clipboard = new AndroidClipboard(getActivity());
        Gdx.app = this;
        Gdx.input = input;
        Gdx.audio = audio;
        Gdx.files = files;
        Gdx.graphics = graphics;
        Gdx.net = net;
        if (gameEngineInitialized) ((HeadlessAndroidGraphics) graphics).start();
        return graphics.getView();
    }

    public SequenceViewModel getViewModel() {
        if (viewModel == null) viewModel = SequenceViewModel.forSequence(sequence, trackingID);
        return viewModel;
    }

    public boolean getConclusionIsDisplayed() {
        return conclusionIsDisplayed;
    }

    public void setConclusionIsDisplayed(boolean conclusionIsDisplayed) {
        this.conclusionIsDisplayed = conclusionIsDisplayed;
    }
}
