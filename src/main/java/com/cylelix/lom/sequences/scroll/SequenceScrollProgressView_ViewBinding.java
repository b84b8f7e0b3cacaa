/*
 * Connects a SequenceScrollProgressView to its child views. The constructor finds the progress
 * bar, the previous and next buttons and the card number label by id, and stores them in the
 * view's fields. It also attaches click listeners that forward taps to previousCard and nextCard.
 * unbind undoes all of this: it clears the fields and detaches both listeners, and it may run only
 * once.
 */
package com.cylelix.lom.sequences.scroll;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AppCompatProgressBar;

public class SequenceScrollProgressView_ViewBinding implements Unbinder {
  private SequenceScrollProgressView target;

  /**
   * Kept so unbind can remove the previous button's click listener.
   */
  private View view7f090309;

  /**
   * Kept so unbind can remove the next button's click listener.
   */
  private View view7f09029a;

  public SequenceScrollProgressView_ViewBinding(SequenceScrollProgressView target) {
    // The target view itself is the root that is searched for the child ids.
    this(target, target);
  }

  public SequenceScrollProgressView_ViewBinding(final SequenceScrollProgressView target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppCompatProgressBar.class);
    view = Utils.findRequiredView(source, R.id.previous_button, "field 'previousButton' and method 'previousCard'");
    target.previousButton = Utils.castView(view, R.id.previous_button, "field 'previousButton'", ImageButton.class);
    view7f090309 = view;
    // A debouncing listener, so a burst of rapid taps does not call previousCard once for each
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'nextCard'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", ImageButton.class);
    view7f09029a = view;
    // Same debouncing as the previous button, here forwarding to nextCard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextCard();
      }
    });
    target.cardNumberTextView = Utils.findRequiredViewAsType(source, R.id.card_number_text_view, "field 'cardNumberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SequenceScrollProgressView target = this.target;
    // Clearing target before anything else means a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.previousButton = null;
    target.nextButton = null;
    target.cardNumberTextView = null;

    view7f090309.setOnClickListener(null);
    view7f090309 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
