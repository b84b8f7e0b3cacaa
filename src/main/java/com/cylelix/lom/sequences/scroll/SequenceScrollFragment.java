/*
 * Base for sequence screens that page through cards in a ViewPager. onViewCreated installs an
 * adapter built from generateCards plus an optional end card. On every page selection it stops
 * audio and posts a ViewPagerPageEvent with the new position. Subclasses choose the content by
 * overriding generateCards and generateEndCard; a null end card means there is no extra page.
 */
package com.cylelix.lom.sequences.scroll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.events.ViewPagerPageEvent;
import com.cylelix.lom.players.audio.AudioPlayer;
import com.cylelix.lom.sequences.SequenceFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class SequenceScrollFragment extends SequenceFragment {

    @BindView(R.id.view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.card_support_layout)
    protected FrameLayout cardSupportFrameLayout;

    //region Init
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(buildAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Audio is stopped before the new page is announced, so sound from the card being
                // left does not continue.
                AudioPlayer.stopWithTrackingIfNeeded();
                EventBus.getDefault().post(new ViewPagerPageEvent(position));
            }
        });
    }

    protected PagerAdapter buildAdapter(){
        // The end card is generated and bound to the sequence only once. A later rebuild reuses
        // the stored view instead of creating a new one.
        if (getEndCardView() == null) {
            setEndCardView(generateEndCard());
            if (getEndCardView() != null)
                getEndCardView().bind(sequence);
        }
        return new SequenceScrollPagerAdapter(this.getContext(), generateCards(), getEndCardView());
    }

    protected List<Card> generateCards(){
        return sequence.getCards().list();
    }

    protected CardEndView generateEndCard(){
        return null;
    }
}
