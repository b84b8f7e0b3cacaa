/*
 * Runs a regular card sequence in the pager and adds an end card after the last card. It resumes
 * at the card last displayed and records each selected card as displayed in a Realm transaction.
 * View model tracking starts in onCreate and is paused and resumed with the fragment. EventBus
 * subscribers collect question answers, plus image, video and audio activity, under the tracking
 * ID. Answers are kept only when they belong to this sequence.
 */
package com.cylelix.lom.sequences.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.cards.question.CardQuestionView;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.events.ViewPagerPageEvent;
import com.cylelix.lom.events.activities.ActivitiesTrackerAudioEvent;
import com.cylelix.lom.events.activities.ActivitiesTrackerImageEvent;
import com.cylelix.lom.events.activities.ActivitiesTrackerVideoEvent;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressFragment;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SequenceDefaultFragment extends SequenceScrollProgressFragment {

    // region Construction
    public static SequenceDefaultFragment newInstance(final Sequence sequence) {
        return SequenceDefaultFragment.newInstance(sequence, null);
    }

    /**
     * Uses the same argument layout as the other sequence fragments: the sequence uid, the
     * training uid and, when given, the options bundle under "arg_options".
     */
    public static SequenceDefaultFragment newInstance(final Sequence sequence, final Bundle options) {
        final Bundle args = new Bundle();

        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null)
            args.putBundle("arg_options", options);

        final SequenceDefaultFragment fragment = new SequenceDefaultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // region Init
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().startTracking();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(final int position) {
                // The end card sits at index getCardsCount(), so it is skipped here. For example,
                // with 5 cards, position 5 is the end card and no card is marked.
                if (position < sequence.getCardsCount()) {
                    cardIsDiplayed(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // This matches generateEndCard returning a view, so the progress view keeps the next
        // button on the last card and shows it as exit.
        scrollProgressView.setHasEndCard(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Card lastCard = this.sequence.getLastDisplayedCard();
        int index = 0;

        if (lastCard != null) {
            boolean found = false;
            // This is a linear, case-insensitive uid match, and index counts the cards before the
            // match. For example, if the last card shown is the third one, index is 2.
            for (Card card : this.sequence.getCards()) {
                if (card.getUid().equalsIgnoreCase(lastCard.getUid())) {
                    found = true;
                    break;
                }
                ++index;
            }
            // Start from the first card when the last displayed one is no longer in the sequence
            if (!found)
                index = 0;
        }

        // The card is marked directly because setCurrentItem reports no page change when the
        // target equals the current item, for example index 0. The superclass has already
        // installed the adapter at this point, so setCurrentItem has pages to select.
        cardIsDiplayed(index);
        viewPager.setCurrentItem(index, false);
        scrollProgressView.setPosition(index);
        // The anonymous Runnable can only capture an effectively final local, so index is copied
        // here.
        final int indexPosition = index;

        // Notify the initial page again once the pager has settled
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ViewPagerPageEvent(indexPosition));
            }
        }, 500);
    }
    // endregion

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().resumeTracking();
    }

    @Override
    public void onPause() {
        // Tracking is paused before the superclass pause, which mirrors onResume, where tracking
        // resumes after the superclass call.
        getViewModel().pauseTracking();
        super.onPause();
    }

    /**
     * The card lookup and both writes happen inside one default-realm transaction.
     * get(cardPosition) needs a position below the card count, which is why the page listener
     * filters out the end card position.
     */
    private void cardIsDiplayed(int cardPosition) {
        final Realm realm = RealmManager.getDefaultRealm();
        realm.beginTransaction();
        final Card displayedCard = this.sequence.getCards().get(cardPosition);
        displayedCard.markAsDisplayed();
        this.sequence.setLastDisplayedCard(displayedCard);
        realm.commitTransaction();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_default;
    }

    @Override
    protected void configureStyle() {

    }

    @Override
    protected CardEndView generateEndCard() {
        return new CardEndView(getContext());
    }

    //region Events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CardQuestionView.UserDidAnswerEvent event) {
        // Answers from cards of other sequences are ignored, since every live subscriber receives
        // the same event.
        if (!event.card.getSequence().getUid().equals(sequence.getUid()))
            return;

        final Map<String, Object> data = new HashMap<String, Object>();
        data.put("question", event.card.getUid());
        // The answer value is stored as null; only the question uid and whether the answer was
        // right are recorded.
        data.put("answer", null);
        data.put("right", event.userAnswer.isRight());

        this.getViewModel().getUserAnswersTrackingData().add(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivitiesTrackerImageEvent event) {
        // This and the two handlers below forward media activity to the tracker under the
        // trackingID field, tagged with the block and card carried by the event.
        ActivitiesTracker.INSTANCE.addImageDisplayedFromCard(trackingID, event.getBlock(), event.getCard());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivitiesTrackerVideoEvent event) {
        ActivitiesTracker.INSTANCE.addVideoPlayedFromCard(trackingID, event.getBlock(), event.getCard());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivitiesTrackerAudioEvent event) {
        ActivitiesTracker.INSTANCE.addAudioPlayedFromCard(trackingID, event.getBlock(), event.getCard());
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceStandard";
    }
    //endregion
}
