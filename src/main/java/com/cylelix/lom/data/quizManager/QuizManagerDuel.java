/*
 * Extends the quiz with a playback of the host's answers, taken from the data.duelData.host block
 * of duelData. startChallenge runs the ordinary start, then schedules one opponent callback per
 * host answer on the shared main-looper handler, each tagged with opponentToken. stopOpponentTimer
 * cancels just those callbacks, and configureSession adds the duel id after the base fields.
 */
package com.cylelix.lom.data.quizManager;

import android.os.SystemClock;

import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.quizManager.listeners.QuizManagerDuelListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The quiz of a learner who answers a duel: the host's answers are played back at the times the
 * host gave them, and the session, uploaded with the duel's id, closes the duel.
 */
public class QuizManagerDuel extends QuizManager {

    private final JSONObject duelData;
    private final JSONObject hostData;
    /**
     * Tag for the playback callbacks, so they can be removed without touching the quiz timer.
     */
    private final Object opponentToken = new Object();

    public QuizManagerDuel(JSONObject duelData, SequenceQuiz sequence, int questionsCount, long quizDuration, QuizManagerDuelListener listener) {
        super(sequence, questionsCount, quizDuration, listener);
        this.duelData = duelData;
        // duelData must hold the data, duelData and host objects in turn; optJSONObject gives null
        // for a missing level, and the next call on it then fails.
        this.hostData = duelData.optJSONObject("data").optJSONObject("duelData").optJSONObject("host");
    }

    @Override
    public void startChallenge() {
        super.startChallenge();
        JSONArray answers = hostData.optJSONArray("answers");
        // postAtTime counts in uptimeMillis, so the times are laid from this base: a host answer
        // at 4200 ms fires 4.2 s after the start.
        long start = SystemClock.uptimeMillis();
        // No answers array means no playback.
        for (int i = 0; answers != null && i < answers.length(); i++) {
            JSONObject answer = answers.optJSONObject(i);
            // An answer without "right" plays back as wrong.
            boolean right = answer.optBoolean("right");
            handler.postAtTime(() -> {
                if (right) {
                    ((QuizManagerDuelListener) listener).quizManagerOpponentDidChooseCorrectAnswer(this);
                } else {
                    ((QuizManagerDuelListener) listener).quizManagerOpponentDidChooseWrongAnswer(this);
                }
            }, opponentToken, start + answer.optLong(ANSWER_TIME_KEY));
        }
    }

    /**
     * stopChallenge does not call this, so the playback goes on after this learner's quiz ends
     * until this is called.
     */
    public void stopOpponentTimer() {
        handler.removeCallbacksAndMessages(opponentToken);
    }

    /**
     * The duel's host, who is this learner's opponent.
     */
    public JSONObject getOpponentData() {
        return duelData.optJSONObject("opponent");
    }

    public int getOpponentScore() {
        // 0 when the host has no score.
        return hostData.optInt("score");
    }

    @Override
    public void configureSession(Session session) {
        super.configureSession(session);
        // The duel's "id" becomes the host session id, tying this session to the host's.
        session.setHostSessionId(duelData.optString("id"));
    }
}
