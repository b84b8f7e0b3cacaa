/*
 * Multiple choice question card. configure lists the answers, keeps a parallel array of choices,
 * and pages one CardMcqAnswerView per answer. Each choice comes back through onAnswerChosen, which
 * stores it and moves to the next page. The button's first tap validates: it counts errors, shows
 * their text and rebinds the pages as disabled. The next tap posts UserDidAnswerEvent with the
 * choices and error count. The errors field doubles as the state, -1 before validation and the
 * count after.
 */
package com.cylelix.lom.cards.mcq;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.CardMultipleChoiceQuestion;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoice;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoiceAnswer;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A multiple choice question: its answers one a page, each to be judged true or false, then
 * validated: the errors made are shown, and continuing posts the learner's answer.
 */
public class CardMcqQuestionView extends CardView implements CardMcqAnswerView.Listener {

    /** Posted on the default EventBus when the learner continues after validating the question. */
    public static class UserDidAnswerEvent {
        public CardMultipleChoiceQuestion card;
        /** The learner's choice for each answer, in the answers' order; null where none was given. */
        public Boolean[] choices;
        /**
         * The count from errorsCount at validation; it is never -1 once posted.
         */
        public int errors;
    }

    @BindView(R.id.question) TextView questionTextView;
    @BindView(R.id.pager) ViewPager2 pager;
    @BindView(R.id.pageIndicatorView) PageIndicatorView pageIndicatorView;
    @BindView(R.id.footerLayout) FrameLayout footerLayout;
    @BindView(R.id.validationText) TextView validationTextView;
    @BindView(R.id.validationButton) MaterialButton validationButton;
    @BindView(com.loreal.air.R.id.backgroundImageView) SimpleDraweeView backgroundImageView;

    /**
     * The question's answers, in the order the pages and the choices use.
     */
    private List<SequenceMultipleChoiceAnswer> answers;
    /**
     * Same length and order as answers; an entry stays null until the learner judges that answer.
     */
    private Boolean[] choices;
    /**
     * Stays -1 until validate runs; the button and the adapter both test it to tell the two states
     * apart.
     */
    private int errors = -1;

    public CardMcqQuestionView(Context context) {
        super(context);
    }

    public CardMcqQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.card_mcq_question;
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        this.styleManager = styleManager;
        setBackgroundColor(styleManager.colorForKey("sequence.cards.background"));
        // The background image comes from the sequence, so the card must belong to a
        // SequenceMultipleChoice.
        String image = ((SequenceMultipleChoice) card.getSequence()).getBackgroundImage();
        if (TextUtils.isEmpty(image)) backgroundImageView.setVisibility(GONE);
        else AssetsManager.Companion.forTraining(card.getTraining()).setImageFromFileFresco(image, backgroundImageView);
    }

    @Override
    protected void configure() {
        questionTextView.setText(questionText(question()));
        answers = question().getAnswers().list();
        // A new array means every answer starts unjudged.
        choices = new Boolean[answers.size()];
        pager.setAdapter(new AnswersAdapter());
        pageIndicatorView.setCount(answers.size());
        pageIndicatorView.setSelection(0);
        // Keeps the indicator dots in step both when the learner swipes and when onAnswerChosen
        // moves the page.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                pageIndicatorView.setSelection(position);
            }
        });
        validationTextView.setVisibility(GONE);
        validationButton.setText(LocalizationManager.localizedString("multipleChoiceQuiz.validate", trainingLanguage));
        validationButton.setOnClickListener(v -> {
            if (errors < 0) validate();
            else EventBus.getDefault().post(answerEvent());
        });
    }

    private CardMultipleChoiceQuestion question() {
        return (CardMultipleChoiceQuestion) card;
    }

    /** The text of the question's blocks. */
    public static String questionText(CardMultipleChoiceQuestion question) {
        StringBuilder text = new StringBuilder();
        for (Block block : question.getBlocksQuestion()) {
            // Empty blocks are skipped and newlines go only between texts: blocks "A", "", "B"
            // give "A\nB".
            if (!TextUtils.isEmpty(block.getText())) text.append(text.length() == 0 ? "" : "\n").append(block.getText());
        }
        return text.toString();
    }

    /** An answer judged otherwise than it is, or not judged, is an error. */
    public static int errorsCount(List<SequenceMultipleChoiceAnswer> answers, Boolean[] choices) {
        int errors = 0;
        for (int i = 0; i < answers.size(); i++) {
            // For example, correct values true, false, true with choices true, null, false give 2
            // errors: the unjudged second answer and the wrong third.
            if (choices[i] == null || choices[i] != answers.get(i).isCorrect()) errors++;
        }
        return errors;
    }

    @Override
    public void onAnswerChosen(int position, boolean value) {
        // position indexes both answers and choices. The page stays put after a choice on the last
        // answer: with 3 answers, a choice at position 2 moves nowhere.
        choices[position] = value;
        // On to the next answer to judge.
        if (position + 1 < answers.size()) pager.setCurrentItem(position + 1);
    }

    private void validate() {
        errors = errorsCount(answers, choices);
        // The text comes from the question for this error count, in the training language.
        validationTextView.setText(question().getNumberOfErrorsLocalizables(errors, trainingLanguage));
        validationTextView.setVisibility(VISIBLE);
        validationButton.setText(LocalizationManager.localizedString("globals.continue", trainingLanguage));
        // Rebinding every page passes validated as true, which disables their buttons.
        pager.getAdapter().notifyDataSetChanged();
    }

    private UserDidAnswerEvent answerEvent() {
        UserDidAnswerEvent event = new UserDidAnswerEvent();
        event.card = question();
        // The event holds this same array, not a copy.
        event.choices = choices;
        event.errors = errors;
        return event;
    }

    private class AnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = new CardMcqAnswerView(parent.getContext());
            // ViewPager2 requires pages that fill it, so both dimensions match the parent.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((CardMcqAnswerView) holder.itemView).bind(answers.get(position), position, choices[position], errors >= 0,
                    AssetsManager.Companion.forTraining(card.getTraining()), styleManager, trainingLanguage, CardMcqQuestionView.this);
        }

        @Override
        public int getItemCount() {
            return answers.size();
        }
    }
}
