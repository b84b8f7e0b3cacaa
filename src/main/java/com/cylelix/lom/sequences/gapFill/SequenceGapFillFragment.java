/*
 * Runs a gap-fill exercise in which a game view takes the answers while a flipper shows the
 * matching sentence text. Each resume shows the intro view. When the intro completes, the
 * challenge status view and tracking start and the first sentence loads. Each rocket exit reported
 * by the game loads the next sentence, and each answer is recorded in the view model. When the
 * challenge ends, an end card is added and the conclusion flag is set, and that flag later decides
 * whether tracking is sent or cancelled on exit.
 */
package com.cylelix.lom.sequences.gapFill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.badlogic.gdx.backends.android.SequenceGdxFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndGameView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceGapFill;
import com.cylelix.lom.data.model.impl.SequenceGapFillSentence;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.sequences.challenge.SequenceChallengeStatusView;
import com.cylelix.lom.sequences.gapFill.game.GapFillGame;
import com.cylelix.lom.sequences.gapFill.game.GapFillSentenceView;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.viewmodels.SequenceGapFillViewModel;
import com.cylelix.lom.utils.Consts;
import com.cylelix.lom.utils.LanguageUtils;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceGapFillFragment extends SequenceGdxFragment implements SequenceChallengeStatusView.Listener, GapFillGame.Listener, SequenceIntroductionView.Listener {

    private GapFillGame game;

    /**
     * Half the shared slide duration, used for both the in and the out flipper animations.
     */
    private static final long ANIMATION_DURATION = Consts.SLIDE_ANIMATION_DURATION / 2;

    @BindView(R.id.view_flipper)
    protected ViewFlipper viewFlipper;

    @BindView(R.id.challenge_status_view)
    protected SequenceChallengeStatusView challengeStatusView;

    @BindView(R.id.card_support_layout)
    protected FrameLayout cardSupportFrameLayout;

    @BindView(R.id.gameContainer)
    protected ViewGroup gameContainer;

    private List<SequenceGapFillSentence> sentences;
    /**
     * Index of the sentence on screen, where -1 means none is loaded yet. loadNextSentence
     * increments before reading, so its first call shows index 0.
     */
    private int currentSentence = -1;

    public static SequenceGapFillFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * Packs the sequence and training uids as fragment arguments, with any extra options nested
     * under their own key. The sequence must have a training, because its uid is read here.
     */
    public static SequenceGapFillFragment newInstance(Sequence sequence, Bundle bundle) {
        Bundle bundleData = new Bundle();
        bundleData.putString(ARG_SEQUENCE_UID, sequence.getUid());
        bundleData.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if(bundle != null) {
            bundleData.putBundle("arg_options", bundle);
        }
        SequenceGapFillFragment fragment = new SequenceGapFillFragment();
        fragment.setArguments(bundleData);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the inherited trainingUid and sequence after super.onCreate. The cast in
        // sequenceGapFill() throws unless sequence is a SequenceGapFill. Sentences are generated
        // once here, but their index is reset on every resume.
        game = new GapFillGame(AssetsManager.Companion.forID(trainingUid), this, sequenceGapFill());
        sentences = sequenceGapFill().generateSentences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // viewFlipper is used right after the super call, so that call must already have inflated
        // and bound the layout.
        viewFlipper.setBackgroundColor(styleManager.colorForKey("sequence.gapfill.question.background"));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachGameEngine();
    }

    @Override
    public void onStart() {
        super.onStart();
        challengeStatusView.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from the intro and resets the sentence index to -1.
        initGapFill();
    }

    @Override
    public void onStop() {
        super.onStop();
        challengeStatusView.stopChallenge(false, false);
        challengeStatusView.setListener(null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_gap_fill;
    }

    @Override
    protected void configureStyle() {
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceGapFill";
    }

    private void initGapFill() {
        gapFillViewModel().initGapFill();
        currentSentence = -1;

        sequenceIntroView.configureWithGapFill(sequenceGapFill());
        // The parent check stops the intro view from being added twice, which Android rejects
        // because a view can have only one parent.
        if (sequenceIntroView.getParent() == null) {
            cardSupportFrameLayout.addView(sequenceIntroView);
        }
        sequenceIntroView.setListener(this);
        challengeStatusView.setListener(this);
    }

    @Override
    public void sendSessionBeforeExiting() {
        if(getConclusionIsDisplayed()) {
            // The flag passed is true only when live mode is off. With live mode on, the live
            // session is synced after tracking stops.
            getViewModel().stopTracking(!sequenceGapFill().isLiveEnabled());
            if(sequenceGapFill().isLiveEnabled()) {
                LiveSessionUtils.syncLiveSession(getContext());
            }
        } else {
            // Leaving before the end card appears cancels the tracked session instead of sending
            // it.
            getViewModel().cancelTracking();
        }
    }

    private void attachGameEngine() {
        View gameView = initializeForView(game);
        gameContainer.addView(gameView);
    }

    private void loadNextSentence() {
        currentSentence++;
        // Stops once the index passes the last sentence or after the views are unbound. With three
        // sentences, the calls show indices 0, 1 and 2, and the fourth call moves the index to 3
        // and returns.
        if(sentences.size() <= currentSentence || viewFlipper == null) {
            return;
        }
        SequenceGapFillSentence sentence = sentences.get(currentSentence);
        GapFillSentenceView sentenceView = new GapFillSentenceView(viewFlipper.getContext());
        LanguageUtils.INSTANCE.setText(sentenceView, sentence.getSentence(), trainingLanguage, 16);
        // Each sentence gets a new view appended to the flipper, so views for earlier sentences
        // stay inside it.
        viewFlipper.addView(sentenceView);
        viewFlipper.showNext();
        game.loadSentence(sentence);
    }

    @Override
    public void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction) {
        cardSupportFrameLayout.removeView(sequenceIntroduction);
        challengeStatusView.startWithConfiguration(styleManager, sequenceGapFill().configurationForGapFill());
        getViewModel().startTracking();
        // The first sentence is shown before the slide animations below are assigned, so only
        // later sentences flip with them.
        loadNextSentence();
        Animation inAnimation = AnimationUtils.loadAnimation(challengeStatusView.getContext(), R.anim.slide_in_from_bottom);
        inAnimation.setDuration(ANIMATION_DURATION);
        Animation outAnimation = AnimationUtils.loadAnimation(challengeStatusView.getContext(), R.anim.slide_out_to_top);
        outAnimation.setDuration(ANIMATION_DURATION);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
    }

    private SequenceGapFill sequenceGapFill() {
        return (SequenceGapFill) sequence;
    }

    // SequenceChallengeStatusView.Listener
    @Override
    public void challengeOver(SequenceChallengeStatusView challengeStatusView, int score, boolean success) {
        // The end card reads the score from the view model.
        configureEndSequence();
    }

    // GapFillGame.Listener
    @Override
    public void userDidSelectAnswer(GapFillGame gapFillGame, String answer, boolean isCorrect) {
        // Builds one tracking record per answer, keyed by the current sentence's uid, and passes
        // it to the view model along with the correctness.
        HashMap<String, Object> result = new HashMap<>();
        result.put("question", sentences.get(currentSentence).getUid());
        result.put("answer", answer);
        result.put("right", isCorrect);
        gapFillViewModel().processUserAnswer(result, isCorrect);
        // The status view is null after unbinding, so the progress update is skipped in that case
        // while the sound still plays.
        if(challengeStatusView != null)
            challengeStatusView.refreshProgressView(isCorrect);
        SoundEffectManager.sharedInstance().playSound(isCorrect ? SoundEffectManager.SoundEffect.RightAnswer : SoundEffectManager.SoundEffect.WrongAnswer);
    }

    @Override
    public void rocketExit(GapFillGame game) {
        loadNextSentence();
    }

    @Override
    public void rocketsLoop(GapFillGame game) {
        // Adds a loop marker for the current sentence, but only after a sentence has been loaded.
        if(sentences != null && currentSentence != -1 && sentences.get(currentSentence) != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("id", sentences.get(currentSentence).getUid());
            result.put("sentenceAnswersDidLoop", true);
            gapFillViewModel().getSequenceTrackingData().add(result);
        }
    }

    // End sequence
    private void configureEndSequence() {
        CardEndGameView cardEndGameView = new CardEndGameView(requireContext());
        cardEndGameView.bind(sequence);
        cardEndGameView.configureWithViewModel(gapFillViewModel());
        cardEndGameView.configureWithResult(sequenceGapFill().getSuccessThreshold(), sequenceGapFill().getQuestionsCount(), gapFillViewModel().getUserScore());
        cardSupportFrameLayout.addView(cardEndGameView);
        // With this flag set, sendSessionBeforeExiting stops and sends tracking instead of
        // cancelling it.
        setConclusionIsDisplayed(true);
    }

    // view model access
    private SequenceGapFillViewModel gapFillViewModel() {
        return (SequenceGapFillViewModel)getViewModel();
    }
}
