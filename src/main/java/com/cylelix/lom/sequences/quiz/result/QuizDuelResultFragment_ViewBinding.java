/*
 * Binds the fragment's mainLayout to the FrameLayout with id mainLayout under the given root view,
 * and clears that field again in unbind.
 */
package com.cylelix.lom.sequences.quiz.result;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loreal.air.R;

public class QuizDuelResultFragment_ViewBinding implements Unbinder {
  private QuizDuelResultFragment target;

  public QuizDuelResultFragment_ViewBinding(QuizDuelResultFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QuizDuelResultFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
  }
}
