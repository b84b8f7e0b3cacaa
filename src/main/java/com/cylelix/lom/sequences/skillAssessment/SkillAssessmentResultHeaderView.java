/*
 * Shows the header of a skill assessment result: caption, result title, score and message on a
 * background colour. Each constructor inflates the layout and binds the views, so bind can be
 * called as soon as the view exists. bind first applies StyleManager style keys to each text view,
 * then writes each text through styleWithParser with the same key.
 */
package com.cylelix.lom.sequences.skillAssessment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.text.MessageFormat;

public class SkillAssessmentResultHeaderView extends LinearLayout {
    /**
     * The root layout id comes from a different R class than the other four ids.
     */
    @BindView(com.loreal.air.R.id.rootLayout)
    protected LinearLayout rootLayout;
    @BindView(R.id.skill_assessment_header_caption)
    protected TextView titleTextView;
    @BindView(R.id.skill_assessment_header_title)
    protected TextView resultTextView;
    @BindView(R.id.skill_assessment_header_score)
    protected TextView scoreTextView;
    @BindView(R.id.skill_assessment_header_message)
    protected TextView messageTextView;

    public SkillAssessmentResultHeaderView(Context context) {
        super(context);
        init(context);
    }

    public SkillAssessmentResultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkillAssessmentResultHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_skill_assessment_result_header, this);
        // Binding happens after inflating so the ids exist as children of this view.
        ButterKnife.bind(this);
    }

    public void bind(StyleManager styleManager, String title, String result, double score, String description) {
        styleManager.configureTextView(titleTextView, "sequence.challenge.end.title.text", "title");
        styleManager.configureTextView(resultTextView, "sequence.skillAssessment.header.title.text", "bigTitle");
        styleManager.configureTextView(scoreTextView, "sequence.skillAssessment.header.score.text", "cellTitle");
        styleManager.configureTextView(messageTextView, "sequence.skillAssessment.header.description.text", "cellTitle");

        rootLayout.setBackgroundColor(styleManager.colorForKey("sequence.skillAssessment.header.background"));

        TextViewExtensionsKt.styleWithParser(titleTextView, title, "sequence.challenge.end.title.text", styleManager, null, false, true);
        TextViewExtensionsKt.styleWithParser(resultTextView, result, "sequence.skillAssessment.header.title.text", styleManager, null, false, true);
        // The integer MessageFormat pattern rounds the score; 72.6 shows as "[ 73% ]".
        TextViewExtensionsKt.styleWithParser(scoreTextView, MessageFormat.format("[ {0,number,integer}% ]", score), "sequence.skillAssessment.header.score.text", styleManager, null, false, true);
        TextViewExtensionsKt.styleWithParser(messageTextView, description, "sequence.skillAssessment.header.description.text", styleManager, null, false, true);

        // The score text is filled in but then hidden, so after bind it is never visible.
        scoreTextView.setVisibility(GONE);
    }
}
