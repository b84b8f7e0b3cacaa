package com.cylelix.lom.sequences.introduction;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * The introduction shown over a sequence before it starts: its title, its introduction and a
 * button that tells the listener to start.
 */
public class SequenceIntroductionView extends LinearLayout {

    public interface Listener {
        void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction);
    }

    private Listener listener;
    private final TextView titleTextView;
    private final TextView textTextView;
    private final Button startButton;

    public SequenceIntroductionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleTextView = new TextView(context);
        textTextView = new TextView(context);
        startButton = new Button(context);
        addView(titleTextView);
        addView(textTextView);
        addView(startButton);
        startButton.setOnClickListener(v -> {
            if (listener != null) listener.sequenceIntroductionCompleted(this);
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void configureWithQuiz(SequenceQuiz sequence) {
        configure(sequence);
    }

    private void configure(Sequence sequence) {
        StyleManager style = StyleManager.styleManagerForSequence(sequence);
        style.configureTextView(titleTextView, "sequence.intro.title.text");
        style.configureTextView(textTextView, "sequence.intro.text");
        titleTextView.setText(sequence.getSequenceIntroductionTitle());
        textTextView.setText(sequence.getSequenceIntroduction());
        style.configureButton(startButton, LocalizationManager.localizedString("globals.start", sequence.getTrainingLanguage()), "button");
    }
}
