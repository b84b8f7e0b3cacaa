package com.cylelix.lom.sequences.introduction;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceGapFill;
import com.cylelix.lom.data.model.impl.SequenceSushiGame;
import com.cylelix.lom.data.model.impl.SequenceWordsPicker;
import com.cylelix.lom.data.model.impl.SequenceWordsPool;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * The introduction shown over a sequence before it starts: its introduction title and text, and
 * a button that tells the listener to start.
 */
public class SequenceIntroductionView extends LinearLayout {

    public interface Listener {
        void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction);
    }

    private final TextView titleTextView;
    private final TextView textView;
    private final Button startButton;
    private Listener listener;

    public SequenceIntroductionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleTextView = new TextView(context);
        textView = new TextView(context);
        startButton = new Button(context);
        addView(titleTextView);
        addView(textView);
        addView(startButton);
        startButton.setOnClickListener(v -> {
            if (listener != null) listener.sequenceIntroductionCompleted(this);
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void configureWithGapFill(SequenceGapFill sequence) {
        configure(sequence);
    }

    public void configureWithSushiGame(SequenceSushiGame sequence) {
        configure(sequence);
    }

    public void configureWithWordsPool(SequenceWordsPool sequence) {
        configure(sequence);
    }

    public void configureWithWordsPicker(SequenceWordsPicker sequence) {
        configure(sequence);
    }

    private void configure(Sequence sequence) {
        StyleManager styleManager = StyleManager.styleManagerForSequence(sequence);
        setBackgroundColor(styleManager.colorForKey("sequence.intro.background"));
        titleTextView.setText(sequence.getSequenceIntroductionTitle());
        textView.setText(sequence.getSequenceIntroduction());
        startButton.setText(LocalizationManager.localizedString("globals.continue", sequence.getTrainingLanguage()));
    }
}
