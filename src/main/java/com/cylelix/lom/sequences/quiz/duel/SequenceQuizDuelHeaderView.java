/*
 * A section header for the duel list, holding a title and a separator line. Each constructor
 * inflates the section layout into this view and binds its fields. The style is applied anew on
 * every setTitle call, before the text is set.
 */
package com.cylelix.lom.sequences.quiz.duel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loreal.air.R;
import com.cylelix.lom.utils.configuration.StyleManager;

public class SequenceQuizDuelHeaderView extends LinearLayout
{
    @BindView(butterknife.R.id.title) TextView titleTextView;
    @BindView(R.id.separator) View separatorView;

    public SequenceQuizDuelHeaderView(Context context)
    {
        super(context);
        init(context);
    }

    public SequenceQuizDuelHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SequenceQuizDuelHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        inflate(context, com.cylelix.lom.R.layout.view_section, this);
        ButterKnife.bind(this);
    }

    /**
     * Sets line spacing to a multiplier of 1 with no extra, tints the separator with the title
     * text color, and applies vertical padding from the invitation header dimensions while keeping
     * the existing left and right padding.
     */
    private void configureStyle(StyleManager styleManager)
    {
        styleManager.configureTextView(titleTextView, "home.section.title.text", "sectionHeader");
        titleTextView.setLineSpacing(0, 1);
        separatorView.setBackgroundColor(styleManager.colorForKey("home.section.title.text.color"));
        int paddingTop = getResources().getDimensionPixelSize(com.cylelix.lom.R.dimen.quiz_home_invitation_header_top_padding);
        int paddingBottom = getResources().getDimensionPixelSize(com.cylelix.lom.R.dimen.quiz_home_invitation_header_bottom_padding);
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
    }

    /**
     * Needs a StyleManager on every call because the view keeps no reference to one.
     */
    public void setTitle(String title, StyleManager styleManager)
    {
        configureStyle(styleManager);

        titleTextView.setText(title);
    }
}
