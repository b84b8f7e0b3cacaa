/*
 * Callbacks a QuizManager makes on the main looper: a timer update every tick, the end when the
 * time runs out, and one call per accepted answer.
 */
package com.cylelix.lom.data.quizManager.listeners;

import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.quizManager.QuizManager;

/**
 * Told by a QuizManager of the time left, of each answer the learner gives and of the end of the
 * time.
 */
public interface QuizManagerListener {

    /**
     * Milliseconds left, 0 on the last tick.
     */
    void quizManagerDidUpdateTimer(QuizManager aManager, long remainingTime);

    /**
     * Sent after stopChallenge, so isChallengeOver is already true.
     */
    void quizManagerDidFinishChallenge(QuizManager aManager);

    /**
     * Called after the score has changed, and after the quiz has stopped if the score reached the
     * questions count.
     */
    void quizManagerUserDidChooseWrongAnswerForQuestion(QuizManager aManager, SequenceQuizAnswer anAnswer, SequenceQuizQuestion aQuestion);

    void quizManagerUserDidChooseCorrectAnswerForQuestion(QuizManager aManager, SequenceQuizAnswer anAnswer, SequenceQuizQuestion aQuestion);
}
