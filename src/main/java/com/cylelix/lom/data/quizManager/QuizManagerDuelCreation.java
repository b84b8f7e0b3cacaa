/*
 * Runs an ordinary quiz and keeps the chosen opponent, whose "guid" configureSession adds after
 * the base session fields.
 */
package com.cylelix.lom.data.quizManager;

import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.quizManager.listeners.QuizManagerListener;

import org.json.JSONObject;

/**
 * The quiz of a learner who challenges an opponent: its session, uploaded with the opponent's id,
 * is the duel the opponent receives.
 */
public class QuizManagerDuelCreation extends QuizManager {

    private final JSONObject opponentData;

    public QuizManagerDuelCreation(SequenceQuiz sequence, int questionsCount, long quizDuration, JSONObject opponentData, QuizManagerListener listener) {
        super(sequence, questionsCount, quizDuration, listener);
        this.opponentData = opponentData;
    }

    /**
     * The object passed at construction, as is.
     */
    public JSONObject getOpponentData() {
        return opponentData;
    }

    @Override
    public void configureSession(Session session) {
        super.configureSession(session);
        // Without opponent data the session gets no opponent id.
        if (opponentData != null) session.setOpponentId(opponentData.optString("guid"));
    }
}
