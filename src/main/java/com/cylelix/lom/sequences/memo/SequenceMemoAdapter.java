/*
 * Feeds a ViewPager with memo pages built from an ordered list of holders, each tagged as a
 * tutorial, memo or completion card. Callers append holders through addCard, which notifies the
 * pager. For each position the pager then calls instantiateItem, which creates a fresh view of the
 * matching kind, configures it from the holder's payload with the shared assets and style
 * managers, attaches the listener and adds it to the container. The view itself is the page key,
 * so destroyItem removes it directly and isViewFromObject compares by identity.
 */
package com.cylelix.lom.sequences.memo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cylelix.lom.cards.memo.CardMemoCompletionView;
import com.cylelix.lom.cards.memo.CardMemoTutorialView;
import com.cylelix.lom.cards.memo.CardMemoView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.CardMemo;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SequenceMemoAdapter extends PagerAdapter {

    private AssetsManager assetsManager;
    private StyleManager styleManager;
    private Context context;
    /**
     * Pages in display order; pager position n maps to cards.get(n).
     */
    private List<CardMemoHolder> cards;
    private CardMemoView.Listener listener;

    /**
     * Tagged holder where only the payload matching type is set and the other two stay null; for
     * example, holderForMemoCard gives type 1 with getCard set and getTutorialData and getBlocks
     * returning null.
     */
    public static class CardMemoHolder {

        public static final int TYPE_TUTORIAL_CARD = 0;
        public static final int TYPE_MEMO_CARD = 1;
        public static final int TYPE_COMPLETION_CARD = 2;

        private int type;
        private CardMemo card;
        private Map<String, Object> tutorialData;
        private List<BlockInterface> blocks;

        /**
         * Private, so holders come only from the three factories, each of which sets type.
         */
        private CardMemoHolder() {
        }

        public static CardMemoHolder holderForTutorialCard(Map<String, Object> tutorialData) {
            CardMemoHolder holder = new CardMemoHolder();
            holder.type = TYPE_TUTORIAL_CARD;
            holder.tutorialData = tutorialData;
            return holder;
        }

        public static CardMemoHolder holderForMemoCard(CardMemo cardMemo) {
            CardMemoHolder holder = new CardMemoHolder();
            holder.type = TYPE_MEMO_CARD;
            holder.card = cardMemo;
            return holder;
        }

        public static CardMemoHolder holderForCompletionCard(List<BlockInterface> blocks) {
            CardMemoHolder holder = new CardMemoHolder();
            holder.type = TYPE_COMPLETION_CARD;
            holder.blocks = blocks;
            return holder;
        }

        public int getType() {
            return type;
        }

        public CardMemo getCard() {
            return card;
        }

        public Map<String, Object> getTutorialData() {
            return tutorialData;
        }

        public List<BlockInterface> getBlocks() {
            return blocks;
        }

    }

    /**
     * Starts with an empty page list; pages appear only after addCard.
     */
    public SequenceMemoAdapter(Context context, AssetsManager assetsManager, StyleManager styleManager, CardMemoView.Listener listener) {
        this.context = context;
        this.cards = new ArrayList<>();
        this.listener = listener;
        this.assetsManager = assetsManager;
        this.styleManager = styleManager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardMemoHolder holder = cards.get(position);
        // Stays null if the type matches none of the three constants; then nothing is added to the
        // container and null is returned as the page key.
        View memoCard = null;
        switch (holder.getType()) {
            case CardMemoHolder.TYPE_TUTORIAL_CARD: {
                memoCard = new CardMemoTutorialView(context);
                ((CardMemoTutorialView) memoCard).configureWithTutorialData(holder.getTutorialData(), assetsManager, styleManager);
                break;
            }
            case CardMemoHolder.TYPE_MEMO_CARD: {
                memoCard = new CardMemoView(context);
                ((CardMemoView) memoCard).bind(holder.getCard());
                break;
            }
            case CardMemoHolder.TYPE_COMPLETION_CARD: {
                memoCard = new CardMemoCompletionView(context);
                ((CardMemoCompletionView) memoCard).configureWithBlocks(holder.getBlocks(), assetsManager, styleManager);
                break;
            }
        }
        if (memoCard != null) {
            ((CardMemoView) memoCard).setListener(listener);
            container.addView(memoCard);
        }
        return memoCard;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be removed
        // without a lookup.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    public void addCard(CardMemoHolder card) {
        cards.add(card);
        // Notifying makes the pager re-read getCount so the appended page becomes reachable.
        notifyDataSetChanged();
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
