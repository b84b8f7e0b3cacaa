/*
 * End card of a memo sequence, appending known cards over all cards to the completion text, for
 * example "12 / 20".
 */
package com.cylelix.lom.cards.end;

import android.content.Context;

import com.cylelix.lom.data.model.impl.SequenceMemo;

/**
 * End card of a memo sequence: the completion text, then how many cards are known.
 */
public class CardEndMemoCardsView extends CardEndView {

    public CardEndMemoCardsView(Context context) {
        super(context);
    }

    @Override
    protected CharSequence message() {
        // bind must receive a SequenceMemo, or this cast fails.
        SequenceMemo memo = (SequenceMemo) sequence;
        return super.message() + "\n" + memo.getCheckedCards() + " / " + memo.getCardsCount();
    }
}
