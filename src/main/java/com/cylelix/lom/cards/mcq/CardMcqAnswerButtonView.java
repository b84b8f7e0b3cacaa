/*
 * Radio button used for the true and false choices on an answer page; it adds only the
 * constructors AppCompatRadioButton needs for code and for layout inflation.
 */
package com.cylelix.lom.cards.mcq;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * One of the two choices, true or false, that the learner gives an answer of a multiple choice
 * question.
 */
public class CardMcqAnswerButtonView extends AppCompatRadioButton {

    public CardMcqAnswerButtonView(Context context) {
        super(context);
    }

    public CardMcqAnswerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
