/*
 * Runs a quiz duel between two accounts on one local server. The first account picks an opponent,
 * answers three questions right and waits until no session is pending upload. The second account
 * then signs in, accepts the duel from the first and answers one right. Its duel result must show
 * a loss of one to three.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertTrue;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.sequences.quiz.message.QuizMessageFragment;
import com.cylelix.lom.sequences.quiz.result.QuizDuelResultFragment;
import com.cylelix.lom.sequences.quiz.result.QuizResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequenceQuizDuelTest {

    @Test
    public void aDuelCreatedByALearnerThenAnsweredByTheOpponentShowsBothScores() throws Exception {
        StartDriver.startServer();
        AbstractMainActivity learner = StartDriver.loginToMain("learner", "learning");
        SequenceDriver.open(learner, "fs-s11a");
        StartDriver.tapText(learner, "Choose an opponent");
        StartDriver.tapText(learner, "Ben Durand");
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        QuizPlayer.answerRight(learner, 3);
        StartDriver.waitFor(() -> learner.getCurrentFragment() instanceof QuizMessageFragment);
        StartDriver.tapText(learner, "Continue");
        // Waiting until no session is pending means the first account's duel has been sent before
        // the second account signs in to answer it.
        StartDriver.waitFor(() -> learner.getCurrentFragment() instanceof QuizResultFragment && !SessionDataManager.INSTANCE.hasPendingSessions());
        assertTrue(StartDriver.texts(learner).stream().anyMatch(t -> t.contains("Your duel was sent to Ben Durand.")));

        AbstractMainActivity colleague = StartDriver.loginToMain("colleague", "colleague");
        SequenceDriver.open(colleague, "fs-s11a");
        StartDriver.tapText(colleague, "Anna Martin");
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        // Only one of the three questions is answered right by the opponent.
        QuizPlayer.answerRight(colleague, 1);
        StartDriver.waitFor(() -> colleague.getCurrentFragment() instanceof QuizDuelResultFragment);
        // The second account's own score comes first in the result text: one right against three.
        StartDriver.waitFor(() -> StartDriver.texts(colleague).contains("You lost\n1 - 3"));
    }
}
