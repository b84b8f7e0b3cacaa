/*
 * A styled text view used as a section-title row in the content list. Its text style comes from
 * the style manager and its padding from dimension resources.
 */
package com.cylelix.lom.trainingDetail.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.markupParser.MarkupParser;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

public class TrainingDetailContentHeaderView extends AppCompatTextView {

    public TrainingDetailContentHeaderView(Context context) {
        super(context);
        init(context);
    }

    public TrainingDetailContentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrainingDetailContentHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor applies the enabled coaching style here, so the view has a default look
     * before any configure call.
     */
    protected void init(Context context){
        StyleManager styleManager = StyleManager.sharedInstance();

        styleManager.configureTextView(this, "trainingDetail.path.coaching.text");
    }

    public void configureWithTitle(String title, boolean isEnabled) {
        // The title is uppercased, then styled with the coaching key when enabled or with the
        // disabled sequence-title key otherwise.
        MarkupParser.INSTANCE.style(this, (isEnabled) ? "trainingDetail.path.coaching.text" : "trainingDetail.path.sequence.disabled.title.text", StringUtils.toUpperCase(title), StyleManager.sharedInstance(), false, false, null);
        setEnabled(isEnabled);
        // The padding is reset on every configure call, so a recycled row always gets the same
        // module padding.
        int leftProTop = getResources().getDimensionPixelSize(R.dimen.training_detail_content_module_left_padding);
        int rightProBottom = getResources().getDimensionPixelSize(R.dimen.training_detail_content_module_right_padding);
        setPadding(leftProTop,
            getResources().getDimensionPixelSize(R.dimen.training_detail_content_module_top_padding),
            rightProBottom,
            getResources().getDimensionPixelSize(R.dimen.training_detail_content_module_bottom_padding));
    }

    public void configureWithCoaching(Coaching coaching, boolean isEnabled) {
        // Delegates to configureWithTitle, using the coaching's title.
        configureWithTitle(StringUtils.toUpperCase(coaching.getTitle()), isEnabled);
    }

}
