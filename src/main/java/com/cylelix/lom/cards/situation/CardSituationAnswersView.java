/*
 * Builds one full-width button per answer block of a situation card, styled by the card's
 * sequence, and reports the first tap to the listener; a flag makes every later tap, on any
 * button, do nothing until the view is configured again.
 */
package com.cylelix.lom.cards.situation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.CardSituation;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.configuration.StyleManager;

/**
 * The choices of a situation, one button each; the first one tapped is the answer, told to the
 * listener, and the situation takes no other.
 */
public class CardSituationAnswersView extends LinearLayout
{
    public interface Listener
    {
        void cardSituationAnswersDidAnswer(CardSituationAnswersView view, Block answer);
    }

    private Listener listener;
    private boolean answered;

    public CardSituationAnswersView(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
    }

    public CardSituationAnswersView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the buttons from scratch and clears the answered flag, so a reused view shows only
     * this card's answers and accepts one new answer.
     */
    public void configureWithCard(CardSituation card)
    {
        removeAllViews();
        answered = false;
        StyleManager styleManager = StyleManager.styleManagerForSequence(card.getSequence());
        int margin = Utils.INSTANCE.dpToPixel(getContext(), 8);
        for (final Block answer : card.getBlocksAnswers())
        {
            Button button = new Button(getContext());
            styleManager.configureButton(button, answer.getText(), "button");
            button.setOnClickListener(v -> answer(answer));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Only the top and sides get 8dp, so the next button's top margin makes the gap: three
            // buttons sit 8dp apart with no space under the last.
            params.setMargins(margin, margin, margin, 0);
            addView(button, params);
        }
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    private void answer(Block answer)
    {
        // The flag is set before the listener runs, and even when no listener is set, so a tap
        // made before setListener uses up the answer.
        if (answered) return;
        answered = true;
        if (listener != null) listener.cardSituationAnswersDidAnswer(this, answer);
    }
}
