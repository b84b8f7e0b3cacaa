/*
 * Scroll-progress sequence screen for toolbox sequences that adds nothing of its own beyond how it
 * is created, which layout it inflates and the name it reports to analytics; styling is left
 * empty.
 */
package com.cylelix.lom.sequences.toolbox;

import android.os.Bundle;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressFragment;

public class SequenceToolboxFragment extends SequenceScrollProgressFragment
{
    public static SequenceToolboxFragment newInstance(Sequence sequence)
    {
        return newInstance(sequence, null);
    }
    
    /**
     * Arguments carry the sequence and training uids; options are stored under "arg_options" only
     * when non-null, so an absent key means no options were given.
     */
    public static SequenceToolboxFragment newInstance(Sequence sequence, Bundle options)
    {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null)
        {
            args.putBundle("arg_options", options);
        }
        SequenceToolboxFragment fragment = new SequenceToolboxFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    // -------------------------------------------------------------------------
    // region Style
    
    @Override
    protected void configureStyle() {}
    
    @Override
    protected int getLayoutResource()
    {
        return com.cylelix.lom.R.layout.fragment_sequence_default;
    }
    
    // -------------------------------------------------------------------------
    // region Analytics
    // -------------------------------------------------------------------------
    
    @Override
    protected String analyticsScreenViewName()
    {
        return "SequenceToolbox";
    }
}
