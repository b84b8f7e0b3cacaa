/*
 * Renders a section title row in the tag cloud home list: a styled caption with a coloured
 * separator below it. setTitle styles the view and sets the text in one call, because the adapter
 * may rebind this view with another sequence's style.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loreal.air.R;
import com.cylelix.lom.utils.configuration.StyleManager;

public class SequenceTagCloudQuestionHeaderView extends LinearLayout {

    @BindView(butterknife.R.id.title)
    TextView titleTextView;

    @BindView(R.id.separator)
    View separatorView;

    public SequenceTagCloudQuestionHeaderView(Context context) {
        super(context);
        init(context);
    }

    public SequenceTagCloudQuestionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SequenceTagCloudQuestionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, com.cylelix.lom.R.layout.view_section, this);
        ButterKnife.bind(this);
    }

    /**
     * Called on every setTitle, so padding and colours follow the StyleManager passed in each
     * time.
     */
    private void configureStyle(StyleManager styleManager) {
        styleManager.configureTextView(titleTextView, "home.section.title.text", "sectionHeader");
        // Runs after configureTextView, so the title always ends with no extra line spacing and a
        // multiplier of one.
        titleTextView.setLineSpacing(0, 1);
        // The separator takes the title's text colour key, so the line matches the caption.
        separatorView.setBackgroundColor(styleManager.colorForKey("home.section.title.text.color"));

        // Vertical padding comes from dimension resources, while left and right padding are kept
        // as they are.
        int topPadding = getResources().getDimensionPixelSize(com.cylelix.lom.R.dimen.quiz_home_invitation_header_top_padding);
        int bottomPadding= getResources().getDimensionPixelSize(com.cylelix.lom.R.dimen.quiz_home_invitation_header_bottom_padding);

        this.setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);
    }

    public void setTitle(String title, StyleManager styleManager) {
        configureStyle(styleManager);
        titleTextView.setText(title);
    }
}
