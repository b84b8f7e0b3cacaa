/*
 * Shows the gap-fill question as a text view fixed at exactly four lines and vertically centred,
 * styled through StyleManager with the question text and body keys.
 */
package com.cylelix.lom.sequences.gapFill.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylelix.lom.utils.configuration.StyleManager;

public class GapFillSentenceView extends AppCompatTextView {

    public GapFillSentenceView(Context context) {
        super(context);
        init(context);
    }

    public GapFillSentenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GapFillSentenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this method, so the view gets the same line count and style
     * whichever constructor creates it.
     */
    private void init(Context context) {
        setMinLines(4);
        setMaxLines(4);
        setGravity(Gravity.CENTER_VERTICAL);
        StyleManager.sharedInstance().configureTextView(this, "sequence.gapfill.question.text", "body");
    }
}
