/*
 * Plays a two-question skill assessment and checks each result it produces: the per-skill scores
 * shown best first, and the total score and recommended trainings saved as the previous result. It
 * also checks the uploaded session as Trainings.refreshProgress reports it, and where the
 * confirmation dialog's OK button leads.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.skillAssessment.SequenceSkillAssessmentFragment;
import com.cylelix.lom.trainingDetail.TrainingDetailFragment;
import com.cylelix.lom.wsTom.services.api.Trainings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SequenceSkillAssessmentTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void theAnswersScoreEachSkillThenTheUploadedSessionRefreshesTheTrainings() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("learner", "learning");
        Sequence sequence = SequenceDriver.open(main, "fs-s12s");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceSkillAssessmentFragment);
        SequenceCards.tap(main, "Start");
        SequenceCards.tapOnPage(main, "On the top shelf");
        // Answering moves the pager on; waiting for page 1 keeps the second tap on the second
        // question.
        StartDriver.waitFor(() -> SequenceCards.pager(main).getCurrentItem() == 1);
        SequenceCards.tapOnPage(main, "Before and after handling food");
        // storing food 0 of 3 points, hand hygiene 2 of 2: an average of 50%, the best skill first
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Keep practising"));
        // Texts come in display order, so the six entries starting at the first skill name give
        // both skills with their percentage and advice.
        List<String> texts = StartDriver.texts(main);
        assertEquals(List.of("Hand hygiene", "100%", "Your hands stay clean.", "Storing food", "0%", "Review where each food goes in the fridge."),
                texts.subList(texts.indexOf("Hand hygiene"), texts.indexOf("Hand hygiene") + 6));

        SequenceCards.tapOnPage(main, "Continue");
        // Polls the latest dialog until it is showing the up-to-date message, and keeps that
        // dialog for the OK tap at the end.
        Dialog done = StartDriver.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing()
                    && SequenceCards.withText(latest.getWindow().getDecorView(), "Your recommendations are up to date.") != null ? latest : null;
        });
        Map<String, Object> result = (ArchivableMap<Object>) sequence.getPreviousResult();
        // The skill percentages 0 and 100 average to 50.0, compared to within 0.01.
        assertEquals(50.0, ((Number) result.get("totalScore")).doubleValue(), 0.01);
        assertEquals(List.of("customer-service"), result.get("trainings"));
        AtomicReference<JSONObject> progress = new AtomicReference<>();
        Trainings.refreshProgress(sequence.getTraining()).subscribe(progress::set);
        JSONArray activities = StartDriver.waitFor(progress::get).getJSONArray("activities");
        JSONObject session = null;
        // The loop keeps the last activity whose id equals the sequence's uid; if none matches,
        // session stays null.
        for (int i = 0; i < activities.length(); i++) {
            if (sequence.getUid().equals(activities.getJSONObject(i).getString("activityId"))) session = activities.getJSONObject(i);
        }
        assertEquals(1, session.getInt("sessionsCount"));
        // The server reports one session for the assessment, with full progress.
        assertEquals(100, session.getDouble("progress"), 0.01);

        // the training is not completed yet: OK goes back to its detail (a completed one shows the catalogue)
        done.findViewById(R.id.core_dialog_positive).performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment);
    }
}
