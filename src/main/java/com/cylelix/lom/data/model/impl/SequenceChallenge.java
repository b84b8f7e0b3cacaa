/*
 * Timed quiz sequence that builds the status-bar configuration for a challenge and chooses which
 * cards a session presents. generateCards reads the draw method stored on the sequence and routes
 * to one of three strategies: position order from the inherited sortedCards, a sort on each quiz
 * card's presentation history followed by a shuffle, or sorted order only while isFirstSession
 * holds. The sorted and randomized paths both cut the list to the smaller of the cards count and
 * the questions count, so a session never asks more questions than are configured.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.SequenceCorrection;
import com.cylelix.lom.data.model.SequenceGame;
import com.cylelix.lom.data.model.definition.AbstractSequenceChallenge;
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

public class SequenceChallenge extends AbstractSequenceChallenge implements SequenceGame, SequenceCorrection {
    public SequenceChallenge(RealmSequence realmSequence) {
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
     * Copies the question count, duration and success threshold from this sequence and resolves
     * each color through the style manager for this sequence. The target progress background
     * reuses the progress border key, and the two timer text fields hold style key strings rather
     * than resolved colors.
     */
    public SequenceChallengeStatusView.Configuration configurationForChallenge() {
        SequenceChallengeStatusView.Configuration result = new SequenceChallengeStatusView.Configuration();
        StyleManager styleManager = StyleManager.styleManagerForSequence(this);
        
        result.challengeCount = getQuestionsCount();
        result.challengeDuration = getDuration();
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
     * Marks challenge sequences as eligible for a correction pass.
     */
    @Override
    public boolean canHaveCorrection() {
        return true;
    }
    
    public DrawMethodType drawMethodType() {
        return DrawMethodType.fromString(getDrawMethod());
    }
    
    /**
     * @return A new list of {@link Card}s.
     */
    public List<Card> generateCards() {
        DrawMethodType drawMethod = drawMethodType();
        switch (drawMethod) {
            case SORTED: return generateSortedCards();
            case RANDOMIZE: return generateRandomizedCards();
            case FIRST_SORTED: return generateFirstSortedCards();
            // Any draw method other than the three named cases falls back to the randomized draw.
            default: return generateRandomizedCards();
        }
    }
    
    private List<Card> generateSortedCards() {
        // The count is capped by both values: 10 cards and 4 questions return the first 4 sorted
        // cards, while 3 cards and 4 questions return all 3. The result is a subList view of the
        // sorted list.
        List<Card> result = sortedCards().subList(0, Math.min(getCardsCount(), getQuestionsCount()));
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
        // Orders cards by presented count and then by the right-answered flag, both through
        // SortUtils.compare, so the cut below keeps the cards that come first in that order.
        Collections.sort(result, new Comparator<Card>() {
            @Override
            public int compare(Card left, Card right) {
                int comparisonResult = 0;
                // A pair where either card is not a CardQuiz compares as equal, and because
                // Collections.sort is stable such cards keep their stored relative order.
                if (left instanceof CardQuiz && right instanceof CardQuiz) {
                    CardQuiz leftQuiz = (CardQuiz) left;
                    CardQuiz rightQuiz = (CardQuiz) right;
                    
                    comparisonResult = SortUtils.compare(leftQuiz.getPresentedCount(), rightQuiz.getPresentedCount());
                    if (comparisonResult == 0) {
                        comparisonResult = SortUtils.compare(leftQuiz.isRightAnswered(), rightQuiz.isRightAnswered());
                    }
                }
                return comparisonResult;
            }
        });
        
        // Only the cards that sorted first survive, for example the first 4 of 10 when 4 questions
        // are asked. Shuffling the subList then randomizes just those entries, so the selection
        // follows history while the play order is random.
        result = result.subList(0, Math.min(getCardsCount(), getQuestionsCount()));
        Collections.shuffle(result);
        return result;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
