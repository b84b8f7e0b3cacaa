/*
 * Drives a quiz screen the way a learner would, tapping the right answer to each question in turn.
 * The right captions come from the sample quiz's JSON asset, read from disk once per call. For
 * each question, answerRight waits until the answers grid accepts taps, clicks the item whose
 * caption is in that set, then waits for the grid to disable before starting the next round.
 */
package com.cylelix.lom.sequences;

import android.app.Activity;
import android.widget.GridView;

import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/** Plays a quiz on screen as a learner does: answers the questions. */
public final class QuizPlayer {

    private QuizPlayer() {
    }

    /** Once the countdown is over, taps the right answer of each question shown, count times. */
    static void answerRight(Activity activity, int count) throws Exception {
        // The path is relative, so it resolves against the working directory. The tests must
        // therefore run from the module folder that holds src/main/assets.
        Set<String> rightAnswers = rightAnswers();
        for (int answered = 0; answered < count; answered++) {
            GridView grid = StartDriver.waitFor(() -> {
                GridView shown = activity.findViewById(R.id.fragment_quiz_answers_gridview);
                // The lambda yields null until the grid is shown, enabled and has an adapter, so
                // waitFor keeps polling. Requiring it to be enabled is what skips the countdown.
                return shown != null && shown.isShown() && shown.isEnabled() && shown.getAdapter() != null ? shown : null;
            });
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Only the first item whose caption is in the set gets clicked, because the loop
                // breaks straight after it.
                if (rightAnswers.contains(((SequenceQuizAnswer) grid.getAdapter().getItem(i)).getCaption())) {
                    // The child index is used as the adapter position. That holds only while the
                    // grid's children start at position 0.
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    break;
                }
            }
            // Waiting for the grid to disable confirms the tap was taken, so the next round won't
            // read the same question's grid again.
            StartDriver.waitFor(() -> !grid.isEnabled());
        }
    }

    /** The first answer of each question of the sample quiz is the right one. */
    private static Set<String> rightAnswers() throws Exception {
        JSONArray questions = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/food-safety/database/en/quizHygiene.json")), StandardCharsets.UTF_8));
        Set<String> answers = new HashSet<>();
        // One caption per question, taken from the field answer1. Duplicate captions collapse in
        // the set.
        for (int i = 0; i < questions.length(); i++) answers.add(questions.getJSONObject(i).getString("answer1"));
        return answers;
    }
}
