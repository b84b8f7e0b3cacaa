/*
 * Robolectric tests of the timed challenge sequence fs-s12c. startChallenge opens it the learner's
 * way, waits for its intro and taps Start. One test answers one question right and one wrong, then
 * checks the summary and the stored session, which should score 50 with per-question flags. The
 * other lets the main looper clock pass the time limit and checks for the failure message and the
 * absence of a Correction view.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.sequences.challenge.SequenceChallengeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SequenceChallengeTest {

    @Before
    public void startServer() throws Exception {
        // Every test starts StartDriver's server before anything else.
        StartDriver.startServer();
    }

    /**
     * The wait for the intro text makes sure the Start button tapped below belongs to the
     * challenge's own screen.
     */
    private static AbstractMainActivity startChallenge() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        SequenceDriver.open(main, "fs-s12c");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceChallengeFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Two questions, one minute: answer at least one right."));
        SequenceCards.tap(main, "Start");
        return main;
    }

    @Test
    public void oneRightAnswerOutOfTwoPassesTheChallengeAndScoresHalf() throws Exception {
        AbstractMainActivity main = startChallenge();
        SequenceCards.tapOnPage(main, "Between 0 and 5 °C");
        // The first answer moves the pager to the second question, which is at index 1.
        StartDriver.waitFor(() -> SequenceCards.pager(main).getCurrentItem() == 1);
        SequenceCards.tapOnPage(main, "On the counter until the evening");
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("1 / 2\nChallenge passed."));

        // After Continue, the lookup polls past any session for fs-s12c whose score isn't yet a
        // positive number.
        SequenceCards.tapOnPage(main, "Continue");
        // The session is written once the tracking stops.
        Map<String, Object> data = StartDriver.waitFor(() -> Session.allSessions(RealmManager.getDefaultRealm()).stream()
                .filter(session -> "fs-s12c".equals(session.getActivityId()))
                .map(session -> (Map<String, Object>) (ArchivableMap<Object>) session.getData())
                .filter(stored -> stored.get("score") instanceof Number && ((Number) stored.get("score")).doubleValue() > 0)
                .findFirst().orElse(null));
        // One right answer out of two gives 1 / 2 × 100 = 50.0. The 0.01 delta allows for
        // floating-point rounding.
        assertEquals(50.0, ((Number) data.get("score")).doubleValue(), 0.01);
        // The session list holds one map per question, in the order they were answered.
        List<Map<String, Object>> answers = (List<Map<String, Object>>) data.get("session");
        assertEquals(true, answers.get(0).get("right"));
        assertEquals(false, answers.get(1).get("right"));
    }

    @Test
    public void whenTheTimeRunsOutTheChallengeEndsFailedWithNoCorrection() throws Exception {
        AbstractMainActivity main = startChallenge();
        // This advances the main looper clock by 61 seconds, one second past the minute the intro
        // announces, so the timer fires without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("0 / 2\nNot this time: try again."));
        // withText returns null when no shown view carries the text, so the assertion checks that
        // no Correction view is on screen.
        assertNull(SequenceCards.withText(main.getWindow().getDecorView(), "Correction"));
    }
}
