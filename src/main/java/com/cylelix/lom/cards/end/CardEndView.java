/*
 * Base for end cards. bind(Sequence) sets the background from the sequence's style and the title
 * from the completion title, or from the sequence title when that is empty. The text comes from
 * message(), which subclasses extend with scores and results. The continue button calls the
 * listener when one is set and otherwise goes back.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.viewmodels.SequenceViewModel;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * The last card of a sequence: its completion title and text, and a button that leaves it.
 */
public class CardEndView extends CardView {

    /** The sequence screen, told when the learner leaves from the end card. */
    public interface Listener {
        void onBackToTrainingPath();

        void onGoToNextActivity();
    }

    protected TextView titleTextView;
    protected TextView messageTextView;
    /**
     * Subclasses add their own views to this button's parent and may replace its click action.
     */
    protected Button button;
    protected Sequence sequence;
    /**
     * Optional; without it, the button goes back through NavigationUtils.
     */
    protected Listener listener;

    public CardEndView(Context context) {
        super(context);
        // The views exist here because CardView's constructor has already inflated the layout.
        titleTextView = findViewById(R.id.card_end_title);
        messageTextView = findViewById(R.id.card_end_message);
        button = findViewById(R.id.card_end_button);
        button.setText(LocalizationManager.localizedString("globals.continue"));
        button.setOnClickListener(v -> {
            if (listener != null) listener.onBackToTrainingPath();
            else NavigationUtils.INSTANCE.goBack();
        });
    }

    /**
     * Sequences, not cards, feed this view, so it is bound through this overload rather than
     * bind(Card).
     */
    public void bind(Sequence sequence) {
        this.sequence = sequence;
        StyleManager styleManager = StyleManager.styleManagerForSequence(sequence);
        setBackgroundColor(styleManager.colorForKey("sequence.cards.background"));
        titleTextView.setText(TextUtils.isEmpty(sequence.getSequenceCompletionTitle()) ? sequence.getTitle() : sequence.getSequenceCompletionTitle());
        // message() runs here, so any state a subclass's override reads must be set before bind or
        // checked for null.
        messageTextView.setText(message());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.sequences_card_end;
    }

    /** Shown for a sequence, not a card: bind(Sequence) configures it. */
    @Override
    protected void configure() {
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the result the sequence's view model computed; cards without one keep the completion text. */
    public void configureWithViewModel(SequenceViewModel viewModel) {
    }

    protected CharSequence message() {
        // Subclasses start from this text and append their own lines.
        return sequence.getSequenceCompletion();
    }
}
