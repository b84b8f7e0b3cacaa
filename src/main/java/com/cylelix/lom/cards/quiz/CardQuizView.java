/*
 * Shows a quiz card as a two-sided flipper, with a question view on the front and an answer view
 * on the back, both bound to the same card. When configured, a card that already holds an answer
 * opens straight on its back without animation. A main-thread answer event for this card stores
 * the user's answer on the card, passes it to the back view and slides the back in. Flipping in
 * either direction changes the child shown by the inherited viewFlipper and updates the inherited
 * displayingVerso flag.
 */
package com.cylelix.lom.cards.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.cylelix.framework.animation.AnimationFactory;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.CardFlipView;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.cards.answer.CardAnswerView;
import com.cylelix.lom.cards.question.CardQuestionLinesView;
import com.cylelix.lom.cards.question.CardQuestionView;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.CardQuiz;
import com.cylelix.lom.utils.configuration.StyleManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardQuizView extends CardFlipView {

    public CardQuizView(Context context) {
        super(context);
    }

    public CardQuizView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardQuizView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_quiz;
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
    }

    @Override
    protected void configure() {
        super.configure();
        BlockInterface answer = ((CardQuiz) card).getAnswer();
        // Only a card that already carries an answer opens on its back. It flips there unanimated,
        // so the back is shown at once; otherwise the question stays up.
        if(versoView != null && versoView instanceof CardAnswerView && answer != null) {
            ((CardAnswerView) versoView).setAnswer(answer);
            flipToVerso(false);
        }
    }

    @Override
    protected CardView rectoView() {
        CardQuestionLinesView questionView = new CardQuestionLinesView(getContext());
        questionView.bind(card);
        return questionView;
    }

    @Override
    protected CardView versoView() {
        CardAnswerView answerView = new CardAnswerView(getContext());
        answerView.bind(card);
        return answerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardQuestionView.UserDidAnswerEvent event) {
        // Answer events carrying another card's uid are ignored, so only the view of the answered
        // card stores the answer and flips.
        if(!event.card.getUid().equals(card.getUid())) {
            return;
        }

        ((CardQuiz) card).setAnswer(event.userAnswer);

        if(versoView != null && versoView instanceof CardAnswerView) {
            ((CardAnswerView) versoView).setAnswer(event.userAnswer);
        }
        flipToVerso(true);
    }

    @Override
    protected void flipToVerso(boolean animated) {
        if(animated) {
            // Animated case: the back slides in from the bottom over 250 ms with a decelerating
            // curve, while the outgoing front stays still for the same 250 ms.
            Animation inAnimation = AnimationFactory.inFromBottomAnimation(250, new DecelerateInterpolator());
            Animation outAnimation = AnimationFactory.stillAnimation(250);
            viewFlipper.setOutAnimation(outAnimation);
            viewFlipper.setInAnimation(inAnimation);
            viewFlipper.showPrevious();
        } else {
            viewFlipper.showPrevious();
        }
        displayingVerso = true;
    }

    @Override
    protected void flipToRecto(boolean animated) {
        if(animated) {
            // Mirrors flipToVerso: the back slides out downwards over 250 ms while the incoming
            // front stays still beneath it.
            Animation outAnimation = AnimationFactory.outToBottomAnimation(250, new DecelerateInterpolator());
            Animation inAnimation = AnimationFactory.stillAnimation(250);
            viewFlipper.setOutAnimation(outAnimation);
            viewFlipper.setInAnimation(inAnimation);
            viewFlipper.showNext();
        } else {
            viewFlipper.showNext();
        }
        displayingVerso = false;
    }
}
