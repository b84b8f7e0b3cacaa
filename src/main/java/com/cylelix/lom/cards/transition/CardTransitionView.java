/*
 * Builds and shows the block list for a transition card. listOfBlocks copies the card's blocks and
 * puts the sequence's transition title blocks in front. It then inserts one center element after
 * the last gap before the first banner, or right after that banner, and adds a second center
 * element at the end. Each block is then wrapped as a BlockElement and its text tinted with the
 * transition text color. configure hands the result to blocksList along with the training's assets
 * and the style manager, and configureStyle sets the list background.
 */
package com.cylelix.lom.cards.transition;

import android.content.Context;
import android.util.AttributeSet;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.simple.CardSimpleView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.CardTransition;
import com.cylelix.lom.data.types.BlockType;
import com.cylelix.lom.utils.SpannableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;

public class CardTransitionView extends CardSimpleView {

    public CardTransitionView(Context context) {
        super(context);
    }

    public CardTransitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardTransitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void configure() {
        // The listener is set before configureWithBlocks, so it is already in place while the list
        // is built from the blocks.
        blocksList.setBlockActionListener(this);
        blocksList.configureWithBlocks(
                listOfBlocks(),
                cellsBackgroundColor(),
                AssetsManager.Companion.forTraining(card.getTraining()),
                styleManager,
                true
        );
        blocksList.setScrollIndicatorEnabled(shouldShowScrollIndicator());
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        this.blocksList.setBackgroundColor(styleManager.colorForKey("sequence.transition.background"));
    }

    @Override
    protected List<? extends BlockInterface> listOfBlocks() {
        // Stays -1 only if no GAP or BANNER exists, and then the center element goes first.
        int indexOfTextIndicator = -1;
        CardTransition cardTransition = cardTransition();
        // Copies into a new ArrayList, so the inserts below change only this list and not the one
        // returned by list().
        List<BlockInterface> blocksAndTitle = new ArrayList<>(cardTransition.getBlocks().list());
        List<BlockInterface> transitionTitleBlocks = cardTransition.getSequence().sequenceTransitionTitleBlocks();
        if(transitionTitleBlocks != null && transitionTitleBlocks.size() > 0) {
            // Title blocks go in first, so they also count in the index scan below.
            blocksAndTitle.addAll(0, transitionTitleBlocks);
        }

        // Center element goes right after the last gap, or after the first banner
        int index = 0;
        // The index is raised before each check, so it points just past the matching block. For
        // example, with [title, GAP, text, BANNER, text], the GAP sets it to 2 and the BANNER sets
        // it to 4 and stops the loop. The center element then lands right after the banner.
        for(BlockInterface blockInterface : blocksAndTitle) {
            index++;
            if(blockInterface.blockType() == BlockType.GAP) {
                indexOfTextIndicator = index;
            } else if(blockInterface.blockType() == BlockType.BANNER) {
                indexOfTextIndicator = index;
                break;
            }
        }

        // Math.max turns the -1 "not found" value into 0.
        blocksAndTitle.add(Math.max(indexOfTextIndicator, 0), BlockElement.centerBlockElement(styleManager));
        // A second center element is always added at the very end.
        blocksAndTitle.add(BlockElement.centerBlockElement(styleManager));

        return convertBlocksWithColor(blocksAndTitle);
    }

    private List<BlockInterface> convertBlocksWithColor(List<BlockInterface> blocks) {
        List<BlockInterface> returnVal = new ArrayList<>();
        for (BlockInterface blockInterface : blocks) {
            final BlockElement blockElement = BlockElement.blockElementFromBlock(blockInterface, styleManager);
            // Blocks without spannable text are kept, but they get no color span.
            if(blockElement.spannableText() != null)
                SpannableUtils.addColorSpan(blockElement.spannableText(), styleManager.colorForKey("sequence.transition.text.color"));
            returnVal.add(blockElement);
        }
        return returnVal;
    }

    private CardTransition cardTransition() {
        // Throws ClassCastException if card is not a CardTransition.
        return (CardTransition) this.card;
    }

    @Override
    protected int getLayoutResource(){
        return R.layout.fragment_card_transition;
    }
}
