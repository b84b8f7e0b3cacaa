/*
 * Multiple-choice quiz sequence that builds an untimed status-bar configuration and picks the
 * order of its cards. generateCards routes on the stored draw method to position order, a
 * history-based sort followed by a full shuffle, or position order in the first session only. None
 * of the paths trims the list, so every card is returned, and the status bar's count comes from
 * the cards count to match.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.SequenceCorrection;
import com.cylelix.lom.data.model.SequenceGame;
import com.cylelix.lom.data.model.definition.AbstractSequenceMultipleChoice;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.types.DrawMethodType;
import com.cylelix.lom.sequences.challenge.SequenceChallengeStatusView;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import io.realm.Realm;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SequenceMultipleChoice extends AbstractSequenceMultipleChoice implements SequenceGame, SequenceCorrection {
    public SequenceMultipleChoice(RealmSequence realmSequence) {
        super(realmSequence);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> configuration, Realm realm) {
        return super.willConfigureWithMap(configuration, realm);
    }

    @Override
    public void didConfigureWithMap(java.util.Map<String, Object> configuration, Realm realm) {
        super.didConfigureWithMap(configuration, realm);
    }

    /**
     * Takes the count from the cards count because every card is presented. The success threshold
     * comes from the sequence, and the colors use the same keys as the timed challenge.
     */
    public SequenceChallengeStatusView.Configuration configurationForChallenge() {
        SequenceChallengeStatusView.Configuration result = new SequenceChallengeStatusView.Configuration();
        StyleManager styleManager = StyleManager.styleManagerForSequence(this);

        result.challengeCount = getCardsCount();
        // No time limit for this game
        result.challengeDuration = -1;
        result.successThreshold = getSuccessThreshold();
        result.challengeStatusLayoutBackgroundColor = styleManager.colorForKey("sequence.challenge.status.background");
        result.progressTimerProgressColor = styleManager.colorForKey("sequence.challenge.timer.progress");
        result.progressTimerStrokeColor = styleManager.colorForKey("sequence.challenge.timer.border");
        result.progressTimerBackgroundColor = styleManager.colorForKey("sequence.challenge.timer.background");
        result.progressBarBorderColor = styleManager.colorForKey("sequence.challenge.progress.border");
        result.progressBarTrackColor = styleManager.colorForKey("sequence.challenge.progress.track");
        result.progressBarProgressColor = styleManager.colorForKey("sequence.challenge.progress.progression");
        result.targetProgressViewBackgroundColor = styleManager.colorForKey("sequence.challenge.progress.border");
        result.rightAnswerColor = styleManager.colorForKey("sequence.challenge.progress.rightAnswer");
        result.wrongAnswerColor = styleManager.colorForKey("sequence.challenge.progress.wrongAnswer");
        result.successColor = styleManager.colorForKey("sequence.challenge.progress.success");
        result.timerTextNormalStyle = "sequence.challenge.timer.normal.text";
        result.timerTextNearFinishedStyle = "sequence.challenge.timer.finishedSoon.text";

        return result;
    }

    /**
     * Marks multiple-choice sequences as eligible for a correction pass.
     */
    @Override
    public boolean canHaveCorrection() {
        return true;
    }

    public DrawMethodType drawMethodType() {
        return DrawMethodType.fromString(getDrawMethod());
    }
    
    /**
     * @return A list of {@link Card}s.
     */
    public List<Card> generateCards() {
        DrawMethodType drawMethod = drawMethodType();
        switch (drawMethod) {
            case SORTED: return generateSortedCards();
            case RANDOMIZE: return generateRandomizedCards();
            case FIRST_SORTED: return generateFirstSortedCards();
            // Any draw method other than the three named cases uses the randomized draw.
            default: return generateRandomizedCards();
        }
    }
    
    private List<Card> generateSortedCards() {
        // Returns every card in the order given by the inherited sortedCards.
        List<Card> result = sortedCards();
        return result;
    }
    
    private List<Card> generateFirstSortedCards() {
        List<Card> result;
        // The first session gets the sorted order and every later session gets the randomized
        // draw.
        if (isFirstSession()) {
            result = generateSortedCards();
        }
        else {
            result = generateRandomizedCards();
        }
        
        return result;
    }
    
    private List<Card> generateRandomizedCards() {
        List<Card> result = getCards().list();
        // Compares multiple-choice cards by presented count and then by the right-answered flag,
        // both through SortUtils.compare.
        Collections.sort(result, new Comparator<Card>() {
            @Override
            public int compare(Card left, Card right) {
                int comparisonResult = 0;
                // A pair where either card is not a CardMultipleChoiceQuestion compares as equal
                // and keeps its relative order, since Collections.sort is stable.
                if (left instanceof CardMultipleChoiceQuestion && right instanceof CardMultipleChoiceQuestion) {
                    CardMultipleChoiceQuestion leftQuestion = (CardMultipleChoiceQuestion) left;
                    CardMultipleChoiceQuestion rightQuestion = (CardMultipleChoiceQuestion) right;
                    comparisonResult = SortUtils.compare(leftQuestion.getPresentedCount(), rightQuestion.getPresentedCount());
                    if (comparisonResult == 0) {
                        comparisonResult = SortUtils.compare(leftQuestion.isRightAnswered(), rightQuestion.isRightAnswered());
                    }
                }
                return comparisonResult;
            }
        });
        // The whole list is shuffled, so the returned order is random across all cards.
        Collections.shuffle(result);
        return result;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
