/*
 * Builds the answer side of a quiz card as a vertical list of blocks. The list holds the sequence
 * titles, a right or wrong pictogram and label, a recap of the question, the user's answer and,
 * when it is wrong, the expected answer, then the comments. Fixed gaps and thin separator lines
 * sit between the sections. Colours come from the right-answer and wrong-answer style keys. bind
 * or setAnswer supply the answer; with none the list is empty.
 */
package com.cylelix.lom.cards.answer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.simple.CardSimpleView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardQuiz;
import com.cylelix.lom.data.types.BlockType;
import com.cylelix.lom.data.types.ImmutableList;
import com.cylelix.lom.utils.SpannableUtils;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

public class CardAnswerView extends CardSimpleView {

    /**
     * Height handed to every spacer block between sections.
     */
    protected static final int GAP_HEIGHT = 15;

    /**
     * A null answer makes listOfBlocks return an empty list.
     */
    protected BlockInterface userAnswer;
    /**
     * Set only in listOfBlocks and read by the status and answer builders, so those builders rely
     * on listOfBlocks having run first.
     */
    protected String currentTrainingLanguageCode;

    public CardAnswerView(Context context) {
        super(context);
    }

    public CardAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the answer that listOfBlocks reads when the block list is built.
     */
    public void bind(Card card, BlockInterface answer) {
        super.bind(card);
        userAnswer = answer;
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        // With fill-viewport off, a short answer list keeps its own height instead of stretching
        // to fill the scroll view.
        blocksList.getScrollView().setFillViewport(false);
        setBackgroundColor(cellsBackgroundColor());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_answer;
    }

    @Override
    protected List<? extends BlockInterface> listOfBlocks() {
        // The card must be a CardQuiz, or this cast throws.
        CardQuiz currentCard = cardQuiz();
        // Captured before the null-answer return, so the language is set even when the list stays
        // empty.
        currentTrainingLanguageCode = currentCard.getTraining().getCurrentLanguageCode();

        // If no answer, we return no block
        List<BlockInterface> blocks = new ArrayList<>();
        List<BlockInterface> blockTitles = currentCard.getSequence().sequenceTitleBlocks();

        if (userAnswer == null) {
            return blocks;
        }

        // Titles are optional; a null result just skips them.
        if (blockTitles != null) {
            blocks.addAll(blockTitles);
        }
        // For a wrong answer the order is titles, gap, picto, status, gap, separator, gap,
        // question, gap, separator, gap, user answer, gap, expected answer, gap, comments, gap. A
        // right answer drops the gap and the expected answer block.
        boolean userIsRight = userAnswer.isRight();
        blocks.add(gapBlock());
        blocks.add(pictoBlock(userIsRight));
        blocks.add(statusBlock(userIsRight));
        blocks.add(gapBlock());
        blocks.add(separatorBlock());
        blocks.add(gapBlock());
        blocks.addAll(questionBlocks());
        blocks.add(gapBlock());
        blocks.add(separatorBlock());
        blocks.add(gapBlock());
        blocks.addAll(userAnswerBlocks(userAnswer, userIsRight));

        if (!userAnswer.isRight()) {
            blocks.add(gapBlock());
            blocks.addAll(expectedAnswerBlocks());
        }

        blocks.add(gapBlock());
        blocks.addAll(commentBlocks());
        blocks.add(gapBlock());
        return blocks;
    }

    protected BlockInterface pictoBlock(boolean userIsRight) {

        int res;
        int color;
        if (userIsRight) {
            res = R.drawable.ic_correct;
            color = styleManager.colorForKey("sequence.quiz.verso.rightAnswer.text");
        } else {
            res = R.drawable.ic_incorrect;
            color = styleManager.colorForKey("sequence.quiz.verso.wrongAnswer.text");
        }
        // One dimension sets both the width and the height, so the pictogram is square.
        int size = getResources().getDimensionPixelSize(R.dimen.correction_card_picto_size);
        return BlockElement.pictoBlockElement(res, color, size, size, styleManager);
    }

    protected BlockInterface statusBlock(boolean isRight) {
        String key;
        int color;
        if (isRight) {
            color = styleManager.colorForKey("sequence.quiz.verso.rightAnswer.text");
            key = "globals.correct";
        } else {
            color = styleManager.colorForKey("sequence.quiz.verso.wrongAnswer.text");
            key = "globals.incorrect";
        }

        // The localized label is upper-cased and wrapped in center tags, and the right or wrong
        // colour is then applied to the built text.
        BlockElement textBlock = BlockElement.textBlockElement("<center>" + StringUtils.toUpperCase(LocalizationManager.localizedString(key, currentTrainingLanguageCode)) + "</center>", styleManager);
        SpannableUtils.addColorSpan(textBlock.spannableText(), color);
        return textBlock;
    }

    protected BlockElement gapBlock() {
        return BlockElement.gapBlockElement(GAP_HEIGHT, styleManager);
    }

    protected List<BlockInterface> commentBlocks() {
        List<BlockInterface> blocks = new ArrayList<>();
        ImmutableList<Block> commentBlocks = cardQuiz().getBlocksComment();
        // No comments yields an empty list, so only the surrounding gaps remain.
        if (commentBlocks.size() == 0) {
            return blocks;
        }
        for (Block commentBlock : commentBlocks) {
            // Each comment block is converted with the comment text style key.
            BlockInterface blockElement = BlockElement.blockElementFromBlock(commentBlock, "sequence.quiz.verso.comment.text", styleManager);
            blocks.add(blockElement);
        }
        return blocks;
    }

    protected CardQuiz cardQuiz() {
        return (CardQuiz) card;
    }

    protected List<BlockInterface> userAnswerBlocks(BlockInterface userAnswer, boolean isRight) {
        List<BlockInterface> blocks = new ArrayList<>();

        String colorCode;
        if (isRight) {
            // The colour is read as a raw style value string so it can be embedded in a color tag.
            colorCode = ValuesUtils.stringFromObject(styleManager.valueForKey("sequence.quiz.verso.rightAnswer.text", ".color"));
        } else {
            colorCode = ValuesUtils.stringFromObject(styleManager.valueForKey("sequence.quiz.verso.wrongAnswer.text", ".color"));
        }

        // For example, colour code #2E7D32 and answer "Paris" give "<color
        // value="#2E7D32"><b>caption</b></color>\nParis". The answer is appended as a plain
        // string, so its own spans are not carried over.
        String text = "<color value=\"" + colorCode + "\"><b>" + LocalizationManager.localizedString("AnswerCardViewController.yourAnswer.caption", currentTrainingLanguageCode) + "</b></color>" + "\n" + userAnswer.spannableText().toString();
        BlockInterface block = BlockElement.textBlockElement(text, "sequence.quiz.verso.userAnswer.text", styleManager);
        blocks.add(block);

        return blocks;
    }

    protected List<BlockInterface> expectedAnswerBlocks() {
        List<BlockInterface> blocks = new ArrayList<>();
        // The expected answer always uses the right-answer colour, whatever the user chose.
        String colorCode = ValuesUtils.stringFromObject(styleManager.valueForKey("sequence.quiz.verso.rightAnswer.text", ".color"));
        String text = "<color value=\"" + colorCode + "\"><b>" + LocalizationManager.localizedString("AnswerCardViewController.expectedAnswer.caption", currentTrainingLanguageCode) + "</b></color>";
        for (Block blockAnswer : cardQuiz().getBlocksAnswers()) {
            // Only the first answer marked right is appended; if none is marked right, the caption
            // is shown alone.
            if (blockAnswer.isRight()) {
                text = text + "\n" + blockAnswer.spannableText().toString();
                break;
            }
        }
        BlockInterface block = BlockElement.textBlockElement(text, "sequence.quiz.verso.userAnswer.text", styleManager);
        blocks.add(block);
        return blocks;
    }

    protected BlockInterface separatorBlock() {
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.block_horizontal_padding);
        Rect padding = new Rect(horizontalPadding, 0, horizontalPadding, 0);

        // The separator is a gap block one unit high, made visible by its background colour.
        BlockElement blockElement = BlockElement.gapBlockElement(1, styleManager);
        blockElement.setBackgroundColor(styleManager.colorForKey("sequence.quiz.verso.separator"));
        // The left and right insets keep the line away from the card edges.
        blockElement.setBackgroundInsetsValue(padding);
        return blockElement;
    }

    protected List<BlockInterface> questionBlocks() {
        List<BlockInterface> blocks = new ArrayList<>();
        for (BlockInterface blockInterface : cardQuiz().getBlocksQuestion()) {
            // Banner and gap blocks are left out of the question recap
            if (blockInterface.blockType() != BlockType.BANNER && blockInterface.blockType() != BlockType.GAP) {
                // Each kept question block is copied into a BlockElement and recoloured with the
                // question colour.
                BlockElement blockElement = BlockElement.blockElementFromBlock(blockInterface, styleManager);
                SpannableUtils.addColorSpan(blockElement.spannableText(), styleManager.colorForKey("sequence.quiz.verso.question.text"));

                blocks.add(blockElement);
            }
        }
        return blocks;
    }

    /**
     * Replaces the answer and rebuilds the list in place. Passing null leaves the content empty,
     * because listOfBlocks returns no blocks.
     */
    public void setAnswer(BlockInterface answer) {
        userAnswer = answer;
        // Clears the existing block views before the list is rebuilt with the new answer.
        blocksList.getScrollViewContentLayout().removeAllViews();
        blocksList.configureWithBlocks(listOfBlocks(), cellsBackgroundColor(), AssetsManager.Companion.forTraining(card.getTraining()), styleManager, false);
    }


}
