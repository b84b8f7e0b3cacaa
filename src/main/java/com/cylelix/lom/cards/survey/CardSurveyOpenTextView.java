/*
 * Shows a survey question with a free-text field and reports what the user types as
 * CardSurveyView.UserDidAnswerEvent of type "openText" on the default EventBus. configureStyle
 * styles the question and the field, and builds the field's rounded, bordered background from
 * style keys. configure posts a no-answer event once, then posts a fresh event on every text
 * change. Both methods read the card through cardSurvey(), which casts the inherited card field,
 * so the card must be a CardSurvey.
 */
package com.cylelix.lom.cards.survey;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.data.model.impl.CardSurvey;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.EventBus;

public class CardSurveyOpenTextView extends CardView {

    @BindView(R.id.open_text) protected EditText openTextEditText;
    @BindView(R.id.question) protected TextView questionTextView;

    public CardSurveyOpenTextView(Context context) {
        super(context);
    }

    public CardSurveyOpenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSurveyOpenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void configureStyle(final StyleManager style) {
        TextViewExtensionsKt.styleWithParser(questionTextView, cardSurvey().getQuestion(), null);
        // The field starts with empty text and takes its text style from the
        // "sequence.survey.openText.text" key.
        TextViewExtensionsKt.styleWithParser(openTextEditText, "", "sequence.survey.openText.text", style);
        openTextEditText.setHint(LocalizationManager.localizedString("SequenceSurveyViewController.openTextView.placeholder"));
        openTextEditText.setHintTextColor(style.colorForKey("sequence.survey.openText.placeholder.text.color"));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(style.colorForKey("sequence.survey.openText.background"));
        // The corner radius is configured in dp and converted to pixels for the current context
        // before it is given to the drawable.
        drawable.setCornerRadius(Utils.INSTANCE.dpToPixel(getContext(), style.integerForKey("sequence.survey.openText.radius")));
        // The border is always 1 dp wide, converted to pixels, and only its color comes from the
        // style.
        drawable.setStroke(Utils.INSTANCE.dpToPixel(getContext(), 1), style.colorForKey("sequence.survey.openText.border"));
        // The built drawable replaces the EditText's default background, so fill, corners and
        // border all come from it.
        openTextEditText.setBackground(drawable);
    }

    @Override protected void configure() {
        // Initial notification of no answer
        CardSurveyView.UserDidAnswerEvent initialEvent = new CardSurveyView.UserDidAnswerEvent();
        initialEvent.card = cardSurvey();
        initialEvent.answer = null;
        initialEvent.type = "openText";
        initialEvent.position = cardSurvey().getPosition();
        // Because this is posted before any typing, a null answer for this card position goes out
        // even if the user never touches the field.
        EventBus.getDefault().post(initialEvent);

        // Subscribe to text change
        openTextEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Nothing
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
                CardSurveyView.UserDidAnswerEvent event = new CardSurveyView.UserDidAnswerEvent();
                event.card = cardSurvey();
                // Empty text is sent as null, so clearing the field reports the same as the
                // initial no-answer event; typing "a" sends "a". An event is posted on each
                // change, deletions included.
                event.answer = TextUtils.isEmpty(charSequence.toString()) ? null : charSequence.toString();
                event.type = "openText";
                event.position = cardSurvey().getPosition();
                EventBus.getDefault().post(event);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing
            }
        });
    }

    /**
     * Throws ClassCastException if the inherited card is not a CardSurvey.
     */
    protected CardSurvey cardSurvey() {
        return (CardSurvey)card;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_survey_open_text;
    }
}
