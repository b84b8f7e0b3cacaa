/*
 * Keeps a survey's answers keyed by page and, when the saved session is built, writes them to its
 * data in page order, marks every card as displayed and sets progress to 100.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Session;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * A survey's answers, one a page (question uid, value and answer type, the value null when the
 * card is left unanswered); sent, they make its session and complete the survey.
 */
public class SequenceSurveyViewModel extends SequenceViewModel {

    /**
     * A TreeMap keeps the pages in index order, so the answers list follows page order whatever
     * order the pages were filled in.
     */
    private final Map<Integer, Map<String, Object>> surveyAnswers = new TreeMap<>();

    public void initialize() {
        surveyAnswers.clear();
    }

    public Map<Integer, Map<String, Object>> getSurveyAnswers() {
        return surveyAnswers;
    }

    @Override
    protected void configureSessionData(Session session, Map<String, Object> data) {
        data.put("answers", new ArrayList<>(surveyAnswers.values()));
        for (Card card : sequence.getCards()) card.markAsDisplayed();
        session.setProgress(100);
    }
}
