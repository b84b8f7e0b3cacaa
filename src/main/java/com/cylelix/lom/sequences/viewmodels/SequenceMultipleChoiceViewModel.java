/*
 * Tracks a multiple choice run: the learner's choices and error count for each question, keyed by
 * the question's uid. processUserAnswer saves them, updates the question's Realm record inside a
 * transaction, and passes a tracking map to the inherited processUserAnswer. Percentages and the
 * perfect flag are measured against the questions list, which getQuestions returns as the field
 * itself.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.cards.mcq.CardMcqQuestionView;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardMultipleChoiceQuestion;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoice;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.realm.RealmManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A multiple choice quiz's run: the questions drawn, the learner's choices and errors for each,
 * and the score (one point a question answered with no error), a success once it reaches the
 * sequence's threshold.
 */
public class SequenceMultipleChoiceViewModel extends SequenceViewModel {

    private final List<Card> questions = new ArrayList<>();
    /**
     * Both maps are keyed by question uid, so answering the same question again replaces its
     * earlier entry.
     */
    private final Map<String, Boolean[]> choices = new HashMap<>();
    private final Map<String, Integer> errors = new HashMap<>();

    public List<Card> getQuestions() {
        return questions;
    }

    /** The learner's choices for the question's answers, null where none was given. */
    public Boolean[] getChoices(Card question) {
        return choices.get(question.getUid());
    }

    public int getErrors(Card question) {
        // A question with no recorded answer reports 0 errors.
        return errors.containsKey(question.getUid()) ? errors.get(question.getUid()) : 0;
    }

    /** Records the answer; the question keeps how often it was asked and whether it was last answered right. */
    public void processUserAnswer(CardMcqQuestionView.UserDidAnswerEvent event) {
        CardMultipleChoiceQuestion question = event.card;
        // An answer is right only when it has no error at all. One wrong choice makes it wrong.
        boolean right = event.errors == 0;
        choices.put(question.getUid(), event.choices);
        errors.put(question.getUid(), event.errors);
        Realm realm = RealmManager.getDefaultRealm();
        // Both Realm changes happen in one transaction, which a Realm-managed object needs for
        // writes. A throw between begin and commit leaves the transaction open.
        realm.beginTransaction();
        question.setPresentedCount(question.getPresentedCount() + 1);
        question.setRightAnswered(right);
        realm.commitTransaction();
        Map<String, Object> answer = new HashMap<>();
        answer.put(Session.SESSION_ANSWERS_QUESTION_KEY, question.getUid());
        answer.put(Session.SESSION_ANSWERS_RIGHT_KEY, right);
        // The map and the right flag go to the inherited overload, which the class's own userScore
        // relies on.
        processUserAnswer(answer, right);
    }

    /** The score in percent of the questions asked. */
    public double getScorePercentage() {
        // Measured against the size of the questions list. With 3 right out of 4, this gives 75.0.
        // An empty list gives 0.
        return questions.isEmpty() ? 0 : userScore * 100.0 / questions.size();
    }

    public boolean hasSucceeded() {
        return userScore >= ((SequenceMultipleChoice) sequence).getSuccessThreshold();
    }

    public boolean isPerfect() {
        // An empty questions list with a score of 0 counts as perfect.
        return userScore == questions.size();
    }

    @Override
    protected void configureSessionData(Session session, Map<String, Object> data) {
        data.put(Session.SESSION_SCORE_SERVER_KEY, getScorePercentage());
        data.put(Session.SESSION_PERFECT_SERVER_KEY, isPerfect());
        // Keeps the better of the stored score and this run's percentage. Success is only ever
        // set, never cleared.
        sequence.setUserScore(Math.max(sequence.getUserScore(), getScorePercentage()));
        if (hasSucceeded()) sequence.setSucceeded(true);
    }
}
