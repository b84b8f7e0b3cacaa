/*
 * Puts the question card's views into the fields of a CardMcqQuestionView and clears them in
 * unbind. These are the question text, the pager with its page indicator, the footer, the
 * validation text and button, and the background image. Every lookup is required, so the view's
 * hierarchy must already contain all seven ids when the binding is built.
 */
package com.cylelix.lom.cards.mcq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;
import com.cylelix.lom.R;

public final class CardMcqQuestionView_ViewBinding implements Unbinder {
  private CardMcqQuestionView target;

  /**
   * Searches the view's own hierarchy, because the view is passed as both the target and the
   * search root.
   */
  public CardMcqQuestionView_ViewBinding(CardMcqQuestionView target) {
    this(target, target);
  }

  public CardMcqQuestionView_ViewBinding(CardMcqQuestionView target, View source) {
    this.target = target;

    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionTextView'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footerLayout, "field 'footerLayout'", FrameLayout.class);
    target.validationTextView = Utils.findRequiredViewAsType(source, R.id.validationText, "field 'validationTextView'", TextView.class);
    target.validationButton = Utils.findRequiredViewAsType(source, R.id.validationButton, "field 'validationButton'", MaterialButton.class);
    // The background image id comes from an R class in a different package than the other six ids,
    // so that resource must exist there with a view of this type.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, com.loreal.air.R.id.backgroundImageView, "field 'backgroundImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CardMcqQuestionView target = this.target;
    // Setting target to null before the fields are cleared makes unbind single-use: a repeat call
    // fails at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
    target.pager = null;
    target.pageIndicatorView = null;
    target.footerLayout = null;
    target.validationTextView = null;
    target.validationButton = null;
    target.backgroundImageView = null;
  }
}
