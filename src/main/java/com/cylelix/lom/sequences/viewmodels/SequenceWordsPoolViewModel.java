/*
 * Scores the words pool like the words picker, with no upper bound; initialize clears an earlier
 * play.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.data.model.impl.Sequence;

/**
 * Words pool: as the game counts, a word pushed into its pool earns a point, one pushed into
 * another pool loses one down to zero.
 */
public class SequenceWordsPoolViewModel extends SequenceViewModel {

    public void initialize() {
        reset();
    }

    @Override
    protected int scoreAfterAnswer(int score, boolean right) {
        // Score 0 with a wrong answer stays 0; score 2 with a wrong one becomes 1.
        return right ? score + 1 : Math.max(score - 1, 0);
    }
}
