/*
 * Scores the sushi game: each answer moves the score by one, never below zero nor above the
 * sequence's success threshold.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceSushiGame;

/**
 * Sushi game: as the game counts, a right category earns a point up to the success threshold,
 * a wrong one loses one down to zero.
 */
public class SequenceSushiGameViewModel extends SequenceViewModel {

    public void initialize() {
        reset();
    }

    @Override
    protected int scoreAfterAnswer(int score, boolean right) {
        int maxPoint = ((SequenceSushiGame) sequence).getSuccessThreshold();
        // With threshold 3: 2 becomes 3 on a right answer, 3 stays 3 on another, and 0 stays 0 on
        // a wrong one.
        return right ? (score < maxPoint ? score + 1 : score) : Math.max(score - 1, 0);
    }
}
