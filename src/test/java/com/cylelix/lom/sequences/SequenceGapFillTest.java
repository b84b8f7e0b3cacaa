/*
 * Robolectric test of the gap-fill game sequence fs-s3. It opens the sequence, starts the game
 * from its introduction and gets the libGDX stage. It then catches one rocket per sentence, three
 * right words and one wrong, and waits each time for the caught rocket to leave the stage. Finally
 * it checks the score of 3 in the view model, the 3 / 4 conclusion and the points of the stored
 * session.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.sequences.gapFill.SequenceGapFillFragment;
import com.cylelix.lom.sequences.gapFill.game.GapFillGame;
import com.cylelix.lom.sequences.gapFill.game.GapFillRocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequenceGapFillTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void catchingThreeRightWordsAndOneWrongScoresThreeAndRecordsTheSession() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s3");
        SequenceGapFillFragment fragment = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceGapFillFragment
                ? (SequenceGapFillFragment) main.getCurrentFragment() : null);
        GameDriver.startFromIntroduction(fragment.getView());
        // The stage is awaited because the game creates it only after it has started.
        Stage stage = StartDriver.waitFor(() -> ((GapFillGame) fragment.getApplicationListener()).getStage());

        // Three right catches and one wrong one give the expected 3 out of 4.
        boolean[] moves = {true, false, true, true};
        for (boolean right : moves) {
            // The rocket tapped is one whose correctness matches this move.
            GapFillRocket caught = GameDriver.tap(stage, GapFillRocket.class, rocket -> rocket.isCorrect() == right);
            // The rockets leave, then the next sentence's rockets rise.
            StartDriver.waitFor(() -> GameDriver.onFrameThread(v -> caught.getStage() == null));
        }

        StartDriver.waitFor(() -> fragment.getConclusionIsDisplayed());
        assertEquals(3, fragment.getViewModel().getUserScore());
        // The conclusion text ends with the score over the number of sentences.
        StartDriver.waitFor(() -> StartDriver.texts(main).stream().anyMatch(text -> text.endsWith("3 / 4")));

        // Going back closes the sequence, and only then is the session read.
        main.onBackPressed();
        Session session = GameDriver.session(sequence.getUid());
        // One point per right word, so three.
        assertEquals(3, session.getPoints());
    }
}
