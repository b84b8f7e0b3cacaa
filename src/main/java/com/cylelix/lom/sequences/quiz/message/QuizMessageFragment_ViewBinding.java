/*
 * Binds the fragment's views to its fields by id when its view is created, and puts a debounced
 * click listener on the button that calls onNextClick. unbind nulls every bound field and removes
 * that listener. It may run only once, because a second call throws IllegalStateException.
 */
package com.cylelix.lom.sequences.quiz.message;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;

public class QuizMessageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the bindings count as cleared.
   */
  private QuizMessageFragment target;

  /**
   * Keeps the button view so unbind can remove its click listener after the field itself has been
   * nulled.
   */
  private View view7f0900cd;

  @UiThread
  public QuizMessageFragment_ViewBinding(final QuizMessageFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all nine bound views.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'countTextView'", TextView.class);
    target.opponentAvatarImageView = Utils.findRequiredViewAsType(source, R.id.opponent_avatar_image_view, "field 'opponentAvatarImageView'", AvatarLettersView.class);
    target.opponentNameTextView = Utils.findRequiredViewAsType(source, R.id.opponent_name_text_view, "field 'opponentNameTextView'", TextView.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageEditText'", EditText.class);
    // The button id comes from the com.loreal.air R class, unlike the other views, which use
    // com.cylelix.lom.R.
    View view = Utils.findRequiredView(source, com.loreal.air.R.id.button, "field 'button' and method 'onNextClick'");
    target.button = Utils.castView(view, com.loreal.air.R.id.button, "field 'button'", MaterialButton.class);
    view7f0900cd = view;
    // The debouncing listener ignores a second tap that comes in quick succession, so a double tap
    // does not run onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later call fails the check above.
    this.target = null;

    target.titleTextView = null;
    target.countTextView = null;
    target.opponentAvatarImageView = null;
    target.opponentNameTextView = null;
    target.messageEditText = null;
    target.button = null;
    target.headerLayout = null;
    target.contentLayout = null;
    target.rootLayout = null;

    // Removes the listener so the button no longer refers to the fragment through its callback.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
