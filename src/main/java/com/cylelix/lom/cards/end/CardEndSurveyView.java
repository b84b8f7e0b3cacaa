/*
 * Survey end card. message() appends, for every answer in the survey view model, the question of
 * the card it belongs to and the answer's text. That text is built at bind, again when the view
 * model is set, and again each time the pager reports this card's number, so answers changed while
 * reviewing show up. The card registers for pager events itself rather than through useEventBus,
 * and a review button below the continue one posts a review event.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardSurvey;
import com.cylelix.lom.events.SequenceSurveyReviewedEvent;
import com.cylelix.lom.events.ViewPagerPageEvent;
import com.cylelix.lom.sequences.viewmodels.SequenceSurveyViewModel;
import com.cylelix.lom.sequences.viewmodels.SequenceViewModel;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * End card of a survey: the completion text, then each question with the answer given, shown
 * again each time the card comes on screen, and a button that goes back over the answers.
 */
public class CardEndSurveyView extends CardEndView {

    private SequenceSurveyViewModel viewModel;

    public CardEndSurveyView(Context context) {
        super(context);
        Button reviewButton = new Button(context);
        reviewButton.setText(LocalizationManager.localizedString("SequenceSurveyEndViewController.review.button"));
        reviewButton.setOnClickListener(v -> EventBus.getDefault().post(new SequenceSurveyReviewedEvent()));
        ((LinearLayout) button.getParent()).addView(reviewButton);
    }

    @Override
    public void configureWithViewModel(SequenceViewModel viewModel) {
        this.viewModel = (SequenceSurveyViewModel) viewModel;
        if (sequence != null) messageTextView.setText(message());
    }

    @Override
    protected CharSequence message() {
        // A null completion text starts the message empty.
        StringBuilder message = new StringBuilder(super.message() == null ? "" : super.message());
        if (viewModel == null) return message;
        // Keys are card positions within the sequence. For example, {2: {value: 1}} adds card 2's
        // question and the text of its answer block 1.
        for (Map.Entry<Integer, Map<String, Object>> answer : viewModel.getSurveyAnswers().entrySet()) {
            Card card = sequence.getCards().get(answer.getKey());
            // Entries for other card types are skipped.
            if (!(card instanceof CardSurvey)) continue;
            message.append("\n").append(((CardSurvey) card).getQuestion()).append(": ").append(answerText((CardSurvey) card, answer.getValue().get("value")));
        }
        return message;
    }

    private String answerText(CardSurvey card, Object value) {
        // A null value shows the title of the survey's dontKnow button.
        if (value == null) return LocalizationManager.localizedString("SequenceSurveyViewController.dontKnow.button.title");
        // An Integer is the index of a chosen answer block; any other value is shown as its
        // string.
        if (value instanceof Integer) return card.getBlocksAnswers().get((Integer) value).getText();
        return value.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewPagerPageEvent event) {
        // Refreshes only for the page whose number equals the sequence's card count.
        if (sequence != null && event.getCardNumber() == sequence.getCardsCount()) messageTextView.setText(message());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers regardless of useEventBus, since this class needs pager events; the check
        // avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
