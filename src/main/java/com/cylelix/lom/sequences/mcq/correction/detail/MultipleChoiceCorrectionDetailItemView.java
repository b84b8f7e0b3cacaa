/*
 * Displays one answer of a corrected question: its blocks, the learner's true or false choice in
 * the given language, and the expected value. The learner's line is coloured by whether the choice
 * and the expected value agree.
 */
package com.cylelix.lom.sequences.mcq.correction.detail;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BaseBlockList;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoiceAnswer;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.Collections;

/**
 * An answer of the corrected question: its blocks, the learner's choice and the expected one.
 */
public class MultipleChoiceCorrectionDetailItemView extends FrameLayout {

    @BindView(R.id.blocks) BaseBlockList blockList;
    @BindView(R.id.learnerAnswer) TextView learnerAnswerTextView;
    @BindView(R.id.expectedAnswer) TextView expectedAnswerTextView;

    public MultipleChoiceCorrectionDetailItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_mcq_correction_detail_item, this);
        ButterKnife.bind(this);
    }

    public void bind(SequenceMultipleChoiceAnswer answer, Boolean choice, AssetsManager assetsManager, StyleManager styleManager, String language) {
        // The row is reused for different answers, so the blocks of the previous answer are
        // removed before the new ones are laid out.
        blockList.getScrollViewContentLayout().removeAllViews();
        blockList.configureWithBlocks(answer.getData().list(), 0, assetsManager, styleManager, false);
        // A null choice fills the caption with an empty value instead of true or false.
        String given = choice == null ? "" : LocalizationManager.localizedString(choice ? "globals.true" : "globals.false", language);
        learnerAnswerTextView.setText(LocalizationManager.localizedStringWithPlaceholders("SequenceQuizCorrectionViewControllerCell.userAnswer.caption",
                Collections.singletonMap("USER_ANSWER", given), language));
        expectedAnswerTextView.setText(LocalizationManager.localizedString("globals.correct", language) + ": "
                + LocalizationManager.localizedString(answer.isCorrect() ? "globals.true" : "globals.false", language));
        // The colour is right only when a choice exists and equals the expected value: choosing
        // false for a correct answer, or choosing nothing at all, gives the wrong answer colour.
        learnerAnswerTextView.setTextColor(styleManager.colorForKey(choice != null && choice == answer.isCorrect()
                ? "sequence.challenge.progress.rightAnswer" : "sequence.challenge.progress.wrongAnswer"));
    }
}
