/*
 * Connects the views in a learning-object detail layout to the matching fields of
 * LearningObjectDetailFragment, and later disconnects them. The constructor finds each view by
 * resource id under the given root view and assigns it to its field. Every lookup is required, so
 * a missing id or a view of the wrong class throws at once, with the field's name in the error
 * message. unbind() sets the same ten fields back to null and drops the stored fragment reference.
 * It may run only once after construction; a second call throws IllegalStateException.
 */
package com.cylelix.lom.search.learningObject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.cylelix.lom.R;
import com.cylelix.lom.views.HeaderView;
import com.cylelix.lom.views.RatioPlaceholderImageView;

public final class LearningObjectDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null means the bindings have been cleared.
   */
  private LearningObjectDetailFragment target;

  public LearningObjectDetailFragment_ViewBinding(LearningObjectDetailFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used only to build the error message if the view is missing or has
    // the wrong type.
    target.learningObjectScrollView = Utils.findRequiredViewAsType(source, R.id.learningObjectScrollView, "field 'learningObjectScrollView'", ScrollView.class);
    target.learningObjectHeaderView = Utils.findRequiredViewAsType(source, R.id.learningObjectHeaderView, "field 'learningObjectHeaderView'", HeaderView.class);
    target.learningObjectCoverView = Utils.findRequiredViewAsType(source, R.id.learningObjectCoverView, "field 'learningObjectCoverView'", RatioPlaceholderImageView.class);
    target.learningObjectProviderView = Utils.findRequiredViewAsType(source, R.id.learningObjectProviderView, "field 'learningObjectProviderView'", TextView.class);
    target.learningObjectLanguageView = Utils.findRequiredViewAsType(source, R.id.learningObjectLanguageView, "field 'learningObjectLanguageView'", TextView.class);
    target.learningObjectTagChipGroup = Utils.findRequiredViewAsType(source, R.id.learningObjectTagChipGroup, "field 'learningObjectTagChipGroup'", ChipGroup.class);
    target.learningObjectDescriptionView = Utils.findRequiredViewAsType(source, R.id.learningObjectDescriptionView, "field 'learningObjectDescriptionView'", TextView.class);
    target.learningObjectFooterLayout = Utils.findRequiredViewAsType(source, R.id.learningObjectFooterLayout, "field 'learningObjectFooterLayout'", LinearLayout.class);
    // The separator is bound as a plain View, so no class check is made for it.
    target.learningObjectFooterSeparator = Utils.findRequiredView(source, R.id.learningObjectFooterSeparator, "field 'learningObjectFooterSeparator'");
    target.learningObjectFooterButton = Utils.findRequiredViewAsType(source, R.id.learningObjectFooterButton, "field 'learningObjectFooterButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    LearningObjectDetailFragment target = this.target;
    // The reference is copied to a local and the field set to null first, so the guard catches any
    // later call even while the fields are still being cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the fragment's references to the view hierarchy it was bound to.
    target.learningObjectScrollView = null;
    target.learningObjectHeaderView = null;
    target.learningObjectCoverView = null;
    target.learningObjectProviderView = null;
    target.learningObjectLanguageView = null;
    target.learningObjectTagChipGroup = null;
    target.learningObjectDescriptionView = null;
    target.learningObjectFooterLayout = null;
    target.learningObjectFooterSeparator = null;
    target.learningObjectFooterButton = null;
  }
}
