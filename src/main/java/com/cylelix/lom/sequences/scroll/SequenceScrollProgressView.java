/*
 * Compound view that shows an "n/total" label, a progress bar, and previous and next buttons for a
 * paged sequence. Setters for position, item count and button hiding call refreshValues, which
 * recomputes the label, the bar range and button visibility from the fields. setHasEndCard and
 * showProgression do not refresh, so their effect appears on the next refresh. Button clicks are
 * forwarded to the Listener, which is called without a null check and so must be set before any
 * click.
 */
package com.cylelix.lom.sequences.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.AppCompatProgressBar;

public class SequenceScrollProgressView extends LinearLayout {
    private boolean showProgression = true;
    private boolean nextButtonActivated = true;
    private int position;
    private boolean hideNavigationButtons;
    private boolean hasEndCard;
    private int itemsCount;

    @BindView(R.id.card_number_text_view)
    protected TextView cardNumberTextView;
    @BindView(R.id.progress_bar)
    protected AppCompatProgressBar progressBar;
    @BindView(R.id.previous_button)
    protected ImageButton previousButton;
    @BindView(R.id.next_button)
    protected ImageButton nextButton;

    public SequenceScrollProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view with attachToRoot true before ButterKnife.bind, so
        // the bound ids exist when they are looked up.
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sequence_scroll_progress_view, this, true);
        ButterKnife.bind(this);
        progressBar.setProgressColor(StyleManager.sharedInstance().colorForKey("sequence.progress.progression.progress"));
        progressBar.setProgressBackgroundColor(StyleManager.sharedInstance().colorForKey("sequence.progress.progression.track"));
        previousButton.setImageDrawable(AssetsManager.Companion.sharedInstance().imageForFile("ui/buttons/previous.png"));
        nextButton.setImageDrawable(AssetsManager.Companion.sharedInstance().imageForFile("ui/buttons/next.png"));
        cardNumberTextView.setTextColor(StyleManager.sharedInstance().colorForKey("sequence.progress.progression.text"));
        this.position = 0;
        this.hideNavigationButtons = false;
        this.hasEndCard = false;
        refreshValues();
    }

    public void resetProgress() {
        setPosition(0);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        refreshValues();
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
        refreshValues();
    }

    public boolean isShowProgression() {
        return showProgression;
    }

    public void showProgression(boolean showProgression) {
        this.showProgression = showProgression;
    }

    public boolean isHideNavigationButtons() {
        return hideNavigationButtons;
    }

    /**
     * Hiding the navigation also deactivates the next button, which stays hidden until
     * showNextButton(true) is called.
     */
    public void setHideNavigationButtons(boolean hideNavigationButtons) {
        this.hideNavigationButtons = hideNavigationButtons;
        this.nextButtonActivated = false;
        refreshValues();
    }

    public boolean hasEndCard() {
        return hasEndCard;
    }

    public void setHasEndCard(boolean hasEndCard) {
        this.hasEndCard = hasEndCard;
    }

    private void refreshValues() {
        // For example, position 2 of 5 shows "3/5" with bar max 4 and progress 2, so the bar is
        // full on the last card.
        cardNumberTextView.setText((position + 1) + "/" + itemsCount);
        progressBar.setMax(itemsCount - 1);
        progressBar.setProgress(position);
        cardNumberTextView.setVisibility(showProgression ? VISIBLE : INVISIBLE);
        progressBar.setVisibility(showProgression ? VISIBLE : INVISIBLE);
        if (hideNavigationButtons) {
            previousButton.setVisibility(INVISIBLE);
        } else {
            // The previous button is hidden on the first page.
            previousButton.setVisibility((position == 0) ? INVISIBLE : VISIBLE);
        }
        if (nextButtonActivated) {
            // With an end card, the next button stays visible on the last card but shows the exit
            // image, because it leads to the end card. For example, 5 items at position 4 show
            // exit.
            if (hasEndCard) {
                nextButton.setVisibility(VISIBLE);
                nextButton.setImageDrawable(AssetsManager.Companion.sharedInstance().imageForFile(position == itemsCount - 1 ? "ui/buttons/exit.png" : "ui/buttons/next.png"));
            } else {
                // Without an end card, the next button is hidden on the last item, which matches
                // nextCard in the fragment doing nothing there.
                nextButton.setVisibility((position == (itemsCount - 1)) ? INVISIBLE : VISIBLE);
            }
        } else {
            nextButton.setVisibility(INVISIBLE);
        }

        // The tint is reapplied after every refresh because the next button's drawable may have
        // just been replaced.
        DrawableUtils.tintImageDrawable(previousButton, StyleManager.sharedInstance().colorForKey("sequence.progress.button"));
        DrawableUtils.tintImageDrawable(nextButton, StyleManager.sharedInstance().colorForKey("sequence.progress.button"));
    }

    public void showNextButton(boolean show){
        // This sets visibility directly without a refresh. A later refresh recomputes visibility,
        // including the last-item rules.
        nextButtonActivated = show;
        nextButton.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    //region Listener
    public interface Listener {
        void nextCard();
        void previousCard();
    }

    private Listener listener;

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.next_button)
    public void nextCard() {
        // Clicks are ignored while the next button is deactivated, even if the button is still
        // visible.
        if(nextButtonActivated) {
            this.listener.nextCard();
        }
    }

    @OnClick(R.id.previous_button)
    public void previousCard() {
        this.listener.previousCard();
    }
    //endregion
}
