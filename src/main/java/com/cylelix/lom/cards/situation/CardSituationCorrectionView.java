/*
 * Inflates the correction layout into itself and fills its block list with the card's comment
 * blocks on a transparent background. It titles the continue button with a localized continue or
 * finish label, and the button's tap goes to the listener.
 */
package com.cylelix.lom.cards.situation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BlocksList;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.CardSituation;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * The comment of a situation, shown after its result when the card has one, and the button that
 * goes on to the next situation (or finishes the game after the last).
 */
public class CardSituationCorrectionView extends LinearLayout
{
    public interface Listener
    {
        void cardSituationCorrectionDidFinish(CardSituationCorrectionView view);
    }

    @BindView(R.id.block_list) BlocksList blockList;
    @BindView(R.id.continue_view) CardSituationContinueView continueView;

    private Listener listener;

    public CardSituationCorrectionView(Context context)
    {
        super(context);
        init();
    }

    public CardSituationCorrectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setOrientation(VERTICAL);
        // Inflating must come before ButterKnife.bind, which looks the bound views up among the
        // children just added.
        inflate(getContext(), R.layout.view_card_situation_correction, this);
        ButterKnife.bind(this);
    }

    public void configureWithCard(CardSituation card)
    {
        String languageCode = card.getTraining().getCurrentLanguageCode();
        blockList.configureWithBlocks(card.getBlocksComment().list(), Color.TRANSPARENT, AssetsManager.Companion.forTraining(card.getTraining()),
                StyleManager.styleManagerForSequence(card.getSequence()), false);
        // The position counts from zero: with 5 cards, position 4 gives finish and 3 gives
        // continue. A sequence of 0 cards makes any position the last.
        boolean lastCard = card.getPosition() >= card.getSequence().getCardsCount() - 1;
        continueView.configure(LocalizationManager.localizedString(lastCard ? "globals.finish" : "globals.continue", languageCode));
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    /**
     * Bound by ButterKnife to the button inside the continue view; with no listener the tap does
     * nothing.
     */
    @OnClick(R.id.continue_button)
    public void continueTrainingGame()
    {
        if (listener != null)
        {
            listener.cardSituationCorrectionDidFinish(this);
        }
    }
}
