/*
 * Plays the training game sequence "fs-s12t" through its cards and checks what it stores. Before
 * each test the server is started. startGame opens the sequence, waits for the game fragment and
 * its intro text, and taps Start. Each test then picks one choice per situation and waits for the
 * pager position or card text that the choice produces. After the learner leaves the end card,
 * session() reads the stored session back from the default Realm. One test answers every situation
 * well and checks the win, score and answers; the other makes one bad choice and checks that the
 * game ends lost at once.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.sequences.trainingGame.SequenceTrainingGameFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SequenceTrainingGameTest {

    /**
     * Every test here opens "fs-s12t" through StartDriver, so the server is started before each
     * one rather than once for the class.
     */
    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    private static AbstractMainActivity startGame(AbstractMainActivity main) {
        SequenceDriver.open(main, "fs-s12t");
        // Both waits must pass before Start is tapped: the fragment alone may not yet show the
        // intro card that holds the button.
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceTrainingGameFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Three customers, three situations: keep them satisfied."));
        SequenceCards.tap(main, "Start");
        return main;
    }

    /** The session the game stored, once the learner leaves its end card, that won or lost. */
    private static Map<String, Object> session(boolean succeeded) {
        // Returns null while no stored "fs-s12t" session has a "success" value equal to the
        // outcome asked for, so waitFor keeps polling until the game has saved it.
        // Boolean.valueOf(succeeded).equals never matches a missing or non-Boolean "success", so
        // such sessions are passed over.
        return StartDriver.waitFor(() -> Session.allSessions(RealmManager.getDefaultRealm()).stream()
                .filter(session -> "fs-s12t".equals(session.getActivityId()))
                .map(session -> (Map<String, Object>) (ArchivableMap<Object>) session.getData())
                .filter(data -> Boolean.valueOf(succeeded).equals(data.get("success")))
                .findFirst().orElse(null));
    }

    @Test
    public void goodChoicesSatisfyEveryCustomerAndWinTheGame() throws Exception {
        AbstractMainActivity main = startGame(StartDriver.startToMain());
        SequenceCards.tapOnPage(main, "I check the allergen sheet before answering");
        StartDriver.waitFor(() -> SequenceCards.withText(SequenceCards.currentPage(main), "Satisfaction increased"));
        // The first situation has a comment, shown before the next situation.
        SequenceCards.tapOnPage(main, "Comment");
        SequenceCards.tapOnPage(main, "Always check the allergen sheet: a guess can make a customer ill.");
        SequenceCards.tapOnPage(main, "Continue");
        // Pager index 1 is the second situation; waiting for it makes sure the Continue tap was
        // handled before the next choice is looked for.
        StartDriver.waitFor(() -> SequenceCards.pager(main).getCurrentItem() == 1);
        SequenceCards.tapOnPage(main, "I offer another dish");
        SequenceCards.tapOnPage(main, "Continue");
        StartDriver.waitFor(() -> SequenceCards.pager(main).getCurrentItem() == 2);
        SequenceCards.tapOnPage(main, "I apologise and serve a new plate");
        SequenceCards.tapOnPage(main, "Finish");
        // The end card shows the points earned over the points possible, here 5 out of 6.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Every customer left satisfied.\n5 / 6"));

        SequenceCards.tapOnPage(main, "Continue");
        Map<String, Object> data = session(true);
        // The stored score is a percentage: 5 * 100.0 / 6 is about 83.33, checked to within 0.01.
        assertEquals(5 * 100.0 / 6, ((Number) data.get("score")).doubleValue(), 0.01);
        // One answer is recorded per situation, in play order, so index 1 holds the second
        // situation's choice.
        List<Map<String, Object>> answers = (List<Map<String, Object>>) data.get("session");
        assertEquals(3, answers.size());
        assertEquals("fs-g12t2", answers.get(1).get("question"));
        assertEquals(1, ((Number) answers.get(1).get("value")).intValue());
    }

    @Test
    public void aBadChoiceThatDropsTheSatisfactionBelowZeroEndsTheGameLost() throws Exception {
        AbstractMainActivity main = startGame(StartDriver.startToMain());
        SequenceCards.tapOnPage(main, "I say it probably doesn't");
        StartDriver.waitFor(() -> SequenceCards.withText(SequenceCards.currentPage(main), "Satisfaction decreased"));
        SequenceCards.tapOnPage(main, "Comment");
        SequenceCards.tapOnPage(main, "Continue");
        // The customer left: no second situation, the end card at once.
        StartDriver.waitFor(() -> SequenceCards.pager(main).getCurrentItem() == 3);
        // The end card shows negative points, -2 out of 6.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("The customers left unhappy.\n-2 / 6"));

        SequenceCards.tapOnPage(main, "Continue");
        Map<String, Object> data = session(false);
        // The stored score is 0.0, not a negative percentage, even though the card showed -2.
        assertEquals(0.0, ((Number) data.get("score")).doubleValue(), 0.01);
        // Only the one situation played was recorded.
        assertEquals(1, ((List<?>) data.get("session")).size());
        // Continuing from the lost end card leaves the game fragment.
        assertTrue(StartDriver.waitFor(() -> !(main.getCurrentFragment() instanceof SequenceTrainingGameFragment)));
    }
}
