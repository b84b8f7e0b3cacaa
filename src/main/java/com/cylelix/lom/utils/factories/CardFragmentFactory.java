/*
 * Picks a CardView subclass from the card's type, and for quiz and survey cards also from its
 * layout and its sequence's type, then binds the card to the new view before returning it. Card
 * types not handled return null, and nothing is built or bound for them.
 */
package com.cylelix.lom.utils.factories;

import android.content.Context;

import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.cards.info.CardInfoView;
import com.cylelix.lom.cards.mcq.CardMcqQuestionView;
import com.cylelix.lom.cards.question.CardQuestionLinesView;
import com.cylelix.lom.cards.question.CardSliderView;
import com.cylelix.lom.cards.quiz.CardQuizView;
import com.cylelix.lom.cards.situation.CardSituationView;
import com.cylelix.lom.cards.survey.CardSurveyOpenTextView;
import com.cylelix.lom.cards.survey.CardSurveyView;
import com.cylelix.lom.cards.transition.CardTransitionView;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.types.CardQuizLayoutType;
import com.cylelix.lom.data.types.CardSurveyLayoutType;
import com.cylelix.lom.data.types.SequenceType;

/**
 * The view that shows a card of a scrolling sequence, bound to it; null for a card type that has
 * no such view.
 */
public class CardFragmentFactory {

    /**
     * Precondition: for a quiz card with a non-slider layout, card.getSequence() must be set,
     * since its type is read.
     */
    public static CardView fragmentForSequence(Context context, Card card) {
        CardView cardView;
        switch (card.cardType()) {
            case INFO:
                cardView = new CardInfoView(context);
                break;
            case QUIZ:
                // The slider layout is checked before the sequence type, so a slider quiz card
                // gets CardSliderView in any sequence.
                if (CardQuizLayoutType.fromInteger(card.getLayout()) == CardQuizLayoutType.SLIDER) {
                    cardView = new CardSliderView(context);
                } else if (card.getSequence().sequenceType() == SequenceType.DEFAULT) {
                    // A default sequence's quiz card turns to its answer; the other sequences judge at their end.
                    cardView = new CardQuizView(context);
                } else {
                    // Every non-default sequence type ends up here.
                    cardView = new CardQuestionLinesView(context);
                }
                break;
            case SURVEY:
                // Only the slider layout gets CardSurveyView, and every other layout value gives
                // the open-text view.
                cardView = CardSurveyLayoutType.fromInteger(card.getLayout()) == CardSurveyLayoutType.SLIDER ? new CardSurveyView(context) : new CardSurveyOpenTextView(context);
                break;
            case TRANSITION:
                cardView = new CardTransitionView(context);
                break;
            case MULTIPLE_CHOICE_QUESTION:
                cardView = new CardMcqQuestionView(context);
                break;
            case SITUATION:
                cardView = new CardSituationView(context);
                break;
            default:
                // Returns before bind, so callers must handle null.
                return null;
        }
        // Every view built above is bound here, once, right after construction.
        cardView.bind(card);
        return cardView;
    }
}
