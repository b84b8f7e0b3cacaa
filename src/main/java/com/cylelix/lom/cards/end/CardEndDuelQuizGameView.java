/*
 * End card of an answered duel. A duel result view placed above the continue button shows both
 * scores and the opponent's data from the duel quiz manager.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;
import android.view.ViewGroup;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.quizManager.QuizManagerDuel;
import com.cylelix.lom.sequences.quiz.result.QuizGameDuelResultView;

/**
 * End card of an answered duel: the learner's and the opponent's scores side by side.
 */
public class CardEndDuelQuizGameView extends CardEndQuizGameView {

    private final QuizGameDuelResultView resultView;

    public CardEndDuelQuizGameView(Context context) {
        super(context);
        resultView = new QuizGameDuelResultView(context);
        ViewGroup content = (ViewGroup) button.getParent();
        // Inserting at the button's index puts the result view just above it.
        content.addView(resultView, content.indexOfChild(button));
    }

    /**
     * Narrows the accepted manager to QuizManagerDuel, the type bind casts to.
     */
    public void configureWithQuizManager(QuizManagerDuel quizManager) {
        super.configureWithQuizManager(quizManager);
    }

    @Override
    public void bind(Sequence sequence) {
        super.bind(sequence);
        // quizManager must already be set, because super.bind reads it for the message.
        QuizManagerDuel duel = (QuizManagerDuel) quizManager;
        resultView.bind((SequenceQuiz) sequence, duel.getOpponentData(), duel.getScore(), duel.getOpponentScore());
    }
}
