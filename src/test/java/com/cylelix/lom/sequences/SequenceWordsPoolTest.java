/*
 * Plays the words pool game "fs-s13b" by dragging the puck into a pool for each word shown. For
 * each planned move the test waits for the previous answer to be tracked and a word to be shown.
 * On the game's frame thread it then finds the puck and a pool whose category holds the word, or
 * one whose category does not. It checks the score after the conclusion shows, and the points
 * stored once back is pressed. wordsOf looks up a category's words in the sequence by the name on
 * the pool's label.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceWordsPool;
import com.cylelix.lom.data.model.impl.SequenceWordsPoolCategory;
import com.cylelix.lom.sequences.wordspool.SequenceWordsPoolFragment;
import com.cylelix.lom.sequences.wordspool.game.WordsPoolGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SequenceWordsPoolTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void pushingWordsIntoPoolsScoresUpToTheThresholdAndRecordsTheSession() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s13b");
        SequenceWordsPoolFragment fragment = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceWordsPoolFragment
                ? (SequenceWordsPoolFragment) main.getCurrentFragment() : null);
        GameDriver.startFromIntroduction(fragment.getView());
        WordsPoolGame game = (WordsPoolGame) fragment.getApplicationListener();
        // The stage exists only once the game has been created, so it is polled for.
        Stage stage = StartDriver.waitFor(game::getStage);
        // The R.id.question view shows the word the puck currently carries.
        TextView currentWord = main.findViewById(R.id.question);

        // Right (1), wrong (0), then right up to the threshold of 3.
        boolean[] moves = {true, false, true, true, true};
        for (int i = 0; i < moves.length; i++) {
            boolean right = moves[i];
            int answered = i;
            // Move i waits until exactly i answers are tracked and a word is shown, so no drag
            // starts before the previous one has been scored.
            StartDriver.waitFor(() -> fragment.getViewModel().getUserAnswersTrackingData().size() == answered
                    && currentWord.getText().length() > 0);
            String word = currentWord.getText().toString();
            GameDriver.onFrameThread(v -> {
                Image puck = null;
                Container<?> pool = null;
                for (Actor actor : stage.getActors()) {
                    // The puck is the stage's Image that is not the Background; if several match,
                    // the last one found is used.
                    if (actor instanceof Image && !(actor instanceof com.cylelix.lom.sequences.gdx.Background)) puck = (Image) actor;
                    // For a right move this picks a pool whose category lists the word, and for a
                    // wrong move one whose category does not. The last matching container is used.
                    if (actor instanceof Container && right == wordsOf(sequence, ((Label) ((Container<?>) actor).getActor()).getText().toString()).contains(word)) {
                        pool = (Container<?>) actor;
                    }
                }
                // Drags from the puck's centre, in its own coordinates, to the centre of the
                // chosen pool on the stage.
                GameDriver.drag(stage, puck, puck.getWidth() / 2, puck.getHeight() / 2, pool.getX() + pool.getWidth() / 2, pool.getY() + pool.getHeight() / 2);
                return true;
            });
        }

        StartDriver.waitFor(fragment::getConclusionIsDisplayed);
        // The five moves score 1, 0, 1, 2, 3. The game concludes on reaching 3, so the score stays
        // at 3.
        assertEquals(3, fragment.getViewModel().getUserScore());
        assertEquals(3, game.getScore());
        // The conclusion text shows the score over 5.
        StartDriver.waitFor(() -> StartDriver.texts(main).stream().anyMatch(text -> text.endsWith("3 / 5")));

        main.onBackPressed();
        assertEquals(3, GameDriver.session(sequence.getUid()).getPoints());
    }

    /**
     * Matches the category by exact name among the sorted categories. An unknown name returns an
     * empty list, so its contains is always false.
     */
    private static List<?> wordsOf(Sequence sequence, String categoryName) {
        for (SequenceWordsPoolCategory category : ((SequenceWordsPool) sequence).getSortedWordsPoolCategories()) {
            if (category.getName().equals(categoryName)) return (List<?>) category.getWords();
        }
        return List.of();
    }
}
