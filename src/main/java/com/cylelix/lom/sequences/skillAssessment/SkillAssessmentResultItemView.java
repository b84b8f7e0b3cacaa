/*
 * Fills one skill row of an assessment result from a loosely typed map. The title and description
 * are shown as styled text, the score drives both a percentage label and a bar on a 0 to 100
 * scale, and a mastered flag dims the whole row. Construction inflates the row layout and binds
 * its child views, so configure can only run after a constructor has finished.
 */
package com.cylelix.lom.sequences.skillAssessment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.AppCompatProgressBar;

import java.text.MessageFormat;
import java.util.Map;

public class SkillAssessmentResultItemView extends LinearLayout {
    @BindView(R.id.skill_assessment_item_title) protected TextView titleTextView;
    @BindView(R.id.skill_assessment_item_score) protected TextView scoreTextView;
    @BindView(R.id.skill_assessment_item_progress) protected AppCompatProgressBar progressBar;
    @BindView(R.id.skill_assessment_item_description) protected TextView descriptionTextView;


    public SkillAssessmentResultItemView(Context context) {
        super(context);
        init(context);
    }

    public SkillAssessmentResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkillAssessmentResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating attaches the layout's children to this view before ButterKnife.bind looks them up
     * by id; reversing the two calls would leave the bound fields unset.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_skill_assessment_result_item, this);
        ButterKnife.bind(this);
    }

    public void configure(StyleManager style, Map<String, Object> sequenceSkill) {
        style.configureTextView(titleTextView, "sequence.skillAssessment.skill.title.text", "title");
        style.configureTextView(scoreTextView, "sequence.skillAssessment.skill.title.text", "title");
        style.configureTextView(descriptionTextView, "sequence.skillAssessment.skill.description.text", "mediumText");

        String title =  ValuesUtils.stringFromObject(sequenceSkill.get("title"));
        TextViewExtensionsKt.styleWithParser(titleTextView, title, "sequence.skillAssessment.skill.title.text", style, null, false, true);

        // Max is fixed at 100 so the score is read as a percentage; the int cast truncates, so a
        // score of 72.6 puts the bar at 72.
        progressBar.setMax(100);
        double score = ValuesUtils.doubleFromObject(sequenceSkill.get("score"));
        progressBar.setProgress((int) score);

        boolean mastered = ValuesUtils.booleanFromObject(sequenceSkill.get("mastered"));

        int progressColor = style.colorForKey("sequence.skillAssessment.skill.progress");
        int trackColor = style.colorForKey("sequence.skillAssessment.skill.track");
        progressBar.setProgressBackgroundColor(trackColor);
        scoreTextView.setTextColor(progressColor);
        progressBar.setProgressColor(progressColor);

        String description =  ValuesUtils.stringFromObject(sequenceSkill.get("description"));
        TextViewExtensionsKt.styleWithParser(descriptionTextView, description, "sequence.skillAssessment.skill.description.text", style, null, false, true);

        // The integer number format rounds rather than truncates, so the same 72.6 score is
        // labelled 73% while the bar sits at 72.
        scoreTextView.setText(MessageFormat.format("{0,number,integer}%", score));

        // A mastered skill is drawn at 20% opacity; the else branch restores full opacity when the
        // same view is configured again with an unmastered skill.
        if (mastered) {
            setAlpha(0.2f);
        } else {
            setAlpha(1f);
        }
    }

}
