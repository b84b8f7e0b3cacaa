/*
 * Tracks one challenge run on top of SequenceViewModel. processUserAnswer records each answer,
 * raises the score on right ones and adds a tracking map. initChallenge resets the run but keeps
 * the questions. configureSessionData writes the score, the perfect flag and the points into the
 * session, and keeps the sequence's best percentage.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.cards.question.CardQuestionView;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.SequenceChallenge;
import com.cylelix.lom.data.model.impl.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A challenge's run: the questions drawn, the answer given to each, and the score (one point a
 * right answer), a success once it reaches the sequence's threshold.
 */
public class SequenceChallengeViewModel extends SequenceViewModel {

    /**
     * initChallenge never clears this list, so a retry reuses the same questions.
     */
    private final List<Card> questions = new ArrayList<>();
    private final List<BlockInterface> answers = new ArrayList<>();

    public List<Card> getQuestions() {
        return questions;
    }

    /** The answers given, in the order of the questions answered. */
    public List<BlockInterface> getAnswers() {
        return answers;
    }

    /** A new run of the same questions: no answer and no point yet. */
    public void initChallenge() {
        answers.clear();
        // The inherited tracking list is cleared along with the answers, so a retry does not carry
        // old tracked answers into the session.
        getUserAnswersTrackingData().clear();
        userScore = 0;
    }

    public void processUserAnswer(CardQuestionView.UserDidAnswerEvent event) {
        answers.add(event.userAnswer);
        // Only right answers add a point. A wrong answer is still recorded in both lists.
        if (event.userAnswer.isRight()) userScore++;
        Map<String, Object> answer = new HashMap<>();
        answer.put(Session.SESSION_ANSWERS_QUESTION_KEY, event.card.getUid());
        answer.put(Session.SESSION_ANSWERS_RIGHT_KEY, event.userAnswer.isRight());
        getUserAnswersTrackingData().add(answer);
    }

    /** The score in percent of the questions asked. */
    public double getScorePercentage() {
        int count = ((SequenceChallenge) sequence).getQuestionsCount();
        // The denominator is the sequence's question count, not the number of answers given. With
        // 7 right out of 10, this gives 70.0. A count of 0 gives 0.
        return count == 0 ? 0 : userScore * 100.0 / count;
    }

    public boolean hasSucceeded() {
        return userScore >= ((SequenceChallenge) sequence).getSuccessThreshold();
    }

    public boolean isPerfect() {
        // Perfect means every one of the sequence's questions was answered right. It needs all of
        // them answered, not just all answers right.
        return userScore == ((SequenceChallenge) sequence).getQuestionsCount();
    }

    @Override
    protected void configureSessionData(Session session, Map<String, Object> data) {
        data.put(Session.SESSION_SCORE_SERVER_KEY, getScorePercentage());
        data.put(Session.SESSION_PERFECT_SERVER_KEY, isPerfect());
        // The session gets the raw number of points, while the data gets the percentage.
        session.setPoints(userScore);
        session.setProgress(100);
        // The stored score only ever rises. A run at 60 after an earlier 80 keeps 80.
        sequence.setUserScore(Math.max(sequence.getUserScore(), getScorePercentage()));
        // Success is only ever set, never cleared, so one successful run stays recorded.
        if (hasSucceeded()) sequence.setSucceeded(true);
    }
}
