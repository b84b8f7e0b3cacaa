/*
 * Plays the multiple-choice sequence end to end under Robolectric against the test server. The
 * first test answers two questions, one with an error. It checks the correction list and detail,
 * the progress the server records, and that the detail is shown again after the screen is turned.
 * The second test checks that validating with an answer left unjudged reports an error and stays
 * on the first question. judge finds the answer page the question's inner pager currently shows
 * and taps its True or False button.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.sequences.mcq.SequenceMultipleChoiceQuizFragment;
import com.cylelix.lom.sequences.mcq.correction.detail.MultipleChoiceCorrectionDetailFragment;
import com.cylelix.lom.sequences.mcq.correction.list.MultipleChoiceCorrectionListFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SequenceMultipleChoiceTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void oneQuestionWithAnErrorOutOfTwoPassesWithHalfTheScoreAndItsCorrection() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("learner", "learning");
        SequenceDriver.open(main, "fs-s12m");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceMultipleChoiceQuizFragment);

        // "Which habits keep food safe?": hands washed (true), meat thawed on the counter (false).
        judge(main, "True");
        // Judges the second answer True where False is expected, which gives this question its one
        // error.
        judge(main, "True");
        SequenceCards.tapOnPage(main, "Validate");
        // Validation shows the error count on the question's page; Continue then moves to the next
        // card.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("1 error"));
        SequenceCards.tapOnPage(main, "Continue");
        StartDriver.waitFor(() -> SequenceCards.pager(main).getCurrentItem() == 1);
        // "Which foods go in the fridge?": opened milk (true), dry pasta (false).
        judge(main, "True");
        // Both answers are judged right, so this question reports no errors.
        judge(main, "False");
        SequenceCards.tapOnPage(main, "Validate");
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("No errors"));
        SequenceCards.tapOnPage(main, "Continue");

        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof MultipleChoiceCorrectionListFragment);
        // The list shows the score over both questions, 1 / 2, then each question's error count.
        StartDriver.waitFor(() -> StartDriver.texts(main).containsAll(List.of("1 / 2\nWell done.", "1 error", "No errors")));
        SequenceDriver.tap(StartDriver.findText(main.getWindow().getDecorView(), "Which habits keep food safe?"));
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof MultipleChoiceCorrectionDetailFragment);
        // The detail pairs the learner's True with the expected False for the answer judged wrong.
        StartDriver.waitFor(() -> StartDriver.texts(main).containsAll(List.of("Your answer: True", "Correct: False")));

        // The session is sent as the quiz closes: one point, half the questions right.
        JSONObject activity = StartDriver.waitFor(() -> SequenceQuizTest.quizProgress("fs-s12m"));
        // One session; one question right out of two gives a score of 50.0 and one point.
        assertEquals(1, activity.getInt("sessionsCount"));
        assertEquals(50.0, activity.getDouble("score"), 0.01);
        assertEquals(1, activity.getInt("totalPoints"));

        // Turned, the screen is made again with the same correction.
        AbstractMainActivity turned = StartDriver.turn(main);
        // The recreated activity is a new object, so the waits read from turned, not from main.
        StartDriver.waitFor(() -> turned.getCurrentFragment() instanceof MultipleChoiceCorrectionDetailFragment);
        StartDriver.waitFor(() -> StartDriver.texts(turned).containsAll(List.of("Your answer: True", "Correct: False")));
    }

    @Test
    public void answersLeftUnjudgedCountAsErrors() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("colleague", "colleague");
        SequenceDriver.open(main, "fs-s12m");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceMultipleChoiceQuizFragment);
        judge(main, "True");
        SequenceCards.tapOnPage(main, "Validate");
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("1 error"));
        // Only the first answer was judged, yet validating reports one error and leaves the pager
        // on the first question.
        assertTrue(SequenceCards.pager(main).getCurrentItem() == 0);
    }

    /** Judges the answer the question's pager shows true or false. */
    private static void judge(AbstractMainActivity main, String choice) {
        // Waits until the current question page, its answers pager and the holder for the pager's
        // current item all exist. The first child of a ViewPager2 is its inner RecyclerView.
        View page = StartDriver.waitFor(() -> {
            View question = SequenceCards.currentPage(main);
            ViewPager2 answers = question == null ? null : question.findViewById(R.id.pager);
            RecyclerView.ViewHolder holder = answers == null ? null : ((RecyclerView) answers.getChildAt(0)).findViewHolderForAdapterPosition(answers.getCurrentItem());
            return holder == null ? null : holder.itemView;
        });
        // The choice button may appear after its page does, so the test waits for it as well.
        StartDriver.waitFor(() -> SequenceCards.withText(page, choice)).performClick();
    }
}
