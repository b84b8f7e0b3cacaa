/*
 * Runs a training game sequence as a pager of situation cards followed by one end card, with an
 * introduction view laid over the pager until it is dismissed. onResume performs setup once per
 * view pager, building the adapter and attaching a page listener that refreshes the blurred
 * background and the arrow animation. Pages advance through CardSituationView callbacks rather
 * than swipes: when a card finishes, the manager decides whether to move to its current card or
 * jump to the end card, which also marks the conclusion as displayed. That flag later decides in
 * sendSessionBeforeExiting whether tracking is stopped or cancelled.
 */
package com.cylelix.lom.sequences.trainingGame;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.cards.end.CardEndTrainingGameView;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.cards.situation.CardSituationView;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceTrainingGame;
import com.cylelix.lom.events.activities.ActivitiesTrackerAudioEvent;
import com.cylelix.lom.events.activities.ActivitiesTrackerImageEvent;
import com.cylelix.lom.events.activities.ActivitiesTrackerVideoEvent;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.scroll.SequenceScrollFragment;
import com.cylelix.lom.sequences.viewmodels.SequenceTrainingGameViewModel;
import com.cylelix.lom.utils.Consts;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.views.NonSwipeableViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SequenceTrainingGameFragment extends SequenceScrollFragment implements SequenceIntroductionView.Listener, CardSituationView.Listener
{
    /**
     * Set by buildAdapter and used by animateArrows to look up card views by position.
     */
    protected SequenceTrainingGamePagerAdapter adapter;
    /**
     * Holds the view pager instance last set up; onResume compares it by identity, so a new view
     * pager after view recreation triggers setup again.
     */
    private Object initializedViewPager;

    @BindView(com.cylelix.lom.R.id.background_image_view)
    SimpleDraweeView backgroundImageView;
    @BindView(com.cylelix.lom.R.id.fading_view)
    View fadingView;
    
    public static SequenceTrainingGameFragment newInstance(Sequence sequence)
    {
        return newInstance(sequence, null);
    }

    public static SequenceTrainingGameFragment newInstance(Sequence sequence, Bundle options)
    {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null)
        {
            args.putBundle("arg_options", options);
        }
        SequenceTrainingGameFragment fragment = new SequenceTrainingGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup runs once per view, so the adapter, the intro view and the page listener are not
        // rebuilt when the screen resumes.
        if (initializedViewPager != viewPager) {
            initializedViewPager = viewPager;
            initTrainingGame();
        }
    }

    /**
     * Stops tracking only once the end card has been reached, also syncing the live session for
     * live-enabled sequences; leaving earlier cancels tracking instead.
     */
    @Override
    public void sendSessionBeforeExiting() {
        if(getConclusionIsDisplayed()) {
            getViewModel().stopTracking(!sequence.isLiveEnabled());
            if (sequence.isLiveEnabled()) {
                LiveSessionUtils.syncLiveSession(getContext());
            }
        } else {
            getViewModel().cancelTracking();
        }
    }
    
    // -------------------------------------------------------------------------
    // region ViewPager
    // -------------------------------------------------------------------------
    
    @Override
    protected CardEndView generateEndCard()
    {
        return new CardEndTrainingGameView(requireContext());
    }
    
    @Override
    protected PagerAdapter buildAdapter()
    {
        // The end card is created and bound before the adapter so the adapter can return it for
        // its last page, and registered with setEndCardView so later code reaches it through
        // getEndCardView.
        CardEndView cardEndView = generateEndCard();
        if (cardEndView != null)
        {
            cardEndView.bind(sequenceTrainingGame());
        }
        setEndCardView(cardEndView);
        return this.adapter = new SequenceTrainingGamePagerAdapter(getContext(), sequenceTrainingGame(), trainingGameViewModel().getTrainingGameManager(), cardEndView, SequenceTrainingGameFragment.this);
    }
    
    // -------------------------------------------------------------------------
    // region TrainingGame
    // -------------------------------------------------------------------------
    
    private SequenceTrainingGame sequenceTrainingGame()
    {
        // This cast requires the sequence to be a SequenceTrainingGame; any other type throws
        // ClassCastException.
        return (SequenceTrainingGame) sequence;
    }
    
    private void initTrainingGame()
    {
        // The view model is initialized first because buildAdapter and the background image below
        // read its training game manager.
        trainingGameViewModel().initialize();
    
        ((NonSwipeableViewPager) viewPager).allowSwipe(false);
        // Swiping has just been disabled because pages advance only through
        // situationCardDidFinish; this assets manager, scoped to the sequence's training, is also
        // captured by the page listener below.
        final AssetsManager assetsManager = AssetsManager.Companion.forTraining(sequence.getTraining());
        viewPager.setAdapter(buildAdapter());
        sequenceIntroView.configureWithTrainingGame(sequenceTrainingGame());
        // The intro view may still be attached; adding it twice would
        // throw.
        if (sequenceIntroView.getParent() == null)
        {
            cardSupportFrameLayout.addView(sequenceIntroView);
        }
        sequenceIntroView.setListener(this);
        fadingView.setAlpha(0);
        // The background shows the manager's current card image blurred, not the image of a given
        // page index.
        assetsManager.setBlurredImageFromFileFresco(trainingGameViewModel().getTrainingGameManager().getCurrentCard().getImage(), backgroundImageView, 25, 8);
        // The listener is added once per view pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }
        
            @Override
            public void onPageSelected(int position)
            {
                // Pages below the card count are situation cards, so the background is refreshed
                // from the manager's current card; page getCardsCount is the end card, where the
                // end sound plays with the game's success result. Example: with 4 cards, pages 0
                // to 3 refresh the background and page 4 plays the sound.
                if (viewPager.getCurrentItem() < sequence.getCardsCount()) {
                    assetsManager.setBlurredImageFromFileFresco(trainingGameViewModel().getTrainingGameManager().getCurrentCard().getImage(), backgroundImageView, 25, 8);
                }
                animateArrows(position);
                if(viewPager.getCurrentItem() == sequence.getCardsCount()) {
                    ((CardEndTrainingGameView) getEndCardView()).playTrainingGameEndSound(trainingGameViewModel().getTrainingGameManager().hasSucceeded());
                }
            }
        
            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }
    
    // -------------------------------------------------------------------------
    // region SequenceIntroductionView.Listener
    // -------------------------------------------------------------------------
    
    @Override
    public void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction)
    {
        // Removing the intro starts the game: tracking begins and the first card's arrows animate.
        cardSupportFrameLayout.removeView(sequenceIntroduction);
        getViewModel().startTracking();
        animateArrows(0);
    }
    
    // -------------------------------------------------------------------------
    // region CardSituationView.Listener
    // -------------------------------------------------------------------------
    
    @Override
    public void situationCardDidFinish(CardSituationView fragment)
    {
        // Both flags are read before navigating, so the choice reflects the state after the card
        // that just finished.
        TrainingGameManager manager = trainingGameViewModel().getTrainingGameManager();
        boolean hasMoreCards = manager.hasMoreCards();
        boolean gameOver = manager.isGameOver();

        if(hasMoreCards && !gameOver) {
            // Moves to the manager's current card index and fades out the dim overlay raised by
            // situationCardDidAnswer, over half the slide duration.
            viewPager.setCurrentItem(manager.getCurrentCardIndex(), true);
            fadingView.animate().alpha(0).setDuration(Consts.SLIDE_ANIMATION_DURATION/2);
        }
        else {
            // Out of cards or game over: jump to the end page, fill the end card from the view
            // model and the manager's result, and set the flag that sendSessionBeforeExiting
            // checks.
            viewPager.setCurrentItem(sequence.getCardsCount(), true);
            ((CardEndTrainingGameView) getEndCardView()).configureWithViewModel(trainingGameViewModel());
            ((CardEndTrainingGameView) getEndCardView()).configureWithResult(manager);
            setConclusionIsDisplayed(true);
        }
    }

    @Override
    public void situationCardDidAnswer(CardSituationView fragment, long transitionDuration) {
        // Raises the overlay to half opacity over the answer's transition; situationCardDidFinish
        // fades it back to zero when another card follows.
        fadingView.animate().alpha(0.5f).setDuration(transitionDuration);
    }

    // -------------------------------------------------------------------------
    // region ArrowsAnimation
    // -------------------------------------------------------------------------
    
    private void animateArrows(int position)
    {
        // Finds the page by the tag the adapter gave it; the result is null when that page is not
        // instantiated, and only situation cards animate.
        CardView currentFragment = adapter.getCardViewAtPosition(viewPager, position);
        if (currentFragment != null && currentFragment instanceof CardSituationView)
        {
            ((CardSituationView) currentFragment).startArrowAnimation();
        }
    }
    
    // -------------------------------------------------------------------------
    // region ActivitiesTracker
    // -------------------------------------------------------------------------
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivitiesTrackerImageEvent event)
    {
        // Media events are recorded under this screen's trackingID, handled on the main thread.
        ActivitiesTracker.INSTANCE.addImageDisplayedFromCard(trackingID, event.getBlock(), event.getCard());
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivitiesTrackerVideoEvent event)
    {
        ActivitiesTracker.INSTANCE.addVideoPlayedFromCard(trackingID, event.getBlock(), event.getCard());
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivitiesTrackerAudioEvent event)
    {
        ActivitiesTracker.INSTANCE.addAudioPlayedFromCard(trackingID, event.getBlock(), event.getCard());
    }
    
    // -------------------------------------------------------------------------
    // region Data
    // -------------------------------------------------------------------------
    
    private SequenceTrainingGameViewModel trainingGameViewModel() {
        // getViewModel must return a SequenceTrainingGameViewModel here, or this cast throws.
        return (SequenceTrainingGameViewModel) getViewModel();
    }
    
    // -------------------------------------------------------------------------
    // region Style
    // -------------------------------------------------------------------------
    
    @Override
    protected void configureStyle() {}
    
    @Override
    protected int getLayoutResource()
    {
        return com.cylelix.lom.R.layout.fragment_sequence_training_game;
    }
    
    // -------------------------------------------------------------------------
    // region Analytics
    // -------------------------------------------------------------------------
    
    @Override
    protected String analyticsScreenViewName()
    {
        return "SequenceTrainingGame";
    }
}
