/*
 * A survey card where the user picks an answer on a segmented slider over the card's answer
 * blocks, or ticks an optional "don't know" checkbox. Slider callbacks and checkbox clicks all go
 * through changeAnswerText, activateSlider and deactivateSlider. These show the chosen block's
 * text and image, and animate which of the answer area and the checkbox looks active. They also
 * post UserDidAnswerEvent of type "slider" to the default EventBus. configure fills the answers
 * list that changeAnswerText reads, so slider callbacks find nothing to show until it has run.
 */
package com.cylelix.lom.cards.survey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardSurvey;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.SegmentedSeekbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardSurveyView extends CardView implements SegmentedSeekbar.OnSlideListener {

    /**
     * Shared with CardSurveyOpenTextView. answer holds an Integer slider index or a String text,
     * and null means no answer; type tells which view sent it.
     */
    public static class UserDidAnswerEvent {
        public String type;
        public int position;
        public Card card;
        public Object answer;
    }

    private static final float SCALE_ACTIVE = 1f;
    /**
     * An inactive element is shrunk to 80% size and faded to 30% opacity; the active one is full
     * size and opaque.
     */
    private static final float SCALE_INACTIVE = 0.8f;
    private static final float ALPHA_ACTIVE = 1f;
    private static final float ALPHA_INACTIVE = 0.3f;
    private static final long ANIMATION_DURATION = 400;


    @BindView(R.id.answer) protected TextView answerTextView;
    @BindView(R.id.segmented_seekbar) protected SegmentedSeekbar segmentedSeekbar;
    @BindView(R.id.answer_layout) protected LinearLayout answerLayout;
    @BindView(R.id.question) protected TextView questionTextView;
    @BindView(convalida.ktx.R.id.image) protected SimpleDraweeView imageView;
    @BindView(R.id.no_answer) protected AppCompatCheckBox noAnswerCheckbox;

    protected List<Block> answers;
    protected StyleManager style;

    public CardSurveyView(Context context) {
        super(context);
    }

    public CardSurveyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSurveyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void configureStyle(final StyleManager style) {
        this.style = style;

        TextViewExtensionsKt.styleWithParser(questionTextView, cardSurvey().getQuestion(), null);

        style.configureButton(noAnswerCheckbox, LocalizationManager.localizedString("SequenceSurveyViewController.dontKnow.button.title", trainingLanguage), "sequence.survey.noAnswer.button");

        DrawableUtils.tintCheckboxCompat(noAnswerCheckbox,
                style.colorForKey("sequence.survey.noAnswer.checkbox"));

        segmentedSeekbar.setEmptyColor(style.colorForKey("sequence.survey.slider.track"));
        segmentedSeekbar.setFilledColor(style.colorForKey("sequence.survey.slider.button"));

        // When the card does not allow a no-answer, the checkbox is removed from the layout
        // entirely rather than just hidden.
        noAnswerCheckbox.setVisibility(cardSurvey().isNoAnswerAllowed() ? View.VISIBLE : View.GONE);
    }

    @Override protected void configure() {
        segmentedSeekbar.setOnSlideListener(this);
        segmentedSeekbar.setInitialIndex(0);
        answers = cardSurvey().getBlocksAnswers().list();
        // A null list gives an empty range.
        int range = answers == null ? 0 : answers.size();
        segmentedSeekbar.setRangeCount(range);

        // Set initial answer
        changeAnswerText(range-1, false);

        // The slider therefore starts on the last segment, matching the text shown just above.
        segmentedSeekbar.setInitialIndex(range-1);

        // Runs after changeAnswerText, so this no-answer image replaces the image of the initially
        // shown block.
        AssetsManager.Companion.forTraining(cardSurvey().getTraining()).setImageFromFileFresco(
                "ui/survey/no_answer.png", imageView
        );

        // Runs after changeAnswerText's activateSlider, so the card always starts with both the
        // answer area and the checkbox shrunk and faded. Duration 0 applies this with no visible
        // transition.
        answerLayout.animate()
                .scaleX(SCALE_INACTIVE)
                .scaleY(SCALE_INACTIVE)
                .alpha(ALPHA_INACTIVE)
                .setDuration(0)
                .start();
        noAnswerCheckbox.animate()
                .scaleX(SCALE_INACTIVE)
                .scaleY(SCALE_INACTIVE)
                .alpha(ALPHA_INACTIVE)
                .setDuration(0)
                .start();
    }

    @Override
    public void onSelection(int index) {
        changeAnswerText(index, true);
    }

    @Override
    public void onDraggingSelectionChanged(int index) {
        changeAnswerText(index, true);
    }

    /**
     * Touching the selector without moving it still posts the current index as an answer.
     */
    @Override
    public void onSelectorTouch() {
        changeAnswerText(segmentedSeekbar.getCurrentIndex(), true);
    }

    private void changeAnswerText(int index, boolean sendEvent) {
        // Guards against a null list and an index outside the list.
        if (answers == null || index < 0 || index >= answers.size()) {
            return;
        }
        TextViewExtensionsKt.styleWithParser(answerTextView, answers.get(index).getText(), null);
        AssetsManager.Companion.forTraining(cardSurvey().getTraining()).setImageFromFileFresco(answers.get(index).getImage(), imageView);

        if (sendEvent) {
            UserDidAnswerEvent event = new UserDidAnswerEvent();
            event.card = cardSurvey();
            // The answer is the boxed zero-based index, not the block's text.
            event.answer = index;
            event.type = "slider";
            event.position = card.getPosition();
            EventBus.getDefault().post(event);
        }

        // Any accepted index makes the slider look active and clears the checkbox, even when no
        // event is posted.
        activateSlider();
    }

    protected CardSurvey cardSurvey() {
        return (CardSurvey)card;
    }

    private void activateSlider() {
        // The animation runs only when the answer area is not already at full scale, so repeated
        // drags do not restart it once it has finished.
        if (answerLayout.getScaleX() != SCALE_ACTIVE) {
            answerLayout.animate()
                    .scaleX(SCALE_ACTIVE)
                    .scaleY(SCALE_ACTIVE)
                    .alpha(ALPHA_ACTIVE)
                    .setInterpolator(new BounceInterpolator())
                    .setDuration(ANIMATION_DURATION)
                    .start();
            noAnswerCheckbox.animate()
                    .scaleX(SCALE_INACTIVE)
                    .scaleY(SCALE_INACTIVE)
                    .alpha(ALPHA_INACTIVE)
                    .setInterpolator(new BounceInterpolator())
                    .setDuration(ANIMATION_DURATION)
                    .start();
        }

        // Always unchecks the box, so choosing a slider value cancels "don't know".
        noAnswerCheckbox.setChecked(false);
    }

    /**
     * Reverses activateSlider: the answer area fades and the checkbox grows. It shows the
     * don't-know image and posts nothing itself.
     */
    private void deactivateSlider() {
        answerLayout.animate()
                .scaleX(SCALE_INACTIVE)
                .scaleY(SCALE_INACTIVE)
                .alpha(ALPHA_INACTIVE)
                .setInterpolator(new BounceInterpolator())
                .setDuration(ANIMATION_DURATION)
                .start();
        noAnswerCheckbox.animate()
                .scaleX(SCALE_ACTIVE)
                .scaleY(SCALE_ACTIVE)
                .alpha(ALPHA_ACTIVE)
                .setInterpolator(new BounceInterpolator())
                .setDuration(ANIMATION_DURATION)
                .start();
        AssetsManager.Companion.forTraining(cardSurvey().getTraining()).setImageFromFileFresco(
                "ui/survey/dont_know.png", imageView
        );
    }

    @OnClick(R.id.no_answer)
    public void onNoAnswerClicked(){
        // This reads the checkbox state after the click has toggled it.
        if (noAnswerCheckbox.isChecked()) {
            deactivateSlider();
        } else {
            // Unchecking posts the current index here, and the event below posts it again, so two
            // events with the same index go out.
            changeAnswerText(segmentedSeekbar.getCurrentIndex(), true);
        }

        UserDidAnswerEvent event = new UserDidAnswerEvent();
        event.card = cardSurvey();
        // A checked box sends null; otherwise the slider's current index is sent.
        event.answer = noAnswerCheckbox.isChecked() ? null : segmentedSeekbar.getCurrentIndex();
        event.type = "slider";
        event.position = cardSurvey().getPosition();
        EventBus.getDefault().post(event);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_survey;
    }
}
