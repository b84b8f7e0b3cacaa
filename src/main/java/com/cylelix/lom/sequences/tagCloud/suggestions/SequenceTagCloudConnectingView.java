/*
 * A compound view that shows a progress bar with a title. It inflates its layout into itself when
 * constructed, and callers can then style the title and change its text.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;

public class SequenceTagCloudConnectingView extends RelativeLayout {

    @BindView(R.id.view_connecting_progress)
    protected ProgressBar progressBar;

    @BindView(R.id.view_connecting_title)
    protected TextView titleTextView;

    // region Constructors
    public SequenceTagCloudConnectingView(Context context) {
        super(context);
        init();
    }

    public SequenceTagCloudConnectingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SequenceTagCloudConnectingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    // endregion

    private void init() {
        // The layout has to be attached to this view before binding, because binding looks up the
        // progress bar and the title among this view's children.
        inflate(getContext(), R.layout.view_connecting, this);
        ButterKnife.bind(this);
    }

    /**
     * Applies the placeholder text style before setting the text; setTitle alone changes the text
     * later without restyling.
     */
    public void configure(StyleManager styleManager, String title) {
        styleManager.configureTextView(titleTextView, "placeholders.text");
        setTitle(title);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

}
