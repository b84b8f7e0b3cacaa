/*
 * Connects a SequenceQuizDuelButtonsHeaderView to its inflated children. The constructor looks up
 * each required id, assigns the header's fields and routes button clicks to its handler methods,
 * and unbind reverses all of it.
 */
package com.cylelix.lom.sequences.quiz.duel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;

public class SequenceQuizDuelButtonsHeaderView_ViewBinding implements Unbinder {
  private SequenceQuizDuelButtonsHeaderView target;

  private View randomButtonView;
  private View opponentListButtonView;

  public SequenceQuizDuelButtonsHeaderView_ViewBinding(SequenceQuizDuelButtonsHeaderView target) {
    this(target, target);
  }

  /**
   * Required lookups throw if an id is absent or the view is of the wrong type. The click
   * listeners are debouncing ones, so a rapid double tap calls the handler only once.
   */
  public SequenceQuizDuelButtonsHeaderView_ViewBinding(final SequenceQuizDuelButtonsHeaderView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.random_button, "field 'randomButton' and method 'onRandomDuelClick'");
    target.randomButton = Utils.castView(view, R.id.random_button, "field 'randomButton'", MaterialButton.class);
    // The button views are kept so that unbind can detach their click listeners later.
    randomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRandomDuelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.opponent_list_button, "field 'opponentListButton' and method 'onOpponentsListClick'");
    target.opponentListButton = Utils.castView(view, R.id.opponent_list_button, "field 'opponentListButton'", MaterialButton.class);
    opponentListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpponentsListClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SequenceQuizDuelButtonsHeaderView target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.randomButton = null;
    target.opponentListButton = null;
    target.titleTextView = null;

    // Removing the listeners drops their references to the header, whose fields were cleared
    // above.
    randomButtonView.setOnClickListener(null);
    randomButtonView = null;
    opponentListButtonView.setOnClickListener(null);
    opponentListButtonView = null;
  }
}
