/*
 * A LinearLayout row that shows one profile taken from a result map, as a styled title and a
 * progress bar. Each constructor inflates the row layout into this view and binds its three child
 * views. configureWithProfile relies on that having happened, since it styles those fields, fills
 * them from the map's "title" and "progress" entries and hides the description.
 */
package com.cylelix.lom.sequences.profiling;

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

import java.util.Map;

public class ProfilingResultItemView extends LinearLayout {

    @BindView(R.id.description_text_view) protected TextView descriptionTextView;

    @BindView(R.id.title_text_view) protected TextView titleTextView;

    @BindView(R.id.progress_bar) protected AppCompatProgressBar progressBar;


    public ProfilingResultItemView(Context context)
    {
        super(context);
        init(context);
    }

    public ProfilingResultItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ProfilingResultItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this view as root puts the layout's children directly under it.
     * ButterKnife.bind has to follow the inflate, because the required views it looks up by id do
     * not exist before then.
     */
    private void init(Context context)
    {
        inflate(context, R.layout.view_profiling_result_item, this);
        ButterKnife.bind(this);

    }
    public void configureWithProfile(Map<String, Object> profile, StyleManager style)
    {
        progressBar.setProgressColor(style.colorForKey("sequence.profiling.profile.progress"));
        progressBar.setProgressBackgroundColor(style.colorForKey("sequence.profiling.profile.track"));

        // Both text views get the same style keys, so the description is styled even though it is
        // hidden below.
        style.configureTextView(titleTextView, "sequence.profiling.profile.text", "cellTitle");
        style.configureTextView(descriptionTextView, "sequence.profiling.profile.text", "cellTitle");

        TextViewExtensionsKt.styleWithParser(titleTextView, ValuesUtils.stringFromObject(profile.get("title")), "sequence.end.text", style);

        // The progress entry is read as a float and the int cast truncates toward zero, so 42.9
        // becomes 42. With the maximum fixed at 100, the value reads as a percentage.
        int progress = (int) ValuesUtils.floatFromObject(profile.get("progress"));
        progressBar.setMax(100);
        progressBar.setProgress(progress);

        descriptionTextView.setVisibility(GONE);

    }
}
