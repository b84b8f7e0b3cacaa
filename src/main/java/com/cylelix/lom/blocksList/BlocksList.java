/*
 * Builds, all in code, a scroll view that holds a vertical linear layout, with a scroll indicator
 * laid over the bottom centre. configureWithBlocks adds one BlockItemView per block and sizes each
 * through layoutParamsForBlock. The action listener must be set before that call, because each
 * block view receives it when it is created. animateScrollIndicator compares laid-out heights, so
 * it does nothing until layout has run.
 */
package com.cylelix.lom.blocksList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cylelix.lom.blocksList.blocks.BlockItemView;
import com.cylelix.lom.cards.simple.ScrollIndicatorView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

/**
 * A vertical, scrolling list of content blocks (texts, images, gaps, separators), with an
 * indicator that shows when there is more to scroll. A gap of
 * BlockElement.CENTER_ELEMENT_GAP_VALUE stretches, so blocks between two of them are centred.
 */
public class BlocksList extends FrameLayout {

    private final ScrollView scrollView;
    private final LinearLayout contentLayout;
    private final ScrollIndicatorView scrollIndicatorView;
    private BlockItemView.BlockActionListener blockActionListener;
    private boolean scrollIndicatorEnabled;

    public BlocksList(Context context) {
        this(context, null);
    }

    public BlocksList(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        // Fill viewport stretches the content to at least the visible height, which gives
        // stretching gaps and vertical centring room when the blocks are short.
        scrollView.setFillViewport(true);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollIndicatorView = new ScrollIndicatorView(context);
        // The indicator starts INVISIBLE, so it keeps its place in the layout while hidden.
        scrollIndicatorView.setVisibility(INVISIBLE);
        addView(scrollIndicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setBlockActionListener(BlockItemView.BlockActionListener blockActionListener) {
        this.blockActionListener = blockActionListener;
    }

    public void setScrollIndicatorEnabled(boolean scrollIndicatorEnabled) {
        this.scrollIndicatorEnabled = scrollIndicatorEnabled;
    }

    /** The indicator plays only when the blocks are taller than the list. */
    public void animateScrollIndicator() {
        // Before layout both heights are 0, so nothing plays; nothing plays either while the
        // indicator is disabled, which is the default.
        if (scrollIndicatorEnabled && contentLayout.getHeight() > scrollView.getHeight()) scrollIndicatorView.startAnimation();
    }

    public void stopAnimateScrollIndicator() {
        scrollIndicatorView.stopAnimation();
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public LinearLayout getScrollViewContentLayout() {
        return contentLayout;
    }

    public void configureWithBlocks(List<? extends BlockInterface> blocks, int cellsBackgroundColor, AssetsManager assetsManager, StyleManager styleManager, boolean centerContent) {
        // With centerContent, blocks shorter than the list sit in its vertical middle; otherwise
        // they start at the top.
        contentLayout.setGravity(centerContent ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        contentLayout.setBackgroundColor(cellsBackgroundColor);
        scrollIndicatorView.configure(assetsManager);
        // Blocks are appended after any views already in the layout, and nothing is removed first.
        for (BlockInterface block : blocks) {
            contentLayout.addView(new BlockItemView(getContext(), block, assetsManager, blockActionListener), layoutParamsForBlock(block));
        }
    }

    /**
     * Every block spans the full width, and only its height and weight change. A gap of
     * CENTER_ELEMENT_GAP_VALUE gets height 0 and weight 1, so it shares the leftover space with
     * the other such gaps. Any other gap is its value in dp, so 24 becomes dpToPixel(24). A
     * separator is 1 dp high, and every other block wraps its content.
     */
    private LinearLayout.LayoutParams layoutParamsForBlock(BlockInterface block) {
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        float weight = 0;
        if (block.blockType() == com.cylelix.lom.data.types.BlockType.GAP) {
            if (block.getGap() == BlockElement.CENTER_ELEMENT_GAP_VALUE) {
                height = 0;
                weight = 1;
            } else {
                height = Utils.INSTANCE.dpToPixel(getContext(), (int) block.getGap());
            }
        } else if (block.blockType() == com.cylelix.lom.data.types.BlockType.SEPARATOR) {
            height = Utils.INSTANCE.dpToPixel(getContext(), 1);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        params.weight = weight;
        return params;
    }
}
