/*
 * Base for quiz question cards: it exposes the card as a CardQuiz and defines the event that
 * answer views post when the user picks an answer.
 */
package com.cylelix.lom.cards.question;

import android.content.Context;
import android.util.AttributeSet;

import com.cylelix.lom.cards.simple.CardSimpleView;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardQuiz;

@SuppressWarnings("all")
public abstract class CardQuestionView extends CardSimpleView {

    public CardQuestionView(Context context) {
        super(context);
    }

    public CardQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CardQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardQuiz cardQuiz() {
        // This cast is unchecked: a card that is not a CardQuiz throws ClassCastException here.
        return (CardQuiz) card;
    }

    public static class UserDidAnswerEvent {
        public BlockInterface userAnswer;
        public Card card;
    }

}
