/*
 * Question card that shows the quiz answers as a column of AnswerView buttons under the question
 * content. configure adds one AnswerView per answer block to answersLayout. listOfBlocks takes the
 * blocks from blocksToDisplay and inserts two centering elements into them. Answer taps leave the
 * card through AnswerView's UserDidAnswerEvent.
 */
package com.cylelix.lom.cards.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.types.BlockType;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

@SuppressWarnings("all")
public class CardQuestionLinesView extends CardQuestionView {

    @BindView(R.id.answers_layout)
    protected LinearLayout answersLayout;

    public CardQuestionLinesView(Context context) {
        super(context);
    }

    public CardQuestionLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardQuestionLinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_question;
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {

    }

    @Override
    protected void configure() {
        super.configure();
        // Adds one row per answer block, in the order getBlocksAnswers yields them, and every row
        // records its answer on this same quiz card.
        for (Block answerBlock : cardQuiz().getBlocksAnswers()) {
            AnswerView answerView = new AnswerView(getContext());
            answerView.configureWithAnswer(cardQuiz(), answerBlock);
            answersLayout.addView(answerView);
        }
    }

    @Override
    protected List<? extends BlockInterface> listOfBlocks() {
        List<BlockInterface> list = blocksToDisplay();
        // position is raised before each check, so it ends as the index just after the current
        // block. Each GAP moves the insert point to just after itself. The first BANNER does the
        // same and ends the scan. For example, [TITLE, GAP, TEXT, BANNER, TEXT] gives 2 at the GAP
        // and then 4 at the BANNER, so the element goes right after the banner.
        int position = 0;
        int insertPositionG = -1;
        for (BlockInterface block : list) {
            position++;
            if (block.blockType() == BlockType.GAP) {
                insertPositionG = position;
                continue;
            }
            if (block.blockType() == BlockType.BANNER) {
                insertPositionG = position;
                break;
            }
        }
        // If there is no GAP or BANNER, the first center element goes at the top.
        if (insertPositionG < 0) {
            list.add(0, BlockElement.centerBlockElement(styleManager));
        } else {
            list.add(insertPositionG, BlockElement.centerBlockElement(styleManager));
        }

        list.add(BlockElement.centerBlockElement(styleManager));

        return list;
    }

    protected List<BlockInterface> blocksToDisplay() {

        List listofBlock = cardQuiz().getBlocksQuestion().list();
        // Challenge sequences show only the question blocks; other sequences get the sequence
        // title blocks in front.
        if (card.getSequence().sequenceType() == SequenceType.CHALLENGE)
            return listofBlock;

        List<BlockInterface> titleBlocks = card.getSequence().sequenceTitleBlocks();
        if (titleBlocks.size() > 0) {
            listofBlock.addAll(0, titleBlocks);
        }
        return listofBlock;
    }

}
