/*
 * Supplies ViewPager pages for a training game: one page per card of the sequence, built by
 * CardFragmentFactory and wired to the shared TrainingGameManager and listener, followed by the
 * end card if one was given. Each page is tagged with the adapter's simple class name plus its
 * position, so getCardViewAtPosition can find it in the pager later.
 */
package com.cylelix.lom.sequences.trainingGame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.cards.situation.CardSituationView;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.SequenceTrainingGame;
import com.cylelix.lom.utils.factories.CardFragmentFactory;

import java.util.List;

public class SequenceTrainingGamePagerAdapter extends PagerAdapter
{
    private Context context;
    private List<Card> cards;
    private TrainingGameManager manager;
    private CardSituationView.Listener listener;
    protected CardEndView sequenceEnd;

    public SequenceTrainingGamePagerAdapter(Context context, SequenceTrainingGame sequence, TrainingGameManager manager, CardEndView sequenceEnd, CardSituationView.Listener listener)
    {
        this.context = context;
        this.cards = sequence.getCards().list();
        this.manager = manager;
        this.sequenceEnd = sequenceEnd;
        this.listener = listener;
    }
    
    @Override
    public Object instantiateItem(ViewGroup collection, int position)
    {
        CardView cardView;
        // Any page at or past the card count gets the end card; each card view is cast to
        // CardSituationView, so the factory must return that type for this sequence's cards.
        if (position < cards.size())
        {
            cardView = CardFragmentFactory.fragmentForSequence(context, cards.get(position));
            if (cardView != null) {
                ((CardSituationView) cardView).setTrainingGameManager(manager);
                ((CardSituationView) cardView).setListener(this.listener);
            }
        }
        else
        {
            cardView = sequenceEnd;
        }
        if (cardView != null)
        {
            // Example: page 2 is tagged "SequenceTrainingGamePagerAdapter2". A null view from the
            // factory is neither tagged nor added, and null is returned.
            cardView.setTag(SequenceTrainingGamePagerAdapter.class.getSimpleName() + position);
            collection.addView(cardView);
        }
    
        return cardView;
    }
    
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view)
    {
        collection.removeView((View) view);
    }
    
    @Override
    public int getCount()
    {
        // Example: 5 cards plus an end card gives 6 pages, with the end card at index 5; an empty
        // or null card list with an end card gives 1.
        int count = 0;
        if (!CollectionUtils.isEmpty(cards))
        {
            count = cards.size();
        }
        if (sequenceEnd != null)
        {
            count++;
        }
        return count;
    }
    
    public CardView getCardViewAtPosition(ViewPager viewPager, int position)
    {
        return (CardView) viewPager.findViewWithTag(SequenceTrainingGamePagerAdapter.class.getSimpleName() + position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are keyed by their view itself, since instantiateItem returns the view it added.
        return view == object;
    }
}
