/*
 * Starts a gap fill run by resetting the inherited state.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.data.model.impl.Sequence;

/**
 * Gap fill: a point for each sentence completed with the right word, as its challenge bar counts.
 */
public class SequenceGapFillViewModel extends SequenceViewModel {

    public void initGapFill() {
        reset();
    }
}
