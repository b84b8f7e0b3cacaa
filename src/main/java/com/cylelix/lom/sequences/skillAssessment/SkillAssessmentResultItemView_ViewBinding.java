/*
 * Connects the four child views of a skill result row to its fields by id, and can disconnect them
 * once. The one-argument constructor searches the row itself, while the two-argument one searches
 * any given root view.
 */
package com.cylelix.lom.sequences.skillAssessment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AppCompatProgressBar;

public class SkillAssessmentResultItemView_ViewBinding implements Unbinder {
  private SkillAssessmentResultItemView target;

  public SkillAssessmentResultItemView_ViewBinding(SkillAssessmentResultItemView target) {
    this(target, target);
  }

  public SkillAssessmentResultItemView_ViewBinding(SkillAssessmentResultItemView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // is used only in that error message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.skill_assessment_item_title, "field 'titleTextView'", TextView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.skill_assessment_item_score, "field 'scoreTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.skill_assessment_item_progress, "field 'progressBar'", AppCompatProgressBar.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.skill_assessment_item_description, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SkillAssessmentResultItemView target = this.target;
    // The target is cleared before the fields are, so a second unbind call fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.scoreTextView = null;
    target.progressBar = null;
    target.descriptionTextView = null;
  }
}
