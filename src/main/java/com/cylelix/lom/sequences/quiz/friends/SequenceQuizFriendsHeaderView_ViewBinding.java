/*
 * Connects the ButterKnife fields and the click handler of SequenceQuizFriendsHeaderView to the
 * views of its layout, and undoes this in unbind. The constructor finds each required view by id
 * and fails if one is missing, and unbind may run only once.
 */
package com.cylelix.lom.sequences.quiz.friends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;

public class SequenceQuizFriendsHeaderView_ViewBinding implements Unbinder {
  private SequenceQuizFriendsHeaderView target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View view7f090056;

  public SequenceQuizFriendsHeaderView_ViewBinding(SequenceQuizFriendsHeaderView target) {
    // With one argument, the header view itself is searched for its children.
    this(target, target);
  }

  public SequenceQuizFriendsHeaderView_ViewBinding(final SequenceQuizFriendsHeaderView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_button, "field 'searchButton' and method 'onAddClick'");
    target.searchButton = Utils.castView(view, R.id.add_button, "field 'searchButton'", MaterialButton.class);
    view7f090056 = view;
    // The debouncing listener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SequenceQuizFriendsHeaderView target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchButton = null;
    target.titleTextView = null;
    target.rootLayout = null;

    view7f090056.setOnClickListener(null);
    view7f090056 = null;
  }
}
