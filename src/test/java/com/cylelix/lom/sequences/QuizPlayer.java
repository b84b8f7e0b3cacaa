package com.cylelix.lom.sequences;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/** Plays a quiz on screen as a learner does: taps a shown text, answers the questions. */
public final class QuizPlayer {

    private QuizPlayer() {
    }

    /** Taps the shown text, or the row holding it when the row takes the taps. */
    public static void tapText(Activity activity, String text) {
        View view = StartDriver.waitFor(() -> find(activity.getWindow().getDecorView(), text));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Once the countdown is over, taps the right answer of each question shown, count times. */
    static void answerRight(Activity activity, int count) throws Exception {
        Set<String> rightAnswers = rightAnswers();
        for (int answered = 0; answered < count; answered++) {
            GridView grid = StartDriver.waitFor(() -> {
                GridView shown = activity.findViewById(R.id.fragment_quiz_answers_gridview);
                return shown != null && shown.isShown() && shown.isEnabled() && shown.getAdapter() != null ? shown : null;
            });
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (rightAnswers.contains(((SequenceQuizAnswer) grid.getAdapter().getItem(i)).getCaption())) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    break;
                }
            }
            StartDriver.waitFor(() -> !grid.isEnabled());
        }
    }

    /** The first answer of each question of the sample quiz is the right one. */
    private static Set<String> rightAnswers() throws Exception {
        JSONArray questions = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/food-safety/database/en/quizHygiene.json")), StandardCharsets.UTF_8));
        Set<String> answers = new HashSet<>();
        for (int i = 0; i < questions.length(); i++) answers.add(questions.getJSONObject(i).getString("answer1"));
        return answers;
    }
}
