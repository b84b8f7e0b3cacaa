/*
 * A page of a multiple choice question, recycled by the question's pager. bind clears and refills
 * the answer's blocks, restores the choice stored for that position, and reports new choices with
 * their position to the listener. After validation both choice buttons are disabled.
 */
package com.cylelix.lom.cards.mcq;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BaseBlockList;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoiceAnswer;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * One answer of a multiple choice question: its blocks, and the learner's choice of true or false
 * for it.
 */
public class CardMcqAnswerView extends FrameLayout {

    /** Told of the learner's choice for the answer at the position. */
    public interface Listener {
        void onAnswerChosen(int position, boolean value);
    }

    @BindView(com.loreal.air.R.id.blockList) BaseBlockList blockList;
    @BindView(R.id.falseAnswer) CardMcqAnswerButtonView falseAnswerButton;
    @BindView(R.id.trueAnswer) CardMcqAnswerButtonView trueAnswerButton;
    @BindView(R.id.answerLayout) RadioGroup answerLayout;
    @BindView(com.loreal.air.R.id.separator) View separator;

    public CardMcqAnswerView(Context context) {
        super(context);
        // Inflates into this view so ButterKnife finds the views bound below.
        inflate(context, R.layout.card_mcq_answer, this);
        ButterKnife.bind(this);
    }

    /** Shows the answer with the choice given so far (null: none); a validated question takes no other. */
    public void bind(SequenceMultipleChoiceAnswer answer, int position, Boolean choice, boolean validated,
                     AssetsManager assetsManager, StyleManager styleManager, String language, Listener listener) {
        // Recycled pages would otherwise keep the previous answer's blocks.
        blockList.getScrollViewContentLayout().removeAllViews();
        blockList.configureWithBlocks(answer.getData().list(), 0, assetsManager, styleManager, true);
        separator.setBackgroundColor(styleManager.colorForKey("sequence.challenge.progress.border"));
        trueAnswerButton.setText(LocalizationManager.localizedString("globals.true", language));
        falseAnswerButton.setText(LocalizationManager.localizedString("globals.false", language));
        // The listener is removed while the stored choice is restored, so check or clearCheck does
        // not report it back as a new choice; it is set again at the end.
        answerLayout.setOnCheckedChangeListener(null);
        if (choice == null) answerLayout.clearCheck();
        else answerLayout.check(choice ? R.id.trueAnswer : R.id.falseAnswer);
        trueAnswerButton.setEnabled(!validated);
        falseAnswerButton.setEnabled(!validated);
        // The true button's id gives true, and the false button's id gives false.
        answerLayout.setOnCheckedChangeListener((group, checkedId) -> listener.onAnswerChosen(position, checkedId == R.id.trueAnswer));
    }
}
