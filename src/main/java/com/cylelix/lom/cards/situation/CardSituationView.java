/*
 * Presents one situation card of a training game: a question, an image, and a flipper holding the
 * answers, the result gauge and the correction. bind stores the card and its style;
 * setTrainingGameManager then runs configure, which sizes the layouts after measurement and makes
 * this view the listener of the three child views. Answering updates the manager's score, prepares
 * the result view and scrolls to the flipper. Finishing the result flips to the correction when
 * the card has comment blocks, or otherwise tells the listener the card is done, as finishing the
 * correction also does.
 */
package com.cylelix.lom.cards.situation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardSituation;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.sequences.trainingGame.TrainingGameManager;
import com.cylelix.lom.utils.Consts;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.LockableScrollView;

public class CardSituationView extends CardView implements CardSituationAnswersView.Listener, CardSituationCorrectionView.Listener, CardSituationResultView.Listener
{
    /**
     * Lets the owner react when the user answers, passing the slide animation delay, and when the
     * card is finished.
     */
    public interface Listener
    {
        void situationCardDidAnswer(CardSituationView view, long delay);
        void situationCardDidFinish(CardSituationView view);
    }

    @BindView(R.id.scrollview) LockableScrollView scrollView;
    @BindView(R.id.question) TextView situationTextView;
    @BindView(R.id.question_layout) LinearLayout questionLayout;
    @BindView(R.id.image_layout) FrameLayout imageLayout;
    @BindView(R.id.image) SimpleDraweeView imageImageView;
    @BindView(R.id.arrows) CardSituationArrowsView arrowsView;
    @BindView(R.id.flipper) ViewFlipper flipper;
    @BindView(R.id.answers_view) CardSituationAnswersView answersView;
    @BindView(R.id.result_view) CardSituationResultView resultView;
    @BindView(R.id.correction_view) CardSituationCorrectionView correctionView;


    /**
     * Records whether the last question tap scrolled down, so the next tap scrolls back to the
     * top; it starts false and flips on every tap.
     */
    private boolean isOnAnswers = false;
    private AssetsManager assetsManager;
    private Listener listener;
    private TrainingGameManager trainingGameManager;

    public CardSituationView(Context context)
    {
        super(context);
    }

    public CardSituationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSituationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the card, its language code and its style manager; configureStyle does nothing
     * here, and the child views are configured later by setTrainingGameManager.
     */
    @Override
    public void bind(Card card)
    {
        this.card = card;
        trainingLanguage = this.card.getTraining().getCurrentLanguageCode();
        styleManager = StyleManager.styleManagerForSequence(this.card.getSequence());
        configureStyle(styleManager);
    }

    /**
     * Must run after bind with the manager set, because resultView.configure receives
     * trainingGameManager and card is cast to CardSituation. assetsManager is assigned after
     * updateLayout, but updateLayout reads it only inside runnables that run later.
     */
    @Override
    protected void configure()
    {
        configureQuestionBlock();
        updateLayout();

        answersView.configureWithCard(cardSituation());
        resultView.configure(trainingGameManager, cardSituation(), styleManager);
        correctionView.configureWithCard(cardSituation());

        answersView.setListener(this);
        resultView.setListener(this);
        correctionView.setListener(this);

        // Scrolling is locked for the user; the view moves between question, answers and result
        // only through the ObjectAnimator calls on scrollY.
        scrollView.setScrollingEnabled(false);
        assetsManager = AssetsManager.Companion.forTraining(card.getTraining());

        arrowsView.configure(assetsManager);
    }

    private void configureQuestionBlock()
    {
        TextViewExtensionsKt.styleWithParser(
                situationTextView,
                cardSituation().getSituation(),
                "sequence.trainingGame.question.text",
                StyleManager.styleManagerForSequence(cardSituation().getSequence()),
                null,
                false,
                true);
        questionLayout.setBackgroundColor(styleManager.colorForKey("sequence.trainingGame.question.background"));
    }
    /**
     * Assumes every card bound here is a CardSituation; any other Card type throws
     * ClassCastException.
     */
    private CardSituation cardSituation()
    {
        return (CardSituation)card;
    }


    /**
     * Runs once the question layout is about to draw, so measured heights are known. The image
     * area and the answers view each get the height left below the question, and the flipper gets
     * the full content height. Example: content 1000 px and question 300 px give 700 px to the
     * image and answers and 1000 px to the flipper.
     */
    private void updateLayout()
    {
        final Runnable layoutRunnable = new Runnable()
        {
            @Override
            public void run() {
                // adjust size of layouts depending on question view size
                int questionHeight = questionLayout.getMeasuredHeight();
                int contentHeight = getMeasuredHeight();

                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
                imageParams.height = contentHeight - questionHeight;
                imageLayout.setLayoutParams(imageParams);

                // load the image once the layout has been resized
                imageLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        assetsManager.setImageFromFileFresco(cardSituation().getImage(), imageImageView);
                    }
                }, 200);

                imageParams = (LinearLayout.LayoutParams) answersView.getLayoutParams();
                imageParams.height = contentHeight - questionHeight;
                answersView.setLayoutParams(imageParams);

                LinearLayout.LayoutParams flipperParams = (LinearLayout.LayoutParams) flipper.getLayoutParams();
                flipperParams.height = contentHeight;
                flipper.setLayoutParams(flipperParams);
            }
        };

        UIUtils.postOnPreDraw(questionLayout, layoutRunnable);

        // The flipper slides its next child in from the right and the current one out to the left,
        // over the same duration as the scroll animations.
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_left);

        inAnimation.setDuration(Consts.SLIDE_ANIMATION_DURATION);
        outAnimation.setDuration(Consts.SLIDE_ANIMATION_DURATION);

        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);
    }

    /**
     * Setting the manager is what triggers configure, so it must follow bind; calling it again
     * configures and rewires the child views again.
     */
    public void setTrainingGameManager(TrainingGameManager trainingGameManager)
    {
        this.trainingGameManager = trainingGameManager;
        configure();
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    /**
     * The score is read before and after the manager handles the answer, so the result view can
     * start the arrow at the old score and move it to the new one. The scroll to the flipper's top
     * starts now, and the arrow rotation follows after its start delay.
     */
    @Override
    public void cardSituationAnswersDidAnswer(CardSituationAnswersView view, Block answer)
    {
        int previousUserScore = trainingGameManager.getUserScore();
        trainingGameManager.userDidAnswerWithBlock(answer);
        resultView.prepareForAnimation(previousUserScore, trainingGameManager.getUserScore(), cardSituation());

        int resultsTop = flipper.getTop();

        ObjectAnimator.ofInt(scrollView, "scrollY", resultsTop).setDuration(Consts.SLIDE_ANIMATION_DURATION).start();
        resultView.animateToCurrentScore(true);

        if(listener != null) {
            listener.situationCardDidAnswer(this, Consts.SLIDE_ANIMATION_DURATION);
        }
    }

    /**
     * Cards with comment blocks flip to the correction view instead of finishing; the result
     * view's button title uses the same test.
     */
    @Override
    public void cardSituationResultDidFinish(CardSituationResultView view)
    {
        boolean showComment = !cardSituation().getBlocksComment().isEmpty();
        if(!showComment)
        {
            if(listener != null)
                listener.situationCardDidFinish(this);
        }
        else
        {
            flipper.showNext();
        }
    }

    @Override
    public void cardSituationCorrectionDidFinish(CardSituationCorrectionView view)
    {
        if(listener != null)
            listener.situationCardDidFinish(this);
    }

    public void startArrowAnimation()
    {
        arrowsView.startAnimation();
    }

    /**
     * Each tap toggles between scrollY 0 and the question layout's top, and rotates the arrows
     * view to match.
     */
    @OnClick(R.id.question_layout)
    public void onQuestionClick()
    {
        if(isOnAnswers)
        {
            ObjectAnimator.ofInt(scrollView, "scrollY", 0).setDuration(Consts.SLIDE_ANIMATION_DURATION).start();
        }
        else
        {
            int answersTop = questionLayout.getTop();
            ObjectAnimator.ofInt(scrollView, "scrollY", answersTop).setDuration(Consts.SLIDE_ANIMATION_DURATION).start();
        }

        isOnAnswers = !isOnAnswers;
        arrowsView.rotate();
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {

    }

    /**
     * Layout resource for this card; the binding requires every bound id to be present in it.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_situation;
    }
}
