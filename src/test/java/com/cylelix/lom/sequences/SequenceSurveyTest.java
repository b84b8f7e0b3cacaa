/*
 * Answers a three-question survey (a slider, a choice and an open question) and checks that the
 * summary pairs each question with its answer. It then confirms and checks the answers stored in
 * the session data, and that the sequence is completed. release sends a touch down and up at one x
 * position to set the segmented slider.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.survey.SequenceSurveyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SequenceSurveyTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void theAnswersGivenAreShownAtTheEndAndSentOnceConfirmed() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s5");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceSurveyFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("There are no wrong answers: tell us how you work today."));
        SequenceCards.tap(main, "Start");

        View slider = SequenceCards.currentPage(main).findViewById(R.id.segmented_seekbar);
        // The slider has no width until it is laid out, and release needs that width to touch its
        // last pixel.
        StartDriver.waitFor(() -> slider.getWidth() > 0);
        // Touching at width - 1 picks the last segment, which the summary shows as Every day and
        // the session stores as value 2.
        release(slider, slider.getWidth() - 1);
        SequenceCards.next(main);
        SequenceCards.tapOnPage(main, "I don't know");
        SequenceCards.next(main);

        // the open question needs an answer before the survey goes on
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("What would help you most in the kitchen?"));
        // The next button is checked while the open text is still empty, so it must stay hidden.
        assertFalse(main.findViewById(R.id.next_button).isShown());
        EditText openText = SequenceCards.currentPage(main).findViewById(R.id.open_text);
        openText.setText("Colour-coded boards");
        SequenceCards.next(main);

        List<String> texts = StartDriver.waitFor(() -> StartDriver.texts(main).contains("Thank you!") ? StartDriver.texts(main) : null);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("How often do you check the fridge temperature?: Every day")
                && t.contains("Do you label food with the date you opened it?: I don't know")
                && t.contains("What would help you most in the kitchen?: Colour-coded boards")));

        SequenceCards.tap(main, "Continue");
        // The answers reach the session data only once the dialog is confirmed.
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        List<Map<String, Object>> answers = (List<Map<String, Object>>) SequenceCards.sessionData("fs-s5").get("answers");
        assertEquals(3, answers.size());
        assertEquals(2, ((Number) answers.get(0).get("value")).intValue());
        assertNull(answers.get(1).get("value"));
        assertEquals("Colour-coded boards", answers.get(2).get("value"));
        assertTrue(sequence.isCompleted());
    }

    private static void release(View view, float x) {
        // Both events share one down time, and the up comes 50 ms later at the same point (x, 5),
        // so the slider gets a tap with no movement.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
