/*
 * Base for end-of-sequence screens. On creation it reads the training and sequence ids from the
 * fragment arguments and looks up the sequence. It takes the training language from that sequence,
 * or the app's current language when the lookup returns null. The optional background view is
 * tinted from the style manager, back navigation goes to the navigation helper, and queued message
 * popups are refused while it shows.
 */
package com.cylelix.lom.sequences.end;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

public abstract class SequenceEndFragment extends AbstractFragment {
    protected static final String ARG_SEQUENCE_UID = "arg_sequence_uid";
    protected static final String ARG_TRAINING_UID = "arg_training_uid";

    @BindView(R.id.background_image_view)
    protected ImageView backgroundImageView;

    protected StyleManager style;
    protected String trainingUid;
    protected Sequence sequence;
    protected String trainingLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            trainingUid = bundle.getString(ARG_TRAINING_UID);
            // getString returns null for a missing key, so an id left out of the arguments reaches
            // the lookup as null.
            sequence = Sequence.sequenceForTraining(bundle.getString(ARG_SEQUENCE_UID), trainingUid);
            if(sequence == null) {
                trainingLanguage = LocalizationManager.INSTANCE.getCurrentLanguageCode();
            } else {
                trainingLanguage = sequence.getTrainingLanguage();
            }
        }
        this.style = StyleManager.sharedInstance();
    }

    @Override
    protected void configureStyle() {
        if(backgroundImageView != null) {
            backgroundImageView.setBackgroundColor(style.colorForKey("sequence.end.background"));
        }
    }

    protected void back() {
        NavigationUtils.INSTANCE.goBack();
    }

    @Override
    public boolean allowMessageQueuePopups() {
        return false;
    }
}
