/*
 * End card for challenges. The score line and conclusion come from a SequenceChallengeViewModel. A
 * correction button added after the continue button pushes a correction screen that pairs each
 * answered question with its answer. configureWithViewModel and bind may come in either order,
 * because each stops short until the other's data is there.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cylelix.lom.data.model.impl.SequenceChallenge;
import com.cylelix.lom.events.NavigationEvent;
import com.cylelix.lom.sequences.challenge.correction.ChallengeCorrectionFragment;
import com.cylelix.lom.sequences.viewmodels.SequenceChallengeViewModel;
import com.cylelix.lom.sequences.viewmodels.SequenceViewModel;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.EventBus;

/**
 * End card of a challenge: the score out of the questions asked, the conclusion for a perfect,
 * passed or failed run, and the correction of the answers where the challenge has one.
 */
public class CardEndChallengeView extends CardEndView {

    private final Button correctionButton;
    private SequenceChallengeViewModel viewModel;

    public CardEndChallengeView(Context context) {
        super(context);
        correctionButton = new Button(context);
        correctionButton.setText(LocalizationManager.localizedString("SequenceQuizCorrectionViewController.title"));
        // Hidden until a view model shows there are answers to correct.
        correctionButton.setVisibility(GONE);
        correctionButton.setOnClickListener(v -> showCorrection());
        ((LinearLayout) button.getParent()).addView(correctionButton);
    }

    @Override
    public void configureWithViewModel(SequenceViewModel viewModel) {
        this.viewModel = (SequenceChallengeViewModel) viewModel;
        // Before bind there is no sequence to read; bind later calls message(), which picks up
        // this view model.
        if (sequence == null) return;
        messageTextView.setText(message());
        // Shown only when the challenge allows a correction and at least one answer was given.
        correctionButton.setVisibility(challenge().isCorrectionEnabled() && !this.viewModel.getAnswers().isEmpty() ? VISIBLE : GONE);
    }

    @Override
    protected CharSequence message() {
        // Until a view model is set, the card shows the plain completion text.
        if (viewModel == null) return super.message();
        // Perfect takes precedence over success. For example, a score of 7 with 10 questions that
        // succeeded without being perfect gives "7 / 10" with the success conclusion on the next
        // line, and no second line when that conclusion is empty.
        String conclusion = viewModel.isPerfect() ? challenge().getSequenceConclusionPerfect()
                : viewModel.hasSucceeded() ? challenge().getSequenceConclusionSuccess() : challenge().getSequenceConclusionFailure();
        return viewModel.getUserScore() + " / " + challenge().getQuestionsCount() + (TextUtils.isEmpty(conclusion) ? "" : "\n" + conclusion);
    }

    private SequenceChallenge challenge() {
        return (SequenceChallenge) sequence;
    }

    private void showCorrection() {
        ChallengeCorrectionFragment fragment = ChallengeCorrectionFragment.newInstance(challenge());
        // Questions are cut to the number of answers so the two lists line up: 10 questions with 4
        // answers pass the first 4 questions.
        fragment.configure(viewModel.getQuestions().subList(0, viewModel.getAnswers().size()), viewModel.getAnswers());
        EventBus.getDefault().post(NavigationEvent.Companion.pushNavigationEvent(fragment));
    }
}
