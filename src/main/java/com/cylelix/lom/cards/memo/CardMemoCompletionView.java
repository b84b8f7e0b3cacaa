/*
 * Shows a memo card with only a front face. Flipping is turned off before configure runs, so no
 * verso view is built or added. Taps then leave the card on its recto, because the tap handler
 * needs both faces.
 */
package com.cylelix.lom.cards.memo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

public class CardMemoCompletionView extends CardMemoView implements View.OnTouchListener {

    public CardMemoCompletionView(Context context) {
        super(context);
    }

    public CardMemoCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardMemoCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The order matters: configure reads isFlipEnabled to decide whether to build the back face.
     * configure replaces these blocks and this asset manager only when a card is already set.
     */
    public void configureWithBlocks(List<BlockInterface> blocks, AssetsManager assetsManager, StyleManager styleManager) {
        this.rectoBlockList = blocks;
        this.assetManager = assetsManager;
        this.styleManager = styleManager;
        this.setIsFlipEnabled(false);
        configureStyle(styleManager);
        configure();
    }
}
