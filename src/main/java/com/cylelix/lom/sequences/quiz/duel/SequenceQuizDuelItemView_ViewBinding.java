/*
 * Binds the item view's four annotated fields to the views with matching IDs under the source
 * view, and clears them again on unbind. A lookup fails when an ID is missing or the view found
 * has another type.
 */
package com.cylelix.lom.sequences.quiz.duel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;

public class SequenceQuizDuelItemView_ViewBinding implements Unbinder {
  private SequenceQuizDuelItemView target;

  @UiThread
  public SequenceQuizDuelItemView_ViewBinding(SequenceQuizDuelItemView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public SequenceQuizDuelItemView_ViewBinding(SequenceQuizDuelItemView target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.points, "field 'timeTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", AvatarLettersView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
  }

  /**
   * A second call finds the target already null and throws, so each binding can be released only
   * once.
   */
  @Override
  @CallSuper
  public void unbind() {
    SequenceQuizDuelItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind fails at the check above.
    this.target = null;

    target.timeTextView = null;
    target.nameTextView = null;
    target.avatarImageView = null;
    target.rootLayout = null;
  }
}
