/*
 * Shows one row of the correction list: the question's number, its text as the question card
 * renders it, and a localised phrase for how many errors were made on it. The row inflates its
 * layout and binds its views once, when it is built. bind can then be called again each time the
 * row is recycled.
 */
package com.cylelix.lom.sequences.mcq.correction.list;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.mcq.CardMcqQuestionView;
import com.cylelix.lom.data.model.impl.CardMultipleChoiceQuestion;

/**
 * A row of the correction list: the question's number and text, and the errors made on it.
 */
public class MultipleChoiceCorrectionListItemView extends FrameLayout {

    @BindView(R.id.questionNumberTextView) TextView questionNumberTextView;
    @BindView(R.id.questionTextView) TextView questionTextView;
    @BindView(R.id.questionStatusTextView) TextView questionStatusTextView;

    public MultipleChoiceCorrectionListItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_mcq_correction_list_item, this);
        ButterKnife.bind(this);
    }

    public void bind(int number, CardMultipleChoiceQuestion question, int errors, String language) {
        questionNumberTextView.setText(String.valueOf(number));
        questionTextView.setText(CardMcqQuestionView.questionText(question));
        questionStatusTextView.setText(question.getNumberOfErrorsLocalizables(errors, language));
    }
}
