/*
 * Binds the fragment's mainLayout to the FrameLayout with id mainLayout under the given root, and
 * nulls it in unbind; a second unbind throws.
 */
package com.cylelix.lom.sequences.quiz.result;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loreal.air.R;

public class QuizResultFragment_ViewBinding implements Unbinder {
  private QuizResultFragment target;

  public QuizResultFragment_ViewBinding(QuizResultFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QuizResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
  }
}
