/*
 * Binds the nine view fields of QuizGameDuelResultView to their child views by id: the winner
 * images, the result text, two separators, and the name and avatar of the user and the opponent.
 * unbind nulls all the same fields and detaches the binder from the view.
 */
package com.cylelix.lom.sequences.quiz.result;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;

public final class QuizGameDuelResultView_ViewBinding implements Unbinder {
  private QuizGameDuelResultView target;

  /**
   * Searches the target view's own hierarchy, since the view is passed as both the target and the
   * lookup root.
   */
  public QuizGameDuelResultView_ViewBinding(QuizGameDuelResultView target) {
    this(target, target);
  }

  public QuizGameDuelResultView_ViewBinding(QuizGameDuelResultView target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes construction throw
    // instead of leaving a null field.
    target.userWinnerImageView = Utils.findRequiredViewAsType(source, R.id.user_winner_image_view, "field 'userWinnerImageView'", SimpleDraweeView.class);
    target.opponentWinnerImageView = Utils.findRequiredViewAsType(source, R.id.opponent_winner_image_view, "field 'opponentWinnerImageView'", SimpleDraweeView.class);
    // The two separators are bound as plain View with no type check, since only their presence is
    // required.
    target.separator1 = Utils.findRequiredView(source, R.id.separator1, "field 'separator1'");
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.result_text_view, "field 'resultTextView'", TextView.class);
    target.separator2 = Utils.findRequiredView(source, R.id.separator2, "field 'separator2'");
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_text_view, "field 'usernameTextView'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar_image_view, "field 'userImageView'", AvatarLettersView.class);
    target.opponentNameTextView = Utils.findRequiredViewAsType(source, R.id.opponent_name_text_view, "field 'opponentNameTextView'", TextView.class);
    target.opponentImageView = Utils.findRequiredViewAsType(source, R.id.opponent_avatar_image_view, "field 'opponentImageView'", AvatarLettersView.class);
  }

  @Override
  public void unbind() {
    QuizGameDuelResultView target = this.target;
    // A second unbind throws, because target is cleared on the first call; the fields are nulled
    // only after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userWinnerImageView = null;
    target.opponentWinnerImageView = null;
    target.separator1 = null;
    target.resultTextView = null;
    target.separator2 = null;
    target.usernameTextView = null;
    target.userImageView = null;
    target.opponentNameTextView = null;
    target.opponentImageView = null;
  }
}
