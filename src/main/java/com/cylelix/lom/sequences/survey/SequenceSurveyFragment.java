/*
 * Runs a survey sequence as a paged series of cards followed by a final conclusion page. Setup
 * shows an introduction view over the cards; once it completes, the progress control appears and
 * the view model starts tracking, which then pauses, resumes and cancels with the fragment
 * lifecycle. Answers arrive as main-thread bus events, are stored by page position in the view
 * model, and decide whether the next button is shown. Leaving through the end-card actions may
 * first ask for a confirmation, depending on the survey's launch settings.
 */
package com.cylelix.lom.sequences.survey;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndSurveyView;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.cards.survey.CardSurveyView;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardSurvey;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceSurvey;
import com.cylelix.lom.events.SequenceSurveyReviewedEvent;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressFragment;
import com.cylelix.lom.sequences.viewmodels.SequenceSurveyViewModel;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SequenceSurveyFragment extends SequenceScrollProgressFragment implements SequenceIntroductionView.Listener {
    public static SequenceSurveyFragment newInstance(Sequence sequence) {
        return SequenceSurveyFragment.newInstance(sequence, null);
    }

    public static SequenceSurveyFragment newInstance(Sequence sequence, Bundle sequenceOptions) {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        // Options are optional; when they are null, the arguments carry only the two uids.
        if (sequenceOptions != null) args.putBundle("arg_options", sequenceOptions);
        SequenceSurveyFragment sequenceSurveyFragment = new SequenceSurveyFragment();
        sequenceSurveyFragment.setArguments(args);

        return sequenceSurveyFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_survey;
    }


    @Override
    protected String analyticsScreenViewName() {
        return "SequenceSurvey";
    }

    // Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs only on first creation and not on restore, so a rotation does not log a second
        // restart of an already completed survey.
        if (savedInstanceState == null) {
            if (sequenceSurvey().isCompleted()) EventsTrackingManager.trackEvent("SurveyRestarted", "Educational", CollectionUtils.orderedMapFromPairs("training", sequenceSurvey().getTraining().getUid(), "sequence", sequenceSurvey().getUid()), false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSurvey();
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().resumeTracking();
    }

    @Override
    public void onPause() {
        // Tracking is paused before the superclass pauses, mirroring onResume, where it resumes
        // after super.
        getViewModel().pauseTracking();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        getViewModel().cancelTracking();
        super.onDestroy();
    }

    @Override
    protected CardEndView generateEndCard() {
        return new CardEndSurveyView(requireContext());
    }


    @Override
    protected void configureStyle() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButtonVisibility();
                UIUtils.hideSoftKeyboard(viewPager);
            }
        });
        // ViewPager keeps up to 20 pages on each side of the current one alive, so earlier card
        // views are not torn down while the user moves through the survey.
        viewPager.setOffscreenPageLimit(20);

        if (getView() != null)
            getView().setBackgroundColor(styleManager.colorForKey("sequence.survey.background"));
    }

    @Override
    protected int getItemsCount() {
        return sequenceSurvey().getCardsCount();
    }


    // Survey Management

    private void initSurvey() {
        // The view model is initialized before updateNextButtonVisibility reads its answers, and
        // user scrolling is disabled so pages advance only through the progress control.
        surveyViewModel().initialize();
        viewPager.setCurrentItem(0, false);
        disableUserScroll();
        scrollProgressView.resetProgress();
        scrollProgressView.setHasEndCard(true);
        updateNextButtonVisibility();

        sequenceIntroView.configureWithSurvey(this.sequenceSurvey());

        // Adding a view that already has a parent throws, so the intro view is attached only while
        // it is detached.
        if (sequenceIntroView.getParent() == null)
            cardSupportFrameLayout.addView(sequenceIntroView);

        sequenceIntroView.setListener(this);

        hideProgressControl();

        viewPager.setAdapter(buildAdapter());
    }


    private SequenceSurvey sequenceSurvey() {
        return (SequenceSurvey) sequence;
    }


    @Override
    public void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction) {
        if (cardSupportFrameLayout != null) cardSupportFrameLayout.removeView(sequenceIntroduction);
        showProgressControl();
        getViewModel().startTracking();
    }


    // Questions and Answers

    private void updateNextButtonVisibility() {
        final int currentPosition = viewPager.getCurrentItem();

        // the position after the last card is the conclusion
        if (currentPosition == sequence.getCardsCount()) {
            setConclusionIsDisplayed(true);
            return;
        }

        // With 5 cards, positions 0 to 4 reach this point and position 5 has already returned
        // above, so the index stays within the card list.
        Card card = (Card) sequence.getCards().get(currentPosition);
        if (card instanceof CardSurvey) {
            // Optional questions always allow moving on; required ones need a stored answer with a
            // non-null value, and other card types only need some stored entry for the position.
            if (((CardSurvey)card).isNoAnswerAllowed()) {
                scrollProgressView.showNextButton(true);
            } else {
                Map<String, Object> answerMap = (Map<String, Object>) surveyViewModel().getSurveyAnswers().get(viewPager.getCurrentItem());
                boolean isAnswered = answerMap != null && answerMap.get("value") != null;
                scrollProgressView.showNextButton(isAnswered);
            }
        } else {
            scrollProgressView.showNextButton(surveyViewModel().getSurveyAnswers().get(viewPager.getCurrentItem()) != null);
        }
    }

    @Override
    public void onBackToTrainingPath() {
        executeOrShowConfirmation(() -> super.onBackToTrainingPath());
    }

    @Override
    public void onGoToNextActivity() {
        executeOrShowConfirmation(() -> super.onGoToNextActivity());
    }

    /**
     * With multiple launches enabled, the action runs at once. Otherwise it runs only after the
     * user confirms sending on the conclusion page, and from any earlier page the fragment just
     * navigates back without running it.
     */
    private void executeOrShowConfirmation(Runnable action) {
        if (sequenceSurvey().isMultipleLaunchesEnabled()) {
            action.run();
        } else if (getConclusionIsDisplayed()) {
            DialogUtils.Builder()
                    .iconLottie(R.raw.animation_warning)
                    .title("SequenceSurveyEndViewController.confirmSave.title")
                    .message("SequenceSurveyEndViewController.confirmSave.message")
                    .positive("globals.send")
                    .positiveAction(v -> action.run())
                    .negative("globals.cancel")
                    .buildAndShow();
        } else {
            NavigationUtils.INSTANCE.goBack();
        }
    }


    // Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardSurveyView.UserDidAnswerEvent event) {
        // Events from cards of other sequences are ignored, because every subscribed survey
        // fragment receives them.
        if (!event.card.getSequence().getUid().equals(sequence.getUid())) return;

        Map<String, Object> answer = new HashMap<>();
        answer.put("question", event.card.getUid());
        answer.put("value", event.answer);
        answer.put("type", event.type);

        // A later answer for the same position replaces the earlier one, and the button is then
        // re-evaluated with it.
        surveyViewModel().getSurveyAnswers().put(event.position, answer);

        updateNextButtonVisibility();
    }

    @Subscribe
    public void onEvent(SequenceSurveyReviewedEvent event) {
        // Reviewing scrolls back to the first card with animation; the answers stored in the view
        // model are left in place.
        viewPager.setCurrentItem(0, true);
        EventsTrackingManager.trackEvent("SurveyReviewed", "Educational", CollectionUtils.orderedMapFromPairs("training", sequenceSurvey().getTraining().getUid(), "sequence", sequenceSurvey().getUid()), false);
    }

    /**
     * The cast assumes the superclass supplied a SequenceSurveyViewModel; sequenceSurvey makes the
     * same assumption about the loaded sequence.
     */
    private SequenceSurveyViewModel surveyViewModel() {
        return (SequenceSurveyViewModel) getViewModel();
    }
}
