/*
 * Supplies the pager's pages. Positions below the card count get a view from CardFragmentFactory,
 * numbered by position, and the single position after them shows the end card when one was given.
 * Each page object is the view itself, so isViewFromObject compares identity and destroyItem
 * removes the view. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the
 * pager rebuild every page.
 */
package com.cylelix.lom.sequences.scroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.utils.factories.CardFragmentFactory;

import java.util.List;

public class SequenceScrollPagerAdapter extends PagerAdapter {

    private Context context;
    private CardEndView sequenceEnd;
    private List<Card> cards;

    public SequenceScrollPagerAdapter(Context context, List<Card> cards, CardEndView sequenceEnd) {
        super();
        this.context = context;
        this.cards = cards;
        this.sequenceEnd = sequenceEnd;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = null;
        if (position < cards.size()) {
            CardView cardView = CardFragmentFactory.fragmentForSequence(context, cards.get(position));
            // The factory can return null; in that case nothing is added and null becomes the page
            // object, which isViewFromObject matches only to a null view.
            if(cardView != null){
                cardView.setCardNumber(position);
            }
            view = cardView;
        } else {
            view = sequenceEnd;
        }
        if(view != null) {
            collection.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View)view);
    }

    @Override
    public int getCount() {
        // For example, 4 cards with an end card give 5 pages. A null or empty card list with an
        // end card gives 1 page.
        int count = CollectionUtils.isEmpty(cards) ? 0 : cards.size();
        if (sequenceEnd != null) {
            return count+1; // +1 for the end card
        }
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view == null && object == null)
            return true;
        if (view == null || object == null)
            return false;
        return (view == object);
    }
}
