/*
 * Base for the sequence's card views. Each constructor inflates the subclass's layout into the
 * view itself and binds its fields. bind then stores the card, works out its training language,
 * and calls configureStyle with the style of the card's sequence before configure. Cards that
 * react to pager events opt in through useEventBus and are registered only while attached to a
 * window.
 */
package com.cylelix.lom.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.events.ViewPagerPageEvent;
import com.cylelix.lom.utils.configuration.StyleManager;

import org.greenrobot.eventbus.EventBus;

/**
 * A card's view: inflates its layout into itself, binds its views, and shows the card given to
 * bind in the style of the card's sequence.
 */
public abstract class CardView extends FrameLayout {

    protected Card card;
    protected StyleManager styleManager;
    /**
     * Stays -1 until setCardNumber is called.
     */
    protected int cardNumber = -1;
    /**
     * Language code of the card's training, or null when the card has none; subclasses pass it to
     * localized strings.
     */
    protected String trainingLanguage;

    public CardView(Context context) {
        super(context);
        init();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This runs from the superclass constructor, before a subclass's field initializers, so
        // getLayoutResource must not depend on instance state. Inflating with attachToRoot true
        // makes this view the layout's parent, which ButterKnife.bind needs in order to find the
        // bound views.
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, true);
        ButterKnife.bind(this);
        // This is the shared style until bind passes the sequence's own to configureStyle;
        // subclasses that want that one store it there.
        styleManager = StyleManager.sharedInstance();
    }

    public void bind(Card card) {
        this.card = card;
        this.trainingLanguage = card.getTraining() == null ? null : card.getTraining().getCurrentLanguageCode();
        // Style comes first, so configure can rely on what configureStyle set, such as the
        // styleManager field.
        configureStyle(StyleManager.styleManagerForSequence(card.getSequence()));
        configure();
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    protected abstract int getLayoutResource();

    protected abstract void configure();

    protected abstract void configureStyle(StyleManager styleManager);

    /** The pager shows the card of the event's number; cards that react to it override this. */
    public void onEvent(ViewPagerPageEvent event) {
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The check lets a view that never registered detach without error.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
