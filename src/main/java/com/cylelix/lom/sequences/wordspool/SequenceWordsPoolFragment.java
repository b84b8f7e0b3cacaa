/*
 * Hosts a libGDX words-pool game inside an Android fragment. The game is built in onCreate. In
 * onViewCreated its view is attached and a progress bar is drawn with one cell per
 * success-threshold point. On every resume the view model is re-initialized and the introduction
 * card is shown. Finishing the introduction starts the game and tracking. Game callbacks pass
 * answers to the view model and update the current word, the timer and the progress cells. Any of
 * the three end events (time elapsed, all words answered, max score) shows an end card and marks
 * the conclusion as displayed; that flag later decides whether leaving stops or cancels tracking.
 */
package com.cylelix.lom.sequences.wordspool;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.badlogic.gdx.backends.android.SequenceGdxFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndGameView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceWordsPool;
import com.cylelix.lom.data.model.impl.SequenceWordsPoolCategory;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.viewmodels.SequenceWordsPoolViewModel;
import com.cylelix.lom.sequences.wordspool.game.WordsPoolGame;
import com.cylelix.lom.utils.LanguageUtils;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;

import java.util.HashMap;
import java.util.Map;

public class SequenceWordsPoolFragment extends SequenceGdxFragment implements SequenceIntroductionView.Listener, WordsPoolGame.Listener {

    @BindView(R.id.gameContainer)
    protected ViewGroup gameContainer;
    @BindView(R.id.card_support_layout)
    protected FrameLayout cardSupportFrameLayout;
    @BindView(R.id.progress_bar)
    protected LinearLayout progressLayout;
    @BindView(R.id.header_layout)
    protected LinearLayout headerLayout;
    @BindView(R.id.question)
    protected TextView questionLabel;
    @BindView(R.id.timer)
    protected TextView timerLabel;

    private WordsPoolGame game;

    private View[] pointViews;

    private int progressColorEmpty;
    private int progressColorFilled;

    private int animationColorCorrect;
    private int animationColorWrong;

    private int timerColorRegular;
    private int timerColorNearFinished;

    public static SequenceWordsPoolFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * Only the sequence and training uids are stored; options are nested under "arg_options" only
     * when given.
     */
    public static SequenceWordsPoolFragment newInstance(Sequence sequence, Bundle options) {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) {
            args.putBundle("arg_options", options);
        }
        SequenceWordsPoolFragment fragment = new SequenceWordsPoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The game exists from onCreate, so onViewCreated can attach its view; its AssetsManager
        // is chosen by the training uid.
        game = new WordsPoolGame(AssetsManager.Companion.forID(trainingUid), this, sequenceWordsPool());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        attachGameEngine();
        createProgressBar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the fragment reconfigures the introduction again.
        initWordsPool();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_words_pool;
    }

    @Override
    protected void configureStyle() {
        progressColorEmpty = styleManager.colorForKey("sequence.wordsPool.points.emptyColor");
        progressColorFilled = styleManager.colorForKey("sequence.wordsPool.points.fillColor");

        timerColorRegular = styleManager.colorForKey("sequence.wordsPool.timer.normal.text");
        timerColorNearFinished = styleManager.colorForKey("sequence.wordsPool.timer.finishedSoon.text");

        animationColorCorrect = styleManager.colorForKey("sequence.wordsPool.points.correctColor");
        animationColorWrong = styleManager.colorForKey("sequence.wordsPool.points.wrongColor");

        headerLayout.setBackgroundColor(styleManager.colorForKey("sequence.wordsPool.currentWord.background"));

        styleManager.configureTextView(questionLabel, "sequence.wordsPool.currentWord.text");
        styleManager.configureTextView(timerLabel, "sequence.wordsPool.timer.normal.text");
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceWordsPool";
    }

    @Override
    public void sendSessionBeforeExiting() {
        // Once the end card is shown, tracking is stopped, with true passed only when live mode is
        // off; live sessions are synced instead. Before that point, leaving cancels tracking.
        if (getConclusionIsDisplayed()) {
            getViewModel().stopTracking(!sequenceWordsPool().isLiveEnabled());
            if (sequenceWordsPool().isLiveEnabled()) {
                LiveSessionUtils.syncLiveSession(getContext());
            }
        } else {
            getViewModel().cancelTracking();
        }
    }

    private void attachGameEngine() {
        View gameView = initializeForView(game);
        gameContainer.addView(gameView);
        // The game's input does not catch the back key, so it stays with Android.
        input.setCatchBackKey(false);
    }

    private void createProgressBar() {
        // Each point of the threshold gets an equal-weight cell: a threshold of 5 gives five
        // cells, each a fifth of the width, and a threshold of 0 gives none.
        int score = sequenceWordsPool().getSuccessThreshold();
        pointViews = new View[score];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        for (int k = 0; k < score; k++) {
            View view = new View(getContext());
            view.setBackgroundColor(progressColorEmpty);
            progressLayout.addView(view, layoutParams);
            pointViews[k] = view;
        }
    }

    private void initWordsPool() {
        wordsPoolViewModel().initialize();

        sequenceIntroView.configureWithWordsPool(sequenceWordsPool());
        // The parent check keeps repeated resumes from adding the introduction view twice.
        if (sequenceIntroView.getParent() == null) {
            cardSupportFrameLayout.addView(sequenceIntroView);
        }
        sequenceIntroView.setListener(this);
    }

    // SequenceIntroductionView.Listener management

    @Override
    public void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction) {
        cardSupportFrameLayout.removeView(sequenceIntroduction);
        game.start();
        getViewModel().startTracking();
    }

    // Sequence management

    private SequenceWordsPool sequenceWordsPool() {
        return (SequenceWordsPool) sequence;
    }

    /**
     * All three end callbacks come here; the end card reads its figures from the view model, not
     * from this score.
     */
    private void gameOver(final int score) {
        configureEndSequence();
    }

    private void configureEndSequence() {
        CardEndGameView view = new CardEndGameView(requireContext());
        view.bind(sequence);
        view.configureWithViewModel(wordsPoolViewModel());
        // The end card shows the threshold, the count of tracked answers and the user's score.
        view.configureWithResult(sequenceWordsPool().getSuccessThreshold(), wordsPoolViewModel().getUserAnswersTrackingData().size(), wordsPoolViewModel().getUserScore());
        cardSupportFrameLayout.addView(view);

        // sendSessionBeforeExiting reads this flag to choose between stopping and cancelling
        // tracking.
        setConclusionIsDisplayed(true);
    }

    // WordsPoolGame.Listener management

    @Override
    public void onTimeElapsed(WordsPoolGame game) {
        gameOver(game.getScore());
    }

    @Override
    public void onTick(String time, boolean nearFinished) {
        // The null checks skip updates once the view binding has cleared the fields.
        if (timerLabel != null) {
            timerLabel.setText(time);
            timerLabel.setTextColor(nearFinished ? timerColorNearFinished : timerColorRegular);
        }
    }

    @Override
    public void onAnswered(WordsPoolGame game, SequenceWordsPoolCategory category, String word, boolean rightAnswer, int wordsAnsweredSinceReboot) {
        // Each answer is recorded as the shown word, the uid of the chosen category and whether it
        // was right.
        Map<String, Object> data = new HashMap<>();
        data.put("question", word);
        data.put("answer", category.getUid());
        data.put("right", rightAnswer);

        wordsPoolViewModel().processUserAnswer(data, rightAnswer);
    }

    @Override
    public void onAllWordsAnswered(WordsPoolGame game) {
        gameOver(game.getScore());
    }

    @Override
    public void onMaxScoreReached(WordsPoolGame game) {
        gameOver(game.getScore());
    }

    @Override
    public void onCurrentWordUpdated(String word) {
        if (questionLabel != null) {
            questionLabel.setText(LanguageUtils.INSTANCE.getBidiText(word, sequence.getTrainingLanguage()));
        }
    }

    @Override
    public void onScoreUpdated(final int newScore, boolean rightAnswer) {
        // Every cell first flashes the correct or wrong colour. After 300 ms the first newScore
        // cells are repainted filled and the rest empty: with five cells and newScore 2, cells 0
        // and 1 are filled and cells 2 to 4 are empty.
        for (View pointView : pointViews) {
            pointView.setBackgroundColor(rightAnswer ? animationColorCorrect : animationColorWrong);
        }

        // The repaint is posted through questionLabel, so it is skipped if the views are already
        // unbound.
        if (questionLabel != null) {
            questionLabel.postDelayed(() -> {
                for (int i = 0; i < pointViews.length; i++) {
                    pointViews[i].setBackgroundColor(newScore > i ? progressColorFilled : progressColorEmpty);
                }
            }, 300L);
        }
    }

    // Helpers

    private SequenceWordsPoolViewModel wordsPoolViewModel() {
        return ((SequenceWordsPoolViewModel) getViewModel());
    }
}
