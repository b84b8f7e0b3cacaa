package com.cylelix.lom.blocksList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

/**
 * A vertical, scrolling list of content blocks: texts, images, gaps and separators. A gap of
 * BlockElement.CENTER_ELEMENT_GAP_VALUE stretches, so blocks between two of them are centred.
 */
public class BlocksList extends FrameLayout {

    private final ScrollView scrollView;
    private final LinearLayout contentLayout;

    public BlocksList(Context context) {
        this(context, null);
    }

    public BlocksList(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public LinearLayout getScrollViewContentLayout() {
        return contentLayout;
    }

    public void configureWithBlocks(List<? extends BlockInterface> blocks, int cellsBackgroundColor, AssetsManager assetsManager, StyleManager styleManager, boolean centerContent) {
        contentLayout.setGravity(centerContent ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        contentLayout.setBackgroundColor(cellsBackgroundColor);
        for (BlockInterface block : blocks) {
            contentLayout.addView(viewForBlock(block, assetsManager), layoutParamsForBlock(block));
        }
    }

    private View viewForBlock(BlockInterface block, AssetsManager assetsManager) {
        int padding = Utils.INSTANCE.dpToPixel(getContext(), 16);
        switch (block.blockType()) {
            case IMAGE: {
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                if (block.getPictoRes() != -1) {
                    imageView.setImageResource(block.getPictoRes());
                } else {
                    imageView.setImageDrawable(assetsManager.imageForFile(block.getImage()));
                }
                return imageView;
            }
            case GAP:
                return new View(getContext());
            case SEPARATOR: {
                View separator = new View(getContext());
                separator.setBackgroundColor(block.backgroundColor());
                return separator;
            }
            default: {
                TextView textView = new TextView(getContext());
                textView.setText(block.spannableText() != null ? block.spannableText() : block.getText());
                textView.setPadding(padding, padding / 2, padding, padding / 2);
                return textView;
            }
        }
    }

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
