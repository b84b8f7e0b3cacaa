/*
 * Shows one tag cloud suggestion row: a "#n" position, the answer text, its vote count and a
 * tinted picto. configure applies the style first and then fills the texts. The row background is
 * a rounded rectangle in the styled color. Its radius is half the root layout's measured height,
 * and it is rebuilt on every size change so that it follows the real height.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.text.MessageFormat;

public class SequenceTagCloudQuestionSuggestionItemView extends LinearLayout {

    @BindView(R.id.tag_cloud_question_suggestion_position)
    TextView positionTextView;
    @BindView(R.id.tag_cloud_question_suggestion_text)
    TextView textTextView;
    @BindView(R.id.tag_cloud_question_suggestion_picto)
    ImageView actionImageView;
    @BindView(R.id.tag_cloud_question_suggestion_likesNumber)
    TextView likesTextView;
    @BindView(R.id.tag_cloud_question_suggestion_root)
    LinearLayout rootLayout;

    /**
     * Stays white until configureStyle reads the styled color; onSizeChanged reuses whatever value
     * is held here.
     */
    private int backgroundColor = Color.WHITE;

    public SequenceTagCloudQuestionSuggestionItemView(Context context) {
        super(context);
        init();
    }

    public SequenceTagCloudQuestionSuggestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SequenceTagCloudQuestionSuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Binding must follow inflation, because the bound fields are looked up among the children
        // just added to this view.
        inflate(getContext(), R.layout.view_tag_cloud_question_suggestion_item, this);
        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
    }

    /**
     * A radius of half the height gives fully rounded ends, so a height of 48 gives a radius of
     * 24; integer division turns 47 into 23.
     */
    private Drawable createBackgroundDrawable(int viewHeight) {
        return DrawableUtils.getRoundedRectangleDrawable(viewHeight / 2, backgroundColor);
    }

    public void configure(StyleManager styleManager, AssetsManager assetsManager, SequenceTagCloudQuestionData.TagCloudAnswer data, int position) {
        configureStyle(styleManager, assetsManager);

        // The integer number pattern prints position 3 as "#3", and adds locale grouping to large
        // values, so 1234 prints as "#1,234" in an English locale.
        positionTextView.setText(MessageFormat.format("#{0,number,integer}", position));
        textTextView.setText(data.item);
        likesTextView.setText(String.valueOf(data.votesCount));
    }

    private void configureStyle(StyleManager styleManager, AssetsManager assetsManager) {
        backgroundColor = styleManager.colorForKey("sequence.tagCloud.suggestions.items.result.background");

        styleManager.configureTextView(positionTextView, "sequence.tagCloud.sessions.items.suggestions.position.text", "smallText");
        styleManager.configureTextView(textTextView, "sequence.tagCloud.sessions.items.suggestions.word.text", "smallText");
        styleManager.configureTextView(likesTextView, "sequence.tagCloud.sessions.items.suggestions.likes.text", "smallText");

        // Before the first measure pass getMeasuredHeight returns 0, which gives a radius of 0
        // until onSizeChanged rebuilds the drawable.
        rootLayout.setBackground(createBackgroundDrawable(rootLayout.getMeasuredHeight()));
        actionImageView.setImageDrawable(DrawableUtils.cachedDrawableForFile(assetsManager, "ui/tagCloud/tag_cloud_not_liked.png"));
        DrawableUtils.tintImageDrawable(actionImageView, styleManager.colorForKey("sequence.tagCloud.sessions.items.suggestions.picto"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius comes from the root layout's measured height, not from h, the new height of
        // this view.
        rootLayout.setBackground(createBackgroundDrawable(rootLayout.getMeasuredHeight()));
    }
}
