package com.cylelix.lom.sequences.introduction;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceChallenge;
import com.cylelix.lom.data.model.impl.SequenceProfiling;
import com.cylelix.lom.data.model.impl.SequenceSkillAssessment;
import com.cylelix.lom.data.model.impl.SequenceSurvey;
import com.cylelix.lom.data.model.impl.SequenceTrainingGame;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * The introduction shown over a sequence before it starts: its introduction title and text, and a
 * button that starts it.
 */
public class SequenceIntroductionView extends LinearLayout {

    /** Told when the learner starts the sequence. */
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
        setClickable(true);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(22);
        titleTextView.setGravity(Gravity.CENTER);
        addView(titleTextView);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding / 2, 0, padding);
        addView(textView);
        startButton = new Button(context);
        startButton.setText(LocalizationManager.localizedString("globals.continue"));
        startButton.setOnClickListener(v -> {
            if (listener != null) listener.sequenceIntroductionCompleted(this);
        });
        addView(startButton);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void configureWithSurvey(SequenceSurvey sequence) {
        configure(sequence);
    }

    public void configureWithChallenge(SequenceChallenge sequence) {
        configure(sequence);
    }

    public void configureWithSkillAssessment(SequenceSkillAssessment sequence) {
        configure(sequence);
    }

    public void configureWithProfiling(SequenceProfiling sequence) {
        configure(sequence);
    }

    public void configureWithTrainingGame(SequenceTrainingGame sequence) {
        configure(sequence);
    }

    private void configure(Sequence sequence) {
        setBackgroundColor(StyleManager.styleManagerForSequence(sequence).colorForKey("sequence.cards.background"));
        titleTextView.setText(TextUtils.isEmpty(sequence.getSequenceIntroductionTitle()) ? sequence.getTitle() : sequence.getSequenceIntroductionTitle());
        textView.setText(sequence.getSequenceIntroduction());
    }
}
