/*
 * Runs the sushi sorting game inside a libGDX-backed sequence fragment. onCreate builds the
 * SushiGame from the training's assets, onViewCreated wraps it in an engine view and sizes the
 * progress bar, and each onResume shows the introduction card again. When the introduction
 * completes, tracking starts, landscape is forced and a countdown runs; one second later the
 * parent engine initialisation runs, and the game starts when the countdown ends. Game callbacks
 * send answers to the view model and score and timer changes to the progress view. Time-out, all
 * words answered or max score lead to gameOver, which shows the end card after a one-second delay.
 */
package com.cylelix.lom.sequences.sushi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.badlogic.gdx.backends.android.SequenceGdxFragment;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndGameView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceSushiGame;
import com.cylelix.lom.events.ShowToolbarEvent;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.sushi.game.SortableElement;
import com.cylelix.lom.sequences.sushi.game.SushiGame;
import com.cylelix.lom.sequences.viewmodels.SequenceSushiGameViewModel;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.CountdownView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SequenceSushiGameFragment extends SequenceGdxFragment implements SequenceIntroductionView.Listener, SushiGame.Listener {
    /**
     * Shared by all instances and bound to the thread that loads the class. A delayed engine start
     * is removed when this fragment stops.
     */
    static Handler handler = new Handler();
    @BindView(R.id.card_support_layout)
    protected FrameLayout cardSupportFrameLayout;
    @BindView(R.id.countDownLayout)
    protected FrameLayout countdownLayout;
    @BindView(com.loreal.air.R.id.countDownView)
    protected CountdownView countdownView;
    /**
     * Built once in onCreate with this fragment as its listener; it is stopped both in onStop and
     * when the game ends.
     */
    private SushiGame game;
    @BindView(R.id.gameContainer)
    protected ViewGroup gameContainer;
    /**
     * Stays non-null after the first attach, so attachGameEngine wraps the game in an engine view
     * only once per fragment instance.
     */
    private View gameView;
    @BindView(R.id.sushi_game_progress_view)
    protected SushiGameProgressView progressView;

    public static SequenceSushiGameFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * Only the UIDs of the sequence and its training go into the arguments, plus the optional
     * bundle under arg_options, so the fragment gets identifiers rather than the objects.
     */
    public static SequenceSushiGameFragment newInstance(Sequence sequence, Bundle options) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_SEQUENCE_UID, sequence.getUid());
        arguments.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) {
            arguments.putBundle("arg_options", options);
        }
        SequenceSushiGameFragment fragment = new SequenceSushiGameFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds the game before any view exists; a sequence that is not a SequenceSushiGame fails
     * here with ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetch Asset Manager
        game = new SushiGame(AssetsManager.Companion.forID(trainingUid), this, sequenceSushiGame());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only wraps the game in a view here; the engine itself is initialised later, after the
        // introduction.
        attachGameEngine();
        createProgressBar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hideHeader(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from the introduction. reset() relies on configure() having
        // already run in onViewCreated, which comes before onResume.
        countdownLayout.setVisibility(View.VISIBLE);
        progressView.reset();
        sushiGameViewModel().initialize();
        configureIntroView();
    }

    @Override
    protected void initializeGameEngine() {
        // Engine initialization is deferred to initializeGameEngineForSushi()
    }

    protected void initializeGameEngineForSushi() {
        // Runs the parent engine initialization
        super.initializeGameEngine();
    }

    @Override
    public void onStop() {
        // Removing by this fragment as the token drops only this fragment's pending engine start
        // and leaves other posts on the shared handler in place.
        handler.removeCallbacksAndMessages(this);
        game.stop();
        UIUtils.resetOrientation(this);
        hideHeader(false);
        super.onStop();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_sushi_game;
    }

    @Override
    protected void configureStyle() {
        countdownLayout.setBackgroundColor(styleManager.colorForKey("sequence.intro.background"));
    }

    private void hideHeader(boolean hide) {
        EventBus.getDefault().post(new ShowToolbarEvent(!hide));
    }

    @Override
    public void sendSessionBeforeExiting() {
        if (getConclusionIsDisplayed()) {
            // stopTracking gets true only for sequences without live mode; live ones also sync the
            // live session afterwards.
            getViewModel().stopTracking(!sequence.isLiveEnabled());
            if (sequence.isLiveEnabled())
                LiveSessionUtils.syncLiveSession(getContext());
        } else {
            // Leaving before the end card is shown cancels the tracking that began after the
            // introduction instead of stopping it.
            getViewModel().cancelTracking();
        }
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceSushiGame";
    }

    private void attachGameEngine() {
        if (gameView == null) {
            gameView = initializeForView(game);
            gameContainer.removeAllViews();
            gameContainer.addView(gameView);
        }
        // Runs on every call, including the delayed one, so the back key goes to Android and is
        // not caught by the engine's input.
        input.setCatchBackKey(false);
    }

    private void createProgressBar() {
        // One segment is made per point of the success threshold, so a threshold of 5 gives 5
        // equal segments.
        progressView.configure(styleManager, sequenceSushiGame().getSuccessThreshold());
    }

    private void configureIntroView() {
        sequenceIntroView.configureWithSushiGame(sequenceSushiGame());
        // After a resume the intro view may still be attached, and adding a view that already has
        // a parent would throw IllegalStateException.
        if (sequenceIntroView.getParent() == null)
            cardSupportFrameLayout.addView(sequenceIntroView);
        sequenceIntroView.setListener(this);
    }

    @Override
    public void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction) {
        cardSupportFrameLayout.removeView(sequenceIntroduction);
        // end introduction
        getViewModel().startTracking();

        // Run Game
        UIUtils.forceFragmentOrientationToLandscape(this);
        hideHeader(true);
        // Countdown with listener to start sushi game
        countdownView.configure(styleManager, "sequence.intro.countdown.text", "countdown", 3, LocalizationManager.localizedString("QuizChallengeViewController.go.caption", sequence.getTrainingLanguage()), new CountdownView.CountdownListener() {

            @Override
            public void onCountdownOver() {
                countdownLayout.setVisibility(View.GONE);
                // Just before the start, the stage viewport takes the container's current measured
                // size and centres its camera, after the cover is gone and landscape has been
                // forced.
                game.getStage().getViewport().update(gameContainer.getMeasuredWidth(), gameContainer.getMeasuredHeight(), true);
                game.start();
            }

            @Override
            public void onCountdownTick(int remainingTime) {
            }
        });

        // The engine start is posted one second later with this fragment as the token, so onStop
        // can cancel it if the user leaves within that second.
        countdownView.startCountdown();
        // Attach and initialize the game engine after a short delay
        handler.postAtTime(() -> {
            attachGameEngine();
            initializeGameEngineForSushi();
        }, this, SystemClock.uptimeMillis() + 1000);
    }

    private void gameOver(final int score) {

        if (getView() == null) {
            return;
        }
        // The view is checked again inside the runnable because it can be destroyed during the
        // one-second wait.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                game.stop();
                UIUtils.resetOrientation(SequenceSushiGameFragment.this);
                hideHeader(false);
                // update view after game
                configureEndSequence();
            }
        }, 1000);
    }

    private void configureEndSequence() {
        CardEndGameView endGameView = new CardEndGameView(requireContext());
        endGameView.bind(sequence);
        endGameView.configureWithViewModel(sushiGameViewModel());
        endGameView.configureWithResult(sequenceSushiGame().getSuccessThreshold(), sushiGameViewModel().getUserAnswersTrackingData().size(), sushiGameViewModel().getUserScore());
        cardSupportFrameLayout.addView(endGameView);
        // Marks the conclusion as shown, which makes sendSessionBeforeExiting stop tracking
        // instead of cancelling it.
        setConclusionIsDisplayed(true);
    }

    @Override
    public void onAnswered(SushiGame game, String currentIconIdentifier, SortableElement element, boolean answeredRight) {

        // Each answer becomes one map. For example, element A sorted under icon X wrongly gives
        // question=A, answer=X, right=false.
        Map<String, Object> answerTrackingData = new HashMap<>();
        answerTrackingData.put("question", element.getItemModel().getElementID());
        answerTrackingData.put("answer", currentIconIdentifier);
        answerTrackingData.put("right", answeredRight);
        sushiGameViewModel().processUserAnswer(answerTrackingData, answeredRight);
    }

    @Override
    public void onTimeElapsed(final SushiGame game) {
        gameOver(game.getScore());
    }

    @Override
    public void onTimeTick(float time, boolean nearCompleted) {
        // The null check covers ticks that arrive after the bound views have been cleared.
        if (progressView != null) {
            progressView.updateTimer(time, nearCompleted);
        }
    }

    @Override
    public void onAllWordsAnswered(final SushiGame game) {
        gameOver(game.getScore());
    }

    @Override
    public void onMaxScoreReached(final SushiGame game) {
        gameOver(game.getScore());
    }

    @Override
    public void onScoreUpdated(final int userScore, final boolean userDidAnswerRight) {
        if (progressView != null) {
            progressView.updateScore(userScore, userDidAnswerRight);
        }
    }

    private SequenceSushiGame sequenceSushiGame() {
        return (SequenceSushiGame) sequence;
    }

    private SequenceSushiGameViewModel sushiGameViewModel() {
        return (SequenceSushiGameViewModel) getViewModel();
    }
}
