/*
 * Runs a words-picker sequence on screen: it builds the WordsPickerGame at creation, embeds its
 * view, and on every resume resets the view model, regenerates the levels and shows the
 * introduction. Finishing the introduction starts tracking and the first level. Each answer the
 * game reports is recorded in the view model and sounded, and each finished level starts the next
 * until the last shows the end card. That end card sets the conclusion flag, which decides whether
 * leaving saves or cancels the tracking.
 */
package com.cylelix.lom.sequences.wordspicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.SequenceGdxFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndGameView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceWordsPicker;
import com.cylelix.lom.data.model.impl.SequenceWordsPickerLevel;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.viewmodels.SequenceWordsPickerViewModel;
import com.cylelix.lom.sequences.wordspicker.game.WordsPickerGame;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts WordsPickerGame as the other game fragments host theirs: the introduction, then each
 * level (its introduction above the falling words), then the end card with the view model's score.
 */
public class SequenceWordsPickerFragment extends SequenceGdxFragment implements SequenceIntroductionView.Listener, WordsPickerGame.Listener {

    protected FrameLayout cardSupportFrameLayout;
    protected ViewGroup gameContainer;
    protected TextView levelIntroductionLabel;

    private WordsPickerGame game;
    /**
     * Regenerated on every resume; the level positions the game reports index into this list.
     */
    private List<SequenceWordsPickerLevel> levels;

    public static SequenceWordsPickerFragment newInstance(Sequence sequence) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_SEQUENCE_UID, sequence.getUid());
        arguments.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        SequenceWordsPickerFragment fragment = new SequenceWordsPickerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which the game needs for sequence and trainingUid; the game
        // is created once per fragment instance.
        game = new WordsPickerGame(AssetsManager.Companion.forID(trainingUid), sequenceWordsPicker(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        cardSupportFrameLayout = view.findViewById(R.id.card_support_layout);
        gameContainer = view.findViewById(R.id.gameContainer);
        levelIntroductionLabel = view.findViewById(R.id.question);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The game's rendering view is created here, after onCreateView has found the container.
        gameContainer.addView(initializeForView(game));
        // The back key is not caught by the game, so the screen's own back handling still applies.
        input.setCatchBackKey(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SequenceWordsPickerViewModel) getViewModel()).initialize();
        levels = sequenceWordsPicker().generateLevels();
        sequenceIntroView.configureWithWordsPicker(sequenceWordsPicker());
        // The introduction view is kept between resumes and added only when it has no parent,
        // since Android throws when adding a view that already has one.
        if (sequenceIntroView.getParent() == null) {
            cardSupportFrameLayout.addView(sequenceIntroView);
        }
        sequenceIntroView.setListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_words_picker;
    }

    @Override
    protected void configureStyle() {
        levelIntroductionLabel.setBackgroundColor(styleManager.colorForKey("sequence.wordsPicker.status.background"));
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceWordsPicker";
    }

    @Override
    public void sendSessionBeforeExiting() {
        // Only a play that reached the end card is stopped; a live sequence stops without saving
        // and syncs the live session, and an unfinished play is cancelled.
        if (getConclusionIsDisplayed()) {
            getViewModel().stopTracking(!sequence.isLiveEnabled());
            if (sequence.isLiveEnabled()) LiveSessionUtils.syncLiveSession(getContext());
        } else {
            getViewModel().cancelTracking();
        }
    }

    @Override
    public void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction) {
        cardSupportFrameLayout.removeView(sequenceIntroduction);
        // Tracking starts only here, so time spent on the introduction is not counted.
        getViewModel().startTracking();
        startLevel(0);
    }

    private void startLevel(int position) {
        // position must be inside levels; levelCompleted passes the next index only while one
        // remains.
        SequenceWordsPickerLevel level = levels.get(position);
        levelIntroductionLabel.setText(level.getIntroduction());
        // The position goes to the game, and the callbacks below read it back through
        // getLevelPosition to find the level.
        game.loadLevel(level, position);
        game.startLevel();
    }

    @Override
    public void userDidSelectAnswer(WordsPickerGame game, String word, boolean correct) {
        Map<String, Object> answer = new HashMap<>();
        // Each answer holds the level's uid, the word and whether it was right; processUserAnswer
        // appends it and applies the words picker's scoring.
        answer.put("question", levels.get(game.getLevelPosition()).getUid());
        answer.put("answer", word);
        answer.put("right", correct);
        getViewModel().processUserAnswer(answer, correct);
        SoundEffectManager.sharedInstance().playSound(correct ? SoundEffectManager.SoundEffect.RightAnswer : SoundEffectManager.SoundEffect.WrongAnswer);
    }

    @Override
    public void levelCompleted(WordsPickerGame game) {
        // With three levels, finishing positions 0 and 1 starts the next level; finishing position
        // 2 shows the end card.
        if (game.getLevelPosition() + 1 < levels.size()) {
            startLevel(game.getLevelPosition() + 1);
        } else if (getView() != null) {
            CardEndGameView endGameView = new CardEndGameView(requireContext());
            endGameView.bind(sequence);
            endGameView.configureWithViewModel(getViewModel());
            // The end card gets the success threshold, the total of correct words and the view
            // model's score.
            endGameView.configureWithResult(sequenceWordsPicker().getSuccessThreshold(), sequenceWordsPicker().getTotalCorrectWordsCount(), getViewModel().getUserScore());
            cardSupportFrameLayout.addView(endGameView);
            // From now on, leaving the screen stops the tracking, saving unless live, instead of
            // cancelling it.
            setConclusionIsDisplayed(true);
        }
    }

    private SequenceWordsPicker sequenceWordsPicker() {
        return (SequenceWordsPicker) sequence;
    }
}
