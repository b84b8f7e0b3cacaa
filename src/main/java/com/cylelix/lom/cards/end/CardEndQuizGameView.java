/*
 * Quiz end card that reads its score, question count and answers from a QuizManager.
 * configureWithQuizManager must set that manager before bind, since bind and message both use it.
 * The continue button calls the enclosing SequenceFragment's onBackToTrainingPath. A correction
 * button after it pushes a correction screen built from the same manager.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.events.NavigationEvent;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.quiz.correction.QuizCorrectionFragment;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.EventBus;

/**
 * End card of a quiz: the completion text and the score reached; continuing records the session
 * through the result screen, and the correction (when the quiz has one) lists the answers given.
 */
public class CardEndQuizGameView extends CardEndView {

    /**
     * Protected so duel subclasses can cast it to their own manager type.
     */
    protected QuizManager quizManager;
    private final Button correctionButton;

    public CardEndQuizGameView(Context context) {
        super(context);
        // Replaces CardEndView's listener action. findFragment throws when the view is not inside
        // a fragment, and that fragment must be a SequenceFragment.
        button.setOnClickListener(v -> ((SequenceFragment) FragmentManager.findFragment(this)).onBackToTrainingPath());
        correctionButton = new Button(context);
        ((ViewGroup) button.getParent()).addView(correctionButton);
        correctionButton.setOnClickListener(v -> {
            QuizCorrectionFragment correction = QuizCorrectionFragment.newInstance((SequenceQuiz) sequence);
            correction.configureWithQuizManager(quizManager);
            EventBus.getDefault().post(NavigationEvent.Companion.pushNavigationEvent(correction));
        });
    }

    public void configureWithQuizManager(QuizManager quizManager) {
        this.quizManager = quizManager;
    }

    @Override
    public void bind(com.cylelix.lom.data.model.impl.Sequence sequence) {
        super.bind(sequence);
        SequenceQuiz quiz = (SequenceQuiz) sequence;
        correctionButton.setText(LocalizationManager.localizedString("SequenceQuizCorrectionViewController.title", quiz.getTrainingLanguage()));
        // Visible only when the quiz allows a correction and the learner gave at least one answer.
        correctionButton.setVisibility(quiz.isCorrectionEnabled() && !quizManager.getUserAnswers().isEmpty() ? VISIBLE : GONE);
    }

    @Override
    protected CharSequence message() {
        // The score caption's SCORE and COUNT placeholders take the manager's score and question
        // count, for example 8 and 10.
        return super.message() + "\n" + LocalizationManager.localizedStringWithPlaceholders("QuizResult.score.caption",
                CollectionUtils.orderedMapFromPairs("SCORE", String.valueOf(quizManager.getScore()), "COUNT", String.valueOf(quizManager.getQuestionsCount())),
                sequence.getTrainingLanguage());
    }
}
