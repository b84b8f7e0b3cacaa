/*
 * Plays the quiz sequences end to end and reads the results back from the server. One test wins a
 * solo quiz with three right answers and checks the timeline's layout, the result screen and the
 * recorded session. Another leaves the app right after an answer and comes back. A third lets a
 * timed question run out before answering. quizProgress asks the server for the current learner's
 * progress and picks out the activity whose id matches the sequence.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.GridView;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.sequences.quiz.result.QuizSoloResultFragment;
import com.cylelix.lom.wsTom.RetrofitProvider;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.http.GET;
import retrofit2.http.Path;

@RunWith(RobolectricTestRunner.class)
public class SequenceQuizTest {

    /**
     * Returns the whole progress answer as one JSONObject, whose "response" holds the "activities"
     * array that quizProgress searches.
     */
    interface ProgressWS {
        @GET("device/training/{trainingId}/progress/{learnerId}")
        Observable<JSONObject> progress(@Path("trainingId") String trainingId, @Path("learnerId") String learnerId);
    }

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void aSoloQuizWonToItsResultRecordsASessionWithItsScore() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("learner", "learning");
        SequenceDriver.open(main, "fs-s2");
        StartDriver.tapText(main, "Start");
        // Drawn, the timeline puts its target on the track's top row.
        ViewGroup timeline = StartDriver.waitFor(() -> main.findViewById(R.id.fragment_quiz_progress));
        // The top margin that centers the target on the cursor row is half the cursor layout
        // height minus half the target size; for example, 40/2 - 24/2 = 8 px.
        int top = main.getResources().getDimensionPixelSize(R.dimen.quiz_progress_cursor_layout_height) / 2
                - main.getResources().getDimensionPixelSize(R.dimen.quiz_progress_destination_size) / 2;
        // Drawing the window makes layout run; after that, the timeline's first child is expected
        // to have that margin.
        StartDriver.waitFor(() -> StartDriver.draw(main) != null && ((ViewGroup.MarginLayoutParams) timeline.getChildAt(0).getLayoutParams()).topMargin == top);
        QuizPlayer.answerRight(main, 3);
        // The progress column holds its target, its track and its rocket, and a dot at each step climbed.
        assertEquals(3 + 3, ((ViewGroup) main.findViewById(R.id.fragment_quiz_layout)).getChildCount());

        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof QuizSoloResultFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).stream().anyMatch(t -> t.endsWith("Score: 3 / 3")));
        // Closing the result sends the session that quizProgress then reads back.
        main.findViewById(R.id.card_end_button).performClick();

        JSONObject activity = StartDriver.waitFor(() -> quizProgress("fs-s2"));
        assertEquals(1, activity.getInt("sessionsCount"));
        // Here the score is the count of right answers, 3, not the percentage that the
        // multiple-choice test checks.
        assertEquals(3, activity.getInt("score"));
    }

    @Test
    public void aQuizLeftAndResumedRightAfterAnAnswerGoesOnToTheNextQuestion() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("colleague", "colleague");
        SequenceDriver.open(main, "fs-s2");
        StartDriver.tapText(main, "Start");
        QuizPlayer.answerRight(main, 1);
        // The activity is paused, stopped and resumed after the first answer. The two answers that
        // remain must still bring the score to 3 / 3.
        StartDriver.leaveAndComeBack(main);
        QuizPlayer.answerRight(main, 2);

        StartDriver.waitFor(() -> StartDriver.texts(main).stream().anyMatch(t -> t.endsWith("Score: 3 / 3")));
    }

    @Test
    public void aQuizAnsweredAfterItsTimeIsOutCountsNothing() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("colleague", "colleague");
        SequenceDriver.open(main, "fs-s11b");
        StartDriver.tapText(main, "Start");
        GridView grid = StartDriver.waitFor(() -> {
            GridView shown = main.findViewById(R.id.fragment_quiz_answers_gridview);
            return shown != null && shown.isShown() ? shown : null;
        });
        // The probe gives null rather than false until the text shows; waitFor treats both as not
        // yet.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Time's up!") ? true : null);
        // The first answer is tapped only after time is up, so the score stays 0 / 3.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof QuizSoloResultFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).stream().anyMatch(t -> t.endsWith("Score: 0 / 3")));
    }

    /** The learner's results on the quiz as the server computes them from the sessions it received. */
    static JSONObject quizProgress(String sequenceId) {
        AtomicReference<JSONObject> response = new AtomicReference<>();
        // The call runs asynchronously and its errors are dropped, so a failed call shows up only
        // as waitFor timing out. Every lookup uses the same training id.
        RetrofitProvider.INSTANCE.create(ProgressWS.class).progress("food-safety", Learner.currentLearner().getUid()).subscribe(response::set, e -> { });
        // If the activities array is missing, the loop below does not run and the method returns
        // null.
        JSONArray activities = StartDriver.waitFor(response::get).optJSONObject("response").optJSONArray("activities");
        for (int i = 0; activities != null && i < activities.length(); i++) {
            if (sequenceId.equals(activities.optJSONObject(i).optString("activityId"))) return activities.optJSONObject(i);
        }
        // Null while the sequence has no activity yet, which keeps the callers' waitFor polling.
        return null;
    }
}
