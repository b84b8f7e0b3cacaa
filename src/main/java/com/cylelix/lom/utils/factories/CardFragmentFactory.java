package com.cylelix.lom.utils.factories;

import android.content.Context;

import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.cards.info.CardInfoView;
import com.cylelix.lom.data.model.impl.Card;

/**
 * The view that shows a card of a scrolling sequence, bound to it; null for a card type that has
 * no such view.
 */
public class CardFragmentFactory {

    public static CardView fragmentForSequence(Context context, Card card) {
        CardView cardView;
        switch (card.cardType()) {
            case INFO:
                cardView = new CardInfoView(context);
                break;
            default:
                return null;
        }
        cardView.bind(card);
        return cardView;
    }
}
