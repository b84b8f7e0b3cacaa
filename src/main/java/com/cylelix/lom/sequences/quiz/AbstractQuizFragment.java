/*
 * Base for quiz fragments that rebuilds its sequence from the uids in its arguments when created,
 * then derives the quiz style from it. Subclasses read sequence, trainingUid, trainingLanguage and
 * backstackCodeToGoBackTo after onCreate. Without arguments those fields stay null.
 */
package com.cylelix.lom.sequences.quiz;

import android.os.Bundle;

import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.utils.configuration.StyleManager;

public abstract class AbstractQuizFragment extends AbstractFragment {

    protected static final String ARG_BACKSTACK_CODE = "arg_backstack_code";
    protected static final String ARG_TRAINING_UID = "arg_training_uid";
    protected static final String ARG_SEQUENCE_UID = "arg_sequence_uid";

    protected StyleManager style;
    protected String trainingUid;
    protected Sequence sequence;
    protected String trainingLanguage;
    protected String backstackCodeToGoBackTo;



    /**
     * Message-queue popups are refused while a quiz fragment is shown.
     */
    @Override
    public boolean allowMessageQueuePopups()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            trainingUid = args.getString(ARG_TRAINING_UID);
            String sequenceUid = args.getString(ARG_SEQUENCE_UID);
            sequence = Sequence.sequenceForTraining(sequenceUid, trainingUid);
            trainingLanguage = sequence.getTrainingLanguage();
            backstackCodeToGoBackTo = args.getString(ARG_BACKSTACK_CODE);
        }
        // sequenceQuiz casts the loaded sequence to SequenceQuiz, so any other sequence type fails
        // here with a ClassCastException.
        style = StyleManager.styleManagerForSequence(sequenceQuiz());
    }

    protected SequenceQuiz sequenceQuiz() {
        return (SequenceQuiz) sequence;
    }
}
