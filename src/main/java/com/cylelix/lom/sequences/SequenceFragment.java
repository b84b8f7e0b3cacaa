package com.cylelix.lom.sequences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.dialogs.messages.MessagePopupFragment;
import com.cylelix.lom.events.NavigationEvent;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.messages.MessageQueue;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class SequenceFragment extends AbstractFragment {

    protected String trainingUid;
    protected String trainingLanguage;
    protected Sequence sequence;
    protected SequenceIntroductionView sequenceIntroView;
    protected String trackingID;
    private boolean conclusionIsDisplayed;
    private CardEndView endCardView;

    public static final String ARG_SEQUENCE_UID = "arg_sequence_uid";
    public static final String ARG_TRAINING_UID = "arg_training_uid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            // Without arguments, sequence stays null and styling and onResume run with a null
            // sequence.
            trainingUid =  arguments.getString(ARG_TRAINING_UID);
            sequence = Sequence.sequenceForTraining(arguments.getString(ARG_SEQUENCE_UID), trainingUid);
            trainingLanguage = sequence.getTrainingLanguage();
            // The timestamp suffix makes the tracking id unique per fragment creation, for example
            // "abc#1700000000000".
            trackingID = sequence.getTrackingID()+"#"+(new Date().getTime());
        }
        this.styleManager = StyleManager.styleManagerForSequence(this.sequence);
        LogUtils.d("ActivitiesTracker","onCreate "+trackingID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // container is dereferenced without a check, so this fragment must be added with a parent
        // view.
        this.sequenceIntroView = new SequenceIntroductionView(container.getContext());
        // The base class may return no view; the background is set only when one exists.
        if (view != null) { view.setBackgroundColor(this.styleManager.colorForKey("sequence.cards.background")); }
        LogUtils.d("ActivitiesTracker","onCreateView "+trackingID);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The introduction is shown once: the flag is cleared in a Realm transaction before the
        // popup is posted.
        if(this.sequence.getCoaching() != null && this.sequence.getCoaching().isShouldDisplayIntroduction()){
            // Changes to the Realm object must happen inside a transaction on the default realm.
            RealmManager.getDefaultRealm().beginTransaction();
            this.sequence.getCoaching().setShouldDisplayIntroduction(false);
            RealmManager.getDefaultRealm().commitTransaction();

            MessagePopupFragment modalFragment = MessagePopupFragment.newInstance();
            modalFragment.showMessage(this.sequence.getCoaching().coachingPresentationMessage(), AssetsManager.Companion.sharedInstance().imageForFile("ui/popup/coaching_introduction.png"));
            EventBus.getDefault().post(NavigationEvent.Companion.pushModalEvent(modalFragment));
        }
        // Logged at error level, unlike the other lifecycle logs.
        LogUtils.e("ActivitiesTracker","onResume "+trackingID);
    }

    public boolean getConclusionIsDisplayed() {
        return conclusionIsDisplayed;
    }

    public void setConclusionIsDisplayed(boolean conclusionIsDisplayed) {
        this.conclusionIsDisplayed = conclusionIsDisplayed;
    }

    public CardEndView getEndCardView() {
        return endCardView;
    }

    public void setEndCardView(CardEndView endCardView) {
        this.endCardView = endCardView;
    }

    @Override
    public boolean allowMessageQueuePopups() {
        return false;
    }

    /** Records what the learner did in the sequence; each sequence says how. */
    public void sendSessionBeforeExiting() {
    }

    // The exits of a sequence's end: back to the training, on to the next sequence, or again.
    public void onBackToTrainingPath() {
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> NavigationUtils.INSTANCE.goBack());
    }

    public void onGoToNextActivity() {
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> {
            Sequence next = getNextSequence();
            NavigationUtils.INSTANCE.goBack();
            NavigationUtils.INSTANCE.showSequence(requireContext(), next);
        });
    }

    public void onRetry() {
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> {
            NavigationUtils.INSTANCE.goBack();
            NavigationUtils.INSTANCE.showSequence(requireContext(), sequence);
        });
    }

    /** The sequence after this one in its training's order, or null for the last. */
    protected Sequence getNextSequence() {
        List<Sequence> sequences = sequence.getTraining().getOrderedSequences();
        for (int i = 0; i < sequences.size() - 1; i++) {
            if (sequences.get(i).getUid().equals(sequence.getUid())) return sequences.get(i + 1);
        }
        return null;
    }

    /** Shows the messages held back while the sequence ran, then runs the action. */
    protected void waitForMessageQueueEmptiness(Runnable action) {
        MessageQueue.showPendingMessages(requireActivity());
        action.run();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("ActivitiesTracker","onStart "+trackingID);
    }

    @Override
    public void onPause() {
        LogUtils.d("ActivitiesTracker","onPause "+trackingID);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        LogUtils.d("ActivitiesTracker","onDestroyView "+trackingID);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        LogUtils.d("ActivitiesTracker","onStop "+trackingID);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtils.d("ActivitiesTracker","onDestroy "+trackingID);
        super.onDestroy();
    }
}
