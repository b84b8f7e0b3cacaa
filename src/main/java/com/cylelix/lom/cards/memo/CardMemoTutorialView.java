/*
 * Builds a two-sided memo card from a raw map instead of a Card. The "recto" and "verso" entries
 * are lists of block maps. Each map becomes a block element through the style manager, and the two
 * lists fill the inherited fields that configure uses to build both faces.
 */
package com.cylelix.lom.cards.memo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardMemoTutorialView extends CardMemoView implements View.OnTouchListener {

    private static final String FLIP_CARD_RECTO_KEY = "recto";
    private static final String FLIP_CARD_VERSO_KEY = "verso";

    public CardMemoTutorialView(Context context) {
        super(context);
    }

    public CardMemoTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardMemoTutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configureWithTutorialData(Map<String, Object> data, AssetsManager assetsManager, StyleManager styleManager) {
        // Both keys must be present, because a missing entry gives null and the loop below throws.
        // The unchecked casts assume each entry is a list of string-keyed maps.
        List<Map<String, Object>> rectoMap = (List<Map<String, Object>>) data.get(FLIP_CARD_RECTO_KEY);
        List<Map<String, Object>> versoMap = (List<Map<String, Object>>) data.get(FLIP_CARD_VERSO_KEY);
        List<BlockInterface> rectoBlocks = new ArrayList<>();
        List<BlockInterface> versoBlocks = new ArrayList<>();
        // Each face keeps the order of its input list, one block element per map.
        for (Map<String, Object> block : rectoMap) {
            rectoBlocks.add(BlockElement.blockElementFromMap(block, styleManager));
        }
        for (Map<String, Object> block : versoMap) {
            versoBlocks.add(BlockElement.blockElementFromMap(block, styleManager));
        }

        // These fields are set before configure because configure passes both block lists and the
        // asset manager to the face views it creates. If a card is set, configure replaces them
        // with that card's own blocks.
        this.rectoBlockList = rectoBlocks;
        this.versoBlockList = versoBlocks;
        this.assetManager = assetsManager;
        this.styleManager = styleManager;
        configureStyle(styleManager);
        configure();
    }
}
