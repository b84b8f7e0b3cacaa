package com.cylelix.lom.sequences.introduction;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The introduction shown over a sequence before it starts.
 */
public class SequenceIntroductionView extends LinearLayout {

    public SequenceIntroductionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
