package com.cylelix.lom.sequences;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.databaseGeneration.DatabaseGeneration;

/** Starts the app to its main screen and opens a sample sequence of the food safety training there. */
final class SequenceDriver {

    private SequenceDriver() {
    }

    static Sequence open(AbstractMainActivity main, String sequenceUid) {
        StartDriver.waitForSampleTrainings(main);
        // The training's content, as its download (UpdateManager, not built yet) would store it.
        if (Sequence.sequenceForTraining(sequenceUid, "food-safety") == null) DatabaseGeneration.generateDatabase(StartDriver.application());
        Sequence sequence = Sequence.sequenceForTraining(sequenceUid, "food-safety");
        NavigationUtils.INSTANCE.showSequence(main, sequence);
        return sequence;
    }
}
