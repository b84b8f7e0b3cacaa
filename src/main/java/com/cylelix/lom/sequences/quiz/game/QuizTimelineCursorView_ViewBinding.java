/*
 * Looks up the root layout, cursor image and avatar inside a source view and assigns them to the
 * cursor view's fields. unbind clears those fields once and refuses a second call.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;

public class QuizTimelineCursorView_ViewBinding implements Unbinder {
  private QuizTimelineCursorView target;

  public QuizTimelineCursorView_ViewBinding(QuizTimelineCursorView target) {
    // The target view itself is the view searched for its children.
    this(target, target);
  }

  public QuizTimelineCursorView_ViewBinding(QuizTimelineCursorView target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted field name is used in
    // the failure message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
    target.cursorImageView = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'cursorImageView'", ImageView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", AvatarLettersView.class);
  }

  @Override
  public void unbind() {
    QuizTimelineCursorView target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.cursorImageView = null;
    target.avatarImageView = null;
  }
}
