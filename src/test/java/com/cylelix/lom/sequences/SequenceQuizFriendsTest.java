/*
 * Challenges an opponent found through the search box rather than the default list, and plays the
 * duel with three right answers. It then uses the sent duel to remind that opponent twice,
 * expecting the server's refusal message on the second reminder.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.sequences.quiz.message.QuizMessageFragment;
import com.cylelix.lom.sequences.quiz.result.QuizResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequenceQuizFriendsTest {

    @Test
    public void aLearnerFoundByNameIsChallengedThenRemindedOnceOfTheDuel() throws Exception {
        StartDriver.startServer();
        AbstractMainActivity main = StartDriver.loginToMain("learner", "learning");
        SequenceDriver.open(main, "fs-s11a");
        StartDriver.tapText(main, "Choose an opponent");
        StartDriver.tapText(main, "Search an opponent");
        // waitFor hands back the search field once it exists, and the query text is typed straight
        // into it.
        StartDriver.<EditText>waitFor(() -> main.findViewById(R.id.search_edit_text)).setText("emma");
        StartDriver.waitFor(() -> StartDriver.findText(main.getWindow().getDecorView(), "Emma Roux"));
        // A learner shown in the default list must be gone once the search result shows, proving
        // the list was filtered.
        assertFalse(StartDriver.texts(main).contains("Ben Durand"));
        StartDriver.tapText(main, "Emma Roux");
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        QuizPlayer.answerRight(main, 3);
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof QuizMessageFragment);
        StartDriver.tapText(main, "Continue");
        // Waiting until no session is pending means the duel is uploaded before it is reopened
        // from the duels list for the reminders.
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof QuizResultFragment && !SessionDataManager.INSTANCE.hasPendingSessions());
        // The end button leaves the result for the duels list, where the sent duel can be tapped.
        main.findViewById(R.id.card_end_button).performClick();

        // Back in the duels, the sent duel offers to remind Emma; the server refuses a second reminder.
        StartDriver.tapText(main, "Emma Roux");
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        StartDriver.tapText(main, "Emma Roux");
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        // Two tap-and-confirm rounds on the same opponent give one reminder accepted and one
        // refused.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("You have already reminded this opponent."));
    }
}
