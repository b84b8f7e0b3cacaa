/*
 * QuizManagerDuel calls one of these on the main looper for each host answer, chosen by that
 * answer's "right" flag.
 */
package com.cylelix.lom.data.quizManager.listeners;

import com.cylelix.lom.data.quizManager.QuizManagerDuel;

/**
 * Also told of the opponent's answers, played back at the moments the opponent gave them.
 */
public interface QuizManagerDuelListener extends QuizManagerListener {

    void quizManagerOpponentDidChooseWrongAnswer(QuizManagerDuel aManager);

    void quizManagerOpponentDidChooseCorrectAnswer(QuizManagerDuel aManager);
}
