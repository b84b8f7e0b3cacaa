/*
 * Assigns the fragment's pager and scroll progress view from the inflated view by id, and clears
 * both on unbind. findRequiredViewAsType throws when an id is missing or has the wrong view type,
 * and the quoted field name goes into that error.
 */
package com.cylelix.lom.sequences.quiz.correction;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressView;

public class QuizCorrectionFragment_ViewBinding implements Unbinder {
  private QuizCorrectionFragment target;

  public QuizCorrectionFragment_ViewBinding(QuizCorrectionFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_correction_viewPager, "field 'viewPager'", ViewPager.class);
    target.scrollProgressView = Utils.findRequiredViewAsType(source, R.id.scroll_progress_view, "field 'scrollProgressView'", SequenceScrollProgressView.class);
  }

  @Override
  public void unbind() {
    QuizCorrectionFragment target = this.target;
    // unbind works once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.scrollProgressView = null;
  }
}
