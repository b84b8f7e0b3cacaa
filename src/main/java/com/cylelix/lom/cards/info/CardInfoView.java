/*
 * Information card view that gives CardSimpleView its layout and the blocks of a CardInfo.
 */
package com.cylelix.lom.cards.info;

import android.content.Context;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.simple.CardSimpleView;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.CardInfo;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

/**
 * An information card: its blocks in a scrolling list.
 */
public class CardInfoView extends CardSimpleView {

    public CardInfoView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.sequences_card_info;
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        // Keeps the sequence's style in place of the shared one set at construction.
        this.styleManager = styleManager;
    }

    @Override
    protected List<? extends BlockInterface> listOfBlocks() {
        // bind must receive a CardInfo, or this cast fails.
        return ((CardInfo) card).getBlocks().list();
    }
}
