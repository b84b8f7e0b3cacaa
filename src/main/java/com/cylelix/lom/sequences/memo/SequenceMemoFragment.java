/*
 * Runs a memo-card sequence screen. Tutorial cards, if any, come first, then memo cards, in a
 * vertical pager the user cannot swipe; it moves on only when the card view reports a positive or
 * negative answer. Each answer saves the card's state in Realm, records per-card timing and flip
 * data, awards points at most once per card per session, and refreshes the status bar. After a
 * short delay the next card is computed and the pager scrolls to it. A tracking session starts
 * when the view is created, pauses and resumes with the lifecycle, and is stopped in onDestroy
 * with progress, points and the collected per-card data.
 */
package com.cylelix.lom.sequences.memo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndMemoCardsView;
import com.cylelix.lom.cards.memo.CardMemoView;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.TrackingData;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardMemo;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceMemo;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.views.VerticalNonSwipeableViewPager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SequenceMemoFragment extends SequenceFragment implements CardMemoView.Listener {

    @BindView(R.id.card_support_layout)
    protected FrameLayout cardSupportFrameLayout;

    @BindView(R.id.view_pager)
    VerticalNonSwipeableViewPager viewPager;

    @BindView(R.id.status_view)
    SequenceMemoStatusView status;

    @BindView(R.id.background_image_view)
    ImageView backgroundImageView;

    protected SequenceMemoAdapter adapter;
    private AssetsManager assetsManager;
    /**
     * Holder for the card the next answer callback refers to; showNext replaces it in its delayed
     * runnable, after the status bar has read its type.
     */
    private SequenceMemoAdapter.CardMemoHolder currentCard;
    /**
     * Parsed tutorial cards, or null when there is no tutorial to show or it has been passed;
     * tutorialCardIndex counts the tutorial cards already added to the adapter.
     */
    private List<Map<String, Object>> tutorialData;
    private int tutorialCardIndex;
    /**
     * Set on entry from stored state, or once the completion card is shown, so the completion card
     * and end view appear at most once.
     */
    private boolean sequenceCompleted;

    private CardEndMemoCardsView endCardView;

    /**
     * Points earned in this session, added by updateUserPoints and reported through sessionPoints
     * when the session stops.
     */
    private int userPoints;
    /**
     * One tracking map per answered memo card, stored under "session" in the session data.
     */
    private List<Map<String, Object>> sequenceTrackingData;
    private boolean userDidFlipCard;
    private boolean isCurrentCardDisplayingVerso = false;

    private static final String RECTO_DURATION_KEY = "rectoDuration";
    private static final String VERSO_DURATION_KEY = "versoDuration";
    private static final String FLIPPED_KEY = "cardFlipped";
    private static final String HAS_VERSO_KEY = "hasVerso";
    /**
     * UIDs of memo cards already shown in this session, so a card seen again earns no further
     * points.
     */
    private List<String> sessionPresentedCard = new ArrayList<>();

    /**
     * Durations are kept in milliseconds; showNext divides them by 1000. A non-null presentation
     * date marks the start of the interval currently running for that face.
     */
    private float rectoPresentationDuration;
    private float versoPresentationDuration;
    private Date rectoPresentationDate;
    private Date versoPresentationDate;
    /**
     * Counts every non-tutorial card computed, including the completion card.
     */
    protected int viewedCardsCount;

    public static SequenceMemoFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * The uid of the sequence and of its training go into the arguments, and any options go under
     * "arg_options"; the sequence must have a training.
     */
    public static SequenceMemoFragment newInstance(Sequence sequence, Bundle options) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_SEQUENCE_UID, sequence.getUid());
        arguments.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) {
            arguments.putBundle("arg_options", options);
        }
        SequenceMemoFragment fragment = new SequenceMemoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_memo;
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceMemo";
    }

    @Override
    protected void configureStyle() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Per-session state is reset before super.onViewCreated. sequenceMemo() already reads
        // sequence here, so sequence must be set by this point.
        userPoints = 0;
        sequenceTrackingData = new ArrayList<>();
        viewedCardsCount = 0;
        // A sequence that was already completed on entry never shows the completion card again.
        sequenceCompleted = sequenceMemo().isCompleted();
        resetCardTrackingInformation();
        super.onViewCreated(view, savedInstanceState);
        assetsManager = AssetsManager.Companion.forTraining(sequence.getTraining());
        // With swiping off, pages change only through setCurrentItem in showNext.
        viewPager.setIsSwipeable(false);
        // vertical orientation
        viewPager.setOrientation(1);
        viewPager.configurePageTransition(600, new BounceInterpolator());
        adapter = new SequenceMemoAdapter(getContext(), assetsManager, styleManager, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page restarts timing from its recto.
                resetCardTrackingInformation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        status.startWithConfiguration(sequenceMemo().configurationForMemo(styleManager));
        // setUserScore sets the initial progress without animation.
        status.setUserScore(getUserProgress());
        backgroundImageView.setImageDrawable(assetsManager.imageForFile(sequenceMemo().getBackgroundImage(), Bitmap.Config.RGB_565));
        // The tutorial is loaded only if it has not been passed and a file is named. If reading or
        // parsing fails, tutorialData stays null and the tutorial is skipped.
        if (!sequenceMemo().isTutorialPassed() && !TextUtils.isEmpty(sequenceMemo().getTutorialFile())) {
            try {
                String sequenceContent = FileUtils.stringContent(assetsManager.inputStreamForFile(sequenceMemo().getTutorialFile()));
                tutorialData = JSONUtils.jsonArrayToList(new JSONArray(sequenceContent));
            } catch (Exception e) {
                tutorialData = null;
            }
            tutorialCardIndex = 0;
        } else {
            tutorialData = null;
        }
        // The adapter must already exist, because computeNextCard adds the first card to it.
        currentCard = computeNextCard();
        ActivitiesTracker.INSTANCE.startTracking(trackingID, TrackingData.Type.SEQUENCE, sequenceMemo());
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivitiesTracker.INSTANCE.resumeTracking(trackingID);
    }

    @Override
    public void onPause() {
        ActivitiesTracker.INSTANCE.pauseTracking(trackingID);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Awards points for the card on screen, but only when its holder carries a memo card.
        if (currentCard.getCard() != null) updateUserPoints(currentCard);
        ActivitiesTracker.SessionBlock sessionBlock = new ActivitiesTracker.SessionBlock() {
            @Override
            public void configureSession(Session session) {
                Map<String, Object> data = sequenceMemo().getNotionsSessionData();
                data.put("session", sequenceTrackingData);
                // Progress is a percentage of viewed cards: 3 viewed of 12 gives 3.0 / 12 * 100 =
                // 25.0.
                session.setProgress((double)(sequenceMemo().getViewedCardsCount()) / sequenceMemo().getCardsCount() * 100);
                session.setPoints(sessionPoints());
                session.setData(new ArchivableMap<>(data));
            }
        };
        ActivitiesTracker.INSTANCE.stopTracking(trackingID, true, sessionBlock);
        super.onDestroy();
    }

    private void configureEndSequence() {
        // The end view is added after 1000 ms, and only if the fragment is still attached by then.
        cardSupportFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached()) return;
                endCardView = new CardEndMemoCardsView(requireContext());
                endCardView.bind(sequence);
                cardSupportFrameLayout.addView(endCardView);
                setConclusionIsDisplayed(true);
            }
        }, 1000);
    }

    private SequenceMemo sequenceMemo() {
        return (SequenceMemo)sequence;
    }

    // MARK: - CardMemoView.Listener

    @Override
    public void onPositiveAnswer(CardMemoView cardView, Card card) {
        // A null card means the answer came from a tutorial card.
        if (card == null) {
            processTutorialCard();
        } else {
            processMemoCard(card, true);
        }
        showNext(true);
    }

    @Override
    public void onNegativeAnswer(CardMemoView cardView, Card card) {
        // Same split as for a positive answer, but a memo card is saved as unchecked and not
        // marked as displayed.
        if (card == null) {
            processTutorialCard();
        } else {
            processMemoCard(card, false);
        }
        showNext(false);
    }

    @Override
    public void onFlip(CardMemoView cardView, Card card, boolean isDisplayingVerso){
        // Closes the interval of the face being left and opens the other; the flip flag earns a
        // bonus in updateUserPoints.
        updateCardTrackingInformationForFlip(isDisplayingVerso);
        userDidFlipCard = true;
    }

    private void processTutorialCard() {
        // This runs before the next card is computed, so it passes only once the last tutorial
        // card has been answered. With 2 cards, answering the second sees index 2 >= 2, so the
        // flag is saved in Realm and memo cards follow.
        if (tutorialData != null && tutorialCardIndex >= tutorialData.size()) {
            tutorialData = null;
            RealmManager.getDefaultRealm().beginTransaction();
            sequenceMemo().setTutorialPassed(true);
            RealmManager.getDefaultRealm().commitTransaction();
        }
    }

    private void processMemoCard(Card card, boolean checked) {
        // Both changes are made in one Realm transaction. Only a positive answer marks the card as
        // displayed.
        RealmManager.getDefaultRealm().beginTransaction();
        if (checked) {
            card.markAsDisplayed();
        }
        ((CardMemo)card).updateCheckedStatus(checked);
        RealmManager.getDefaultRealm().commitTransaction();
    }

    protected void showNext(final boolean wasAnswerPositive) {

        // Adds the time spent on the face currently shown, so the durations below include it.
        updateCardTrackingInformation(isCurrentCardDisplayingVerso);

        CardMemo cardMemo = currentCard.getCard();
        if (cardMemo != null ) {
            Map<String, Object> cardTrackingInfo = cardMemo.trackingInformation();
            // Milliseconds become seconds, e.g. 2500 becomes 2.5.
            cardTrackingInfo.put(RECTO_DURATION_KEY, rectoPresentationDuration / 1000.0);
            cardTrackingInfo.put(FLIPPED_KEY, userDidFlipCard);
            cardTrackingInfo.put("checked", wasAnswerPositive);
            // Only a card with verso blocks gets a verso duration.
            final boolean hasVerso = !cardMemo.getBlocksVerso().isEmpty();
            cardTrackingInfo.put(HAS_VERSO_KEY, hasVerso);
            if (hasVerso){
                cardTrackingInfo.put(HAS_VERSO_KEY, hasVerso);
                cardTrackingInfo.put(VERSO_DURATION_KEY, versoPresentationDuration / 1000.0);
            }
            sequenceTrackingData.add(cardTrackingInfo);
            // Points must be awarded before the flip flag is cleared below, or the flip bonus
            // would be lost.
            updateUserPoints(currentCard);
        }
        userDidFlipCard = false;

        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached()) {
                    // The status refresh animates only when the current holder's type is non-zero.
                    // It runs 600 ms after the answer, and computeNextCard then appends the next
                    // page before the scroll 800 ms later.
                    status.refreshProgressView(getUserProgress(), wasAnswerPositive, currentCard.getType() != 0);
                    currentCard = computeNextCard();

                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isAdded() && !isDetached()) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }
                    }, 800);
                }
            }
        }, 600);
    }

    private int getUserProgress() {
        // Rounded percentage of checked cards: 7 of 9 gives 700 / 9 = 77.78, which rounds to 78.
        return Math.round(sequenceMemo().getCheckedCards() * 100f / sequenceMemo().getCardsCount());
    }

    protected void resetCardTrackingInformation() {
        rectoPresentationDuration = 0;
        versoPresentationDuration = 0;
        // Timing restarts with the recto shown from now.
        rectoPresentationDate = new Date();
        versoPresentationDate = null;
        isCurrentCardDisplayingVerso = false;
    }

    /**
     * Example: the recto is shown at t=0 and the card is flipped at 3000 ms. The recto duration
     * becomes 3000, its date is cleared, and the verso interval starts at 3000. A flip whose
     * departing face has no open interval is ignored.
     */
    protected void updateCardTrackingInformationForFlip(boolean isDisplayingVerso) {
        final Date nextDate = new Date();
        if (isDisplayingVerso) {
            if (rectoPresentationDate == null) return;
            final long delta = nextDate.getTime() - rectoPresentationDate.getTime();
            rectoPresentationDuration += delta;
            rectoPresentationDate = null;
            versoPresentationDate = nextDate;
        } else {
            if (versoPresentationDate == null) return;
            final long delta = nextDate.getTime() - versoPresentationDate.getTime();
            versoPresentationDuration += delta;
            versoPresentationDate = null;
            rectoPresentationDate = nextDate;
        }
        isCurrentCardDisplayingVerso = isDisplayingVerso;
    }


    /**
     * Adds the time elapsed on the given face and restarts its interval at now, so repeated calls
     * never count the same time twice.
     */
    protected void updateCardTrackingInformation(boolean isNextDisplayingVerso){
        final Date nextDate = new Date();
        if (isNextDisplayingVerso) {
            long delta = nextDate.getTime() - versoPresentationDate.getTime();
            versoPresentationDuration += delta;
            versoPresentationDate = nextDate;
        } else {
            long delta = nextDate.getTime() - rectoPresentationDate.getTime();
            rectoPresentationDuration += delta;
            rectoPresentationDate = nextDate;
        }
        isCurrentCardDisplayingVerso = isNextDisplayingVerso;
    }



    protected CardMemo fetchNextCard() {
        final Realm realm = RealmManager.getDefaultRealm();
        // After CardMemo.nextCardMemoForSequence picks the card, its presented count is raised.
        // updateUserPoints treats a count of 1 as the first ever view.
        CardMemo nextCard = CardMemo.nextCardMemoForSequence(realm, sequenceMemo());
        realm.beginTransaction();
        nextCard.setPresentedCount(nextCard.getPresentedCount() + 1);
        realm.commitTransaction();
        return nextCard;
    }

    protected SequenceMemoAdapter.CardMemoHolder computeNextCard() {
        // The card just answered is recorded as presented before the next one is chosen.
        if(currentCard != null) updateSessionPresentedCard(currentCard);
        SequenceMemoAdapter.CardMemoHolder holder;
        // Remaining tutorial cards take precedence over memo cards.
        if (tutorialData != null && tutorialCardIndex < tutorialData.size()) {
            holder = SequenceMemoAdapter.CardMemoHolder.holderForTutorialCard(tutorialData.get(tutorialCardIndex));
            adapter.addCard(holder);
            tutorialCardIndex += 1;
        } else {
            viewedCardsCount += 1;
            // The completion card is shown once, only if the sequence was not completed earlier,
            // is completed now, and has completion text.
            if (!sequenceCompleted && sequence.isCompleted() && !TextUtils.isEmpty(sequence.getSequenceCompletion())) {
                sequenceCompleted = true;
                configureEndSequence();
                // The completion holder is not added to the adapter; configureEndSequence overlays
                // the end view instead.
                holder = SequenceMemoAdapter.CardMemoHolder.holderForCompletionCard(sequenceMemo().getSequenceCompletedBlocks());
                return holder;
            } else {
                holder = SequenceMemoAdapter.CardMemoHolder.holderForMemoCard(fetchNextCard());
                adapter.addCard(holder);
                return holder;
            }
        }
        return holder;
    }

    private void updateUserPoints(SequenceMemoAdapter.CardMemoHolder memoCard){
        // The current card joins sessionPresentedCard only when the next card is computed, so this
        // check passes on its first answer. A first ever view and a repeat view earn different
        // configured points, and a flip adds a bonus.
        if(!cardAlreadyPresentedInSession(memoCard.getCard())) {
            if (memoCard.getCard().getPresentedCount() == 1) {
                userPoints += ValuesUtils.integerFromObject(ConfigurationManager.get().getScore().getMemo().getCardViewedFirstTimePoints());
            } else {
                userPoints += ValuesUtils.integerFromObject(ConfigurationManager.get().getScore().getMemo().getCardViewedPoints());
            }
            if (userDidFlipCard) {
                userPoints += ValuesUtils.integerFromObject(ConfigurationManager.get().getScore().getMemo().getCardFlippedPoints());
            }
            // The flip flag is cleared when points are awarded and after every answer.
            userDidFlipCard = false;
        }
    }

    private boolean cardAlreadyPresentedInSession(Card card){
        // Cards are matched by UID.
        return sessionPresentedCard.contains(card.getUid());
    }

    private void updateSessionPresentedCard(SequenceMemoAdapter.CardMemoHolder cardMemoHolder){
        CardMemo cardMemo = cardMemoHolder.getCard();
        // Only memo cards are recorded, and each UID only once.
        if(cardMemo != null && !cardAlreadyPresentedInSession(cardMemo)){
            sessionPresentedCard.add(cardMemoHolder.getCard().getUid());
        }
    }

    private int sessionPoints(){
        return userPoints;
    }

}
