/*
 * Plays the words picker game "fs-s13c" by catching every falling word. The test opens the
 * sequence and starts the game from its introduction view. It steers the rocket under the lowest
 * falling word three times, each time waiting until one more answer is tracked. The expected score
 * is rebuilt from the tracked answers, because the words fall in a random order. It is then
 * compared with the view model's score, the shown "x / 2" text and the points stored in the
 * session after leaving with back.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.wordspicker.SequenceWordsPickerFragment;
import com.cylelix.lom.sequences.wordspicker.game.Word;
import com.cylelix.lom.sequences.wordspicker.game.WordsPickerGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SequenceWordsPickerTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void catchingEveryFallingWordScoresTheRightOnesLessTheWrongOne() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s13c");
        SequenceWordsPickerFragment fragment = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceWordsPickerFragment
                ? (SequenceWordsPickerFragment) main.getCurrentFragment() : null);
        GameDriver.startFromIntroduction(fragment.getView());
        WordsPickerGame game = (WordsPickerGame) fragment.getApplicationListener();
        // The libGDX stage exists only once the game has been created, so it is polled for instead
        // of read at once.
        Stage stage = StartDriver.waitFor(game::getStage);

        // Steers the rocket under each falling word in turn, as the side controls do.
        for (int caught = 0; caught < 3; caught++) {
            // Holds the loop counter in an effectively final copy so the lambda below can read it.
            int before = caught;
            // The scene is searched and the rocket is moved inside GameDriver.onFrameThread. The
            // lambda returns null while no word is on stage yet, which makes waitFor retry.
            StartDriver.waitFor(() -> GameDriver.onFrameThread(v -> {
                Word lowest = null;
                for (Actor actor : GameDriver.all(stage.getRoot())) {
                    // Only words with no running action are candidates. The one with the smallest
                    // y, the lowest on screen, is the next to land.
                    if (actor instanceof Word && actor.getActions().isEmpty() && (lowest == null || actor.getY() < lowest.getY())) lowest = (Word) actor;
                }
                if (lowest == null) return null;
                // Aims at the word's horizontal centre, its x plus half its width.
                game.onMoveTo(lowest.getX() + lowest.getWidth() / 2);
                return true;
            }));
            // Waiting for the answer count to pass its value from before this catch keeps the next
            // pass from aiming at the same word again.
            StartDriver.waitFor(() -> fragment.getViewModel().getUserAnswersTrackingData().size() > before);
        }

        StartDriver.waitFor(fragment::getConclusionIsDisplayed);
        // The words fall in a random order: a right one earns a point, the wrong one costs one
        // (never below zero).
        int expected = 0;
        for (Map<String, Object> answer : fragment.getViewModel().getUserAnswersTrackingData()) {
            // Example: right, wrong, right gives 1, 0, 1. Wrong, right, right gives 0 (it stays at
            // zero), 1, 2.
            expected = (Boolean) answer.get("right") ? expected + 1 : Math.max(expected - 1, 0);
        }
        assertEquals(expected, fragment.getViewModel().getUserScore());
        // The shown total is 2, so only two of the three words earn a point.
        String score = expected + " / 2";
        StartDriver.waitFor(() -> StartDriver.texts(main).stream().anyMatch(text -> text.endsWith(score)));

        // Leaving with back stores the session; its points must equal the score that was rebuilt
        // here.
        main.onBackPressed();
        assertEquals(expected, GameDriver.session(sequence.getUid()).getPoints());
    }
}
