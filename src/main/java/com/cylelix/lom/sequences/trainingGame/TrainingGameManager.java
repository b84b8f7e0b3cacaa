/*
 * Plays one training game over the sequence's card list. It holds the running score and the index
 * of the current situation, and appends one tracking map per answer to a list the caller owns. A
 * turn reads getCurrentCard, passes the chosen block to userDidAnswerWithBlock, then checks
 * isGameOver, hasSucceeded and hasMoreCards. getCurrentCard must not be called once hasMoreCards
 * is false.
 */
package com.cylelix.lom.sequences.trainingGame;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardSituation;
import com.cylelix.lom.data.model.impl.SequenceTrainingGame;
import com.cylelix.lom.data.model.impl.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules of a training game: the score starts at the sequence's start points, each situation's
 * chosen answer adds its points (a bad choice may take some away), and the situations follow one
 * another. The client leaves, and the game is over, once the score falls to the quit threshold;
 * the game is won when the score reaches the success threshold.
 */
public class TrainingGameManager
{
    private static final String POINTS_KEY = "points";

    private final SequenceTrainingGame sequence;
    private final List<Card> cards;
    private final List<Map<String, Object>> answers;
    private int userScore;
    private int currentCardIndex;

    /** Each answer given is recorded in answers (the session's tracked answers). */
    public TrainingGameManager(SequenceTrainingGame sequence, List<Map<String, Object>> answers)
    {
        this.sequence = sequence;
        // The card list is read once, here. Later changes to the sequence's cards are not seen.
        this.cards = sequence.getCards().list();
        // The caller's list is appended to and never cleared here, so it builds up across the
        // whole game.
        this.answers = answers;
        this.userScore = sequence.getStartPoints();
        this.currentCardIndex = 0;
    }

    public SequenceTrainingGame getSequence()
    {
        return sequence;
    }

    public int getUserScore()
    {
        return userScore;
    }

    public int getCurrentCardIndex()
    {
        return currentCardIndex;
    }

    public CardSituation getCurrentCard()
    {
        // Every card must be a CardSituation, or the cast throws. After the last answer the index
        // equals the size, and get throws.
        return (CardSituation) cards.get(currentCardIndex);
    }

    /** The answer's points change the score, and the next situation becomes the current one. */
    public void userDidAnswerWithBlock(Block answer)
    {
        int points = pointsOf(answer);
        // For example, a score of 10 with an answer worth -3 becomes 7.
        userScore += points;
        Map<String, Object> trackedAnswer = new HashMap<>();
        // getCurrentCard is read before the index moves, so the tracked question is the one that
        // was answered.
        trackedAnswer.put(Session.SESSION_ANSWERS_QUESTION_KEY, getCurrentCard().getUid());
        trackedAnswer.put(Session.SESSION_ANSWERS_ANSWER_KEY, answer.getUid());
        trackedAnswer.put(Session.SESSION_ANSWERS_VALUE_KEY, points);
        answers.add(trackedAnswer);
        // The index moves last. Moving it earlier would record the next card's uid.
        currentCardIndex++;
    }

    public boolean hasMoreCards()
    {
        return currentCardIndex < cards.size();
    }

    /** The client left: the score fell to the quit threshold (below zero unless the sequence sets a lower one). */
    public boolean isGameOver()
    {
        // The test includes the threshold. With a quit threshold of 0, a score of exactly 0 ends
        // the game.
        return userScore <= sequence.getQuitThreshold();
    }

    public boolean hasSucceeded()
    {
        // A score past the success threshold still fails if the game is over. With quit 0 and
        // success 20, a score of 25 succeeds.
        return !isGameOver() && userScore >= sequence.getSuccessThreshold();
    }

    /** The score in percent of the sequence's maximum points. */
    public double getScorePercentage()
    {
        int maxPoints = sequence.getMaxPoints();
        // A negative score counts as 0, and a maximum of 0 or less gives 0. For example, 30 of 40
        // points gives 75.0. A score above the maximum goes past 100.
        return maxPoints <= 0 ? 0 : Math.max(0, userScore) * 100.0 / maxPoints;
    }

    private static int pointsOf(Block answer)
    {
        Object value = answer.getValue();
        // Points are read only from the "points" key of an ArchivableMap value. Any other kind of
        // value counts as 0.
        return value instanceof ArchivableMap ? ValuesUtils.integerFromObject(((ArchivableMap) value).get(POINTS_KEY)) : 0;
    }
}
