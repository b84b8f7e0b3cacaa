/*
 * Finds the result header's root layout and four text views by id in a source view and stores them
 * in the header's fields. unbind clears those fields and throws if it is called a second time.
 */
package com.cylelix.lom.sequences.skillAssessment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loreal.air.R;

public class SkillAssessmentResultHeaderView_ViewBinding implements Unbinder {
  private SkillAssessmentResultHeaderView target;

  public SkillAssessmentResultHeaderView_ViewBinding(SkillAssessmentResultHeaderView target) {
    // The header view itself is the root searched for the ids.
    this(target, target);
  }

  public SkillAssessmentResultHeaderView_ViewBinding(SkillAssessmentResultHeaderView target,
      View source) {
    this.target = target;

    // rootLayout is looked up with the R class imported here, the text views with the module's own
    // R class, matching the header's BindView annotations.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.skill_assessment_header_caption, "field 'titleTextView'", TextView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.skill_assessment_header_title, "field 'resultTextView'", TextView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.skill_assessment_header_score, "field 'scoreTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.skill_assessment_header_message, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SkillAssessmentResultHeaderView target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.titleTextView = null;
    target.resultTextView = null;
    target.scoreTextView = null;
    target.messageTextView = null;
  }
}
