/*
 * Sets the text of the continue_button child. The child is found by id at each call, so this works
 * only once that child has been inflated inside this frame.
 */
package com.cylelix.lom.cards.situation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylelix.lom.R;

/**
 * The frame of a situation card's continue button (its child continue_button), which shows the
 * title given.
 */
public class CardSituationContinueView extends FrameLayout
{
    public CardSituationContinueView(Context context)
    {
        super(context);
    }

    public CardSituationContinueView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void configure(String title)
    {
        ((TextView) findViewById(R.id.continue_button)).setText(title);
    }
}
