/*
 * Shows the outcome of answering a situation card: a gauge made of a scale image and a rotating
 * arrow, a caption saying whether the user's score rose, fell or stayed, a feedback image for the
 * new score, the number of remaining cards and a continue button. configure must run before
 * prepareForAnimation, because prepareForAnimation reads the training game manager, style and
 * language code that configure stores. prepareForAnimation snaps the arrow to the previous score's
 * angle and records the target angle, which animateToCurrentScore then rotates to. A click on the
 * continue button is passed to the listener.
 */
package com.cylelix.lom.cards.situation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardSituation;
import com.cylelix.lom.data.model.impl.TrainingGameResult;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.sequences.trainingGame.TrainingGameManager;
import com.cylelix.lom.utils.Consts;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.HashMap;

public class CardSituationResultView extends LinearLayout
{
    /**
     * Receives the continue-button click, so the owner decides what follows the result.
     */
    public interface Listener
    {
        void cardSituationResultDidFinish(CardSituationResultView view);
    }

    @BindView(R.id.arrow) ImageView arrowImageView;
    @BindView(R.id.arrow_layout) FrameLayout arrowLayout;
    @BindView(R.id.scale) ImageView scaleImageView;
    @BindView(R.id.score) ImageView scoreImageView;
    @BindView(R.id.caption) TextView captionTextView;
    @BindView(R.id.score_caption) TextView scoreCaptionTextView;
    @BindView(R.id.continue_view) CardSituationContinueView continueView;

    /**
     * Arrow rotation in degrees for the current score; prepareForAnimation sets it and
     * animateToCurrentScore consumes it.
     */
    private float animationTargetAngle;
    private Listener listener;
    private AssetsManager assetsManager;
    private StyleManager style;
    private TrainingGameManager trainingGameManager;
    protected String currentTrainingLanguageCode;

    public CardSituationResultView(Context context)
    {
        super(context);
        init();
    }

    public CardSituationResultView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public CardSituationResultView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here, so the bound fields are non-null only after the layout is
     * inflated and bound.
     */
    private void init()
    {
        inflate(getContext(), R.layout.view_card_situation_result, this);
        ButterKnife.bind(this);
    }

    public void prepareForAnimation(int previousScore, int currentScore, CardSituation cardSituation)
    {
        // setup images
        assetsManager = AssetsManager.Companion.forTraining(cardSituation.getTraining());
        Drawable arrowDrawable = assetsManager.imageForFile("ui/gameTrainingGame/arrow.png");
        Drawable scale = assetsManager.imageForFile("ui/gameTrainingGame/scale.png");

        arrowImageView.setImageDrawable(arrowDrawable);
        scaleImageView.setImageDrawable(scale);

        RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrowLayout.getLayoutParams();
        arrowLayoutParams.height = arrowDrawable.getIntrinsicHeight() * 2; // the arrow is only half the size of the scale so we make the layout twice bigger to center the arrow in the layout
        arrowLayout.setLayoutParams(arrowLayoutParams);

        // establish caption message
        String captionKey;
        // The caption compares the manager's current score with previousScore, not the
        // currentScore parameter. Each case takes the sequence's own caption key and falls back to
        // a fixed localization key when that key is null or empty.
        if (trainingGameManager.getUserScore() > previousScore)
        {
            captionKey = trainingGameManager.getSequence().getScoreIncreasedCaption();
            if (TextUtils.isEmpty(captionKey))
            {
                captionKey = "SituationCardVersoViewController.userScoreIncreased.message";
            }
        }
        else if (trainingGameManager.getUserScore() < previousScore)
        {
            captionKey = trainingGameManager.getSequence().getScoreDecreasedCaption();
            if (TextUtils.isEmpty(captionKey))
            {
                captionKey = "SituationCardVersoViewController.userScoreDecreased.message";
            }
        }
        else
        {
            captionKey = trainingGameManager.getSequence().getScoreUnchangedCaption();
            if (TextUtils.isEmpty(captionKey))
            {
                captionKey = "SituationCardVersoViewController.userScoreUnchanged.message";
            }
        }

        TextViewExtensionsKt.styleWithParser(
                scoreCaptionTextView,
                LocalizationManager.localizedString(captionKey, currentTrainingLanguageCode),
                "sequence.trainingGame.result.status.text",
                style,
                "title"
        );

        //restore arrows to previous score angle
        arrowLayout.animate()
                .rotation(angleForScore(previousScore))
                .setDuration(0)
                .start();

        // The arrow was just placed at the previous score with zero duration; the current score's
        // angle is only stored here and applied later by animateToCurrentScore.
        animationTargetAngle = angleForScore(currentScore);

        Drawable feedback = assetsManager.imageForFile(trainingGameManager.getSequence().resultForScore(currentScore).getImage());
        scoreImageView.setImageDrawable(feedback);

        String content = LocalizationManager.localizedString("SituationCardVersoViewController.currentClientSatisfaction.caption", currentTrainingLanguageCode);
        // Counts the cards left after this one. With 5 cards and this card at position 3, 5 - 1 -
        // 3 = 1 gives the single-card caption; on the last position the count is 0 and no extra
        // line is added.
        int cardsCount = cardSituation.getSequence().getCardsCount() - 1 - cardSituation.getPosition();
        if (cardsCount == 0)
        {
            // do not display additional caption
        }
        else if (cardsCount == 1)
        {
            content += "\n\n";
            content += LocalizationManager.localizedString("SituationCardVersoViewController.oneCardRemaining.caption", currentTrainingLanguageCode);
        }
        else
        {
            content += "\n\n";
            HashMap<String, String> placeholders = new HashMap<>();
            placeholders.put("REMAINING_CARD", String.valueOf(cardsCount));
            content += LocalizationManager.localizedStringWithPlaceholders("SituationCardVersoViewController.nCardsRemaining.caption", placeholders, currentTrainingLanguageCode);
        }
        captionTextView.setText(content);

        String buttonTitle;
        // A non-empty comment block takes priority, so the button reads comment even on the last
        // card. Otherwise it reads continue while cards remain and finish when none do.
        if (!cardSituation.getBlocksComment().isEmpty())
        {
            buttonTitle = LocalizationManager.localizedString("globals.comment", currentTrainingLanguageCode);
        }
        else if (cardsCount > 0)
        {
            buttonTitle = LocalizationManager.localizedString("globals.continue", currentTrainingLanguageCode);
        }
        else
        {
            buttonTitle = LocalizationManager.localizedString("globals.finish", currentTrainingLanguageCode);
        }
        continueView.configure(buttonTitle);
    }

    /**
     * The rotation starts after a delay of one slide duration, the same length as the scroll
     * animation CardSituationView starts alongside it; with animated false the arrow jumps once
     * that delay has passed.
     */
    public void animateToCurrentScore(boolean animated)
    {
        arrowLayout.animate()
                .rotation(animationTargetAngle)
                .setDuration(animated ? Consts.SLIDE_ANIMATION_DURATION : 0)
                .setStartDelay(Consts.SLIDE_ANIMATION_DURATION)
                .start();
    }

    /**
     * Maps a score to an arrow angle between -90 and 90 degrees. The half circle of PI radians is
     * split evenly across the sequence's results; the score's result picks its slice by position,
     * and the score moves inside that slice in proportion to its offset from the result's lower
     * bound. Example: with 4 results the spacing is 45 degrees, so a result at position 2 starts
     * at -90 + 90 = 0 degrees; with resultRange 10, a score 5 above from adds 22.5 degrees, giving
     * 22.5.
     */
    public float angleForScore(int score)
    {
        // find the result for the score
        TrainingGameResult result = trainingGameManager.getSequence().resultForScore(score);
        // shortcuts
        double spacing = Math.PI / trainingGameManager.getSequence().getResults().size();
        int resultRange = (result.getTo() == Integer.MAX_VALUE) ? result.range() : result.range() + 1; // the "to" item is not included in the range. We will however need to target its value so we add 1

        // find the angle for result
        double resultAngle = -(Math.PI / 2) + (result.getPosition() * spacing); // start at -PI/2 angle and add spacing for present image(s)

        // find the angle for score inside the result range
        int correctedFrom = (result.getFrom() == Integer.MIN_VALUE) ? 0 : result.getFrom();
        // An open lower bound (Integer.MIN_VALUE) counts as 0, so score - correctedFrom cannot
        // overflow for such a result.
        resultAngle += (spacing / resultRange) * (score - correctedFrom);

        float angle = (float) Math.toDegrees(resultAngle);
        // ensure we match the scale angles
        float min = -90;
        float max = 90;
        // Clamping keeps the arrow on the scale when a score lies beyond its result's range, for
        // example in an open-ended result.
        angle = Math.min(Math.max(angle, min), max);
        return angle;
    }

    /**
     * Stores the manager, language code and style that prepareForAnimation and angleForScore use;
     * calling either of those first fails on the null manager. The caption style is applied once
     * here.
     */
    public void configure(TrainingGameManager trainingGameManager, Card card, StyleManager styleManager)
    {
        this.trainingGameManager = trainingGameManager;
        currentTrainingLanguageCode = card.getTraining().getCurrentLanguageCode();
        style = styleManager;

        styleManager.configureTextView(captionTextView, "sequence.trainingGame.result.caption.text", "body");
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    /**
     * Reached through the binding's debounced click listener; with no listener set, the click does
     * nothing.
     */
    @OnClick(R.id.continue_button)
    public void continueTrainingGame()
    {
        if(listener != null)
        {
            listener.cardSituationResultDidFinish(this);
        }
    }

}
