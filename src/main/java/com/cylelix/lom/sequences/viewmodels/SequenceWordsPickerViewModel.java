/*
 * Scores the words picker: a right pick adds one and a wrong one removes one, never below zero and
 * with no upper bound; initialize clears an earlier play.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.data.model.impl.Sequence;

/**
 * Words picker: a right word caught earns a point, a wrong one caught loses one down to zero.
 */
public class SequenceWordsPickerViewModel extends SequenceViewModel {

    public void initialize() {
        reset();
    }

    @Override
    protected int scoreAfterAnswer(int score, boolean right) {
        return right ? score + 1 : Math.max(score - 1, 0);
    }
}
