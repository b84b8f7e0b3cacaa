/*
 * Shows one quiz answer as a styled button and reports taps on it. Each constructor inflates the
 * row layout and binds its views. configureWithAnswer then styles the button and shows the
 * answer's spannable text. A click plays a sound, records the answer on the quiz card and posts a
 * UserDidAnswerEvent on the default EventBus.
 */
package com.cylelix.lom.cards.question;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.CardQuiz;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.utils.configuration.StyleManager;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class AnswerView extends LinearLayout {

    @BindView(R.id.root_layout)
    protected LinearLayout cell;
    @BindView(R.id.answer_button)
    protected Button answerButton;

    public AnswerView(Context context) {
        super(context);
        init(context);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here, so the bound fields exist before configureWithAnswer uses
     * them.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_line_answer_fragment_card_quiz, this);
        ButterKnife.bind(this);
    }

    public void configureWithAnswer(final CardQuiz card, final Block answer) {

        StyleManager styleManager = StyleManager.sharedInstance();
        styleManager.configureButton(answerButton, "sequence.quiz.button");
        // With no transformation method the button cannot rewrite its text, such as an all-caps
        // transform from the theme, so the answer's spans and casing show as given.
        answerButton.setTransformationMethod(null);
        SpannableString spannable = answer.spannableText();
        new SpannableString("***");
        answerButton.setText(spannable, TextView.BufferType.SPANNABLE);

        answerButton.setOnClickListener(v -> {
            SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
            // The card records the answer before the event is posted, so it already holds the
            // answer when subscribers are notified.
            card.userDidAnswer(answer);
            CardQuestionView.UserDidAnswerEvent event = new CardQuestionView.UserDidAnswerEvent();
            event.userAnswer = answer;
            event.card = card;
            EventBus.getDefault().post(event);
        });
    }

}
