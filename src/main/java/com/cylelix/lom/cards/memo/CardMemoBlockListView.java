package com.cylelix.lom.cards.memo;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BlocksList;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

/**
 * One face of a memo card: a block list drawn inside a rounded, bordered background taken from the
 * style manager.
 */
public class CardMemoBlockListView extends CardView {

    @BindView(R.id.blocks_list)
    protected BlocksList blocksList;

    protected List<BlockInterface> blocks;
    protected AssetsManager assetsManager;

    public CardMemoBlockListView(Context context) {
        super(context);
    }

    public CardMemoBlockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardMemoBlockListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_memo_recto;
    }

    @Override
    protected void configure() {
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        // Colors and radius are read from style keys on each call, so restyling only needs another
        // configureStyle call.
        int borderColor = styleManager.colorForKey("sequence.memoCards.standard.border");
        int backgroundColor = styleManager.colorForKey("sequence.memoCards.standard.background");
        int radius = styleManager.integerForKey("sequence.memoCards.radius");
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        // The radius key is in dp and is converted to pixels; the stroke is a fixed 2 dp.
        background.setCornerRadius(Utils.INSTANCE.dpToPixel(getContext(), radius));
        background.setStroke(Utils.INSTANCE.dpToPixel(getContext(), 2), borderColor);
        blocksList.setBackground(background);
    }

    public void configureWithBlocks(List<? extends BlockInterface> blocks, AssetsManager assetsManager, StyleManager styleManager) {
        // The caller's list is cast and changed in place, so it must be mutable and will gain the
        // two padding elements.
        this.blocks = (List<BlockInterface>) blocks;
        // A center element is added at both ends, so a list of n blocks is shown as n + 2
        // elements.
        this.blocks.add(0, BlockElement.centerBlockElement(styleManager));
        this.blocks.add(BlockElement.centerBlockElement(styleManager));
        this.assetsManager = assetsManager;
        blocksList.configureWithBlocks(this.blocks, 0, assetsManager, styleManager, false);
        // Style is applied after the list is configured because it sets the block list's
        // background.
        configureStyle(styleManager);
        configure();
    }

    /***
     * Calculates if the point passed is inside this view, with an included translation.
     * @param event a touch event from the {@link View.OnTouchListener#onTouch(View, MotionEvent)} method.
     * @param xTranslation the horizontal translation applied to the parent view of the view to
     *                     check the event on.
     * @param yTranslation the vertical translation applied to the parent view of the view to
     *                     check the event on.
     * @return true if the point touched during the event is inside this view, calculated with
     * an applied translation factor.
     */
    public boolean isTouchInside(MotionEvent event, int xTranslation, int yTranslation){
        Rect viewRect = new Rect();
        getHitRect(viewRect);
        // The hit rect is in parent coordinates and is shifted by the parent's translation; for
        // example a rect starting at x 10 with xTranslation 50 checks from x 60.
        viewRect.offset(xTranslation, yTranslation);
        return viewRect.contains((int)event.getX(), (int)event.getY());
    }
}
