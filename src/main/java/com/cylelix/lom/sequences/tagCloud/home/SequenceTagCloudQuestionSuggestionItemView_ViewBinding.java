/*
 * Sets the five view fields of the suggestion item view by looking up each id under a source view,
 * and nulls them again on unbind. A single binding instance can be cleared only once.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceTagCloudQuestionSuggestionItemView_ViewBinding implements Unbinder {
  private SequenceTagCloudQuestionSuggestionItemView target;

  @UiThread
  public SequenceTagCloudQuestionSuggestionItemView_ViewBinding(
      SequenceTagCloudQuestionSuggestionItemView target) {
    // When no separate source is given, the target view itself is the root that is searched.
    this(target, target);
  }

  @UiThread
  public SequenceTagCloudQuestionSuggestionItemView_ViewBinding(
      SequenceTagCloudQuestionSuggestionItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field given here.
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_question_suggestion_position, "field 'positionTextView'", TextView.class);
    target.textTextView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_question_suggestion_text, "field 'textTextView'", TextView.class);
    target.actionImageView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_question_suggestion_picto, "field 'actionImageView'", ImageView.class);
    target.likesTextView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_question_suggestion_likesNumber, "field 'likesTextView'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.tag_cloud_question_suggestion_root, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudQuestionSuggestionItemView target = this.target;
    // A second unbind on the same instance throws here, because the first call already dropped the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so that any later unbind fails fast.
    this.target = null;

    target.positionTextView = null;
    target.textTextView = null;
    target.actionImageView = null;
    target.likesTextView = null;
    target.rootLayout = null;
  }
}
