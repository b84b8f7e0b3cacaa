/*
 * Shows the top row of the tag cloud home list: a styled title, a description and a start button.
 * configureWithSequence must be called after construction, because styling and text depend on the
 * sequence. A tap on the button is not handled here; it posts StartTagCloudClickEvent on the
 * default EventBus for subscribers elsewhere.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.EventBus;

public class SequenceTagCloudQuestionButtonsHeaderView extends LinearLayout {

    @BindView(R.id.tag_cloud_start_button)
    Button startButton;

    @BindView(R.id.tag_cloud_header_title)
    TextView titleTextView;

    @BindView(R.id.tag_cloud_header_description)
    TextView descriptionTextView;

    public SequenceTagCloudQuestionButtonsHeaderView(Context context) {
        super(context);
        init(context);
    }

    public SequenceTagCloudQuestionButtonsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SequenceTagCloudQuestionButtonsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated into this view before binding, so the three fields stay null until
     * this method returns.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_tag_cloud_buttons_header, this);
        ButterKnife.bind(this);
    }

    private void configureStyle(StyleManager styleManager) {
        styleManager.configureTextView(titleTextView, "sequence.tagCloud.sessions.header.title.text", "bigTitle");
        styleManager.configureTextView(descriptionTextView, "sequence.tagCloud.sessions.header.description.text", "mediumText");
        styleManager.configureButton(startButton, "sequence.tagCloud.sessions.header.button");
        this.setBackgroundColor(styleManager.colorForKey("sequence.tagCloud.sessions.header.background"));
    }

    /**
     * Styles are applied again on every call, because the adapter may reuse this view for a
     * different sequence.
     */
    public void configureWithSequence(SequenceTagCloud sequence) {
        StyleManager styleManager = StyleManager.styleManagerForSequence(sequence);
        configureStyle(styleManager);

        // The button label uses the sequence's training language and is converted to upper case.
        // The title and description below use the training's current language code instead.
        startButton.setText(StringUtils.toUpperCase(LocalizationManager.localizedString("SequenceTagCloudViewController.joinSession.button", sequence.getTrainingLanguage())));

        String languageCode = sequence.getTraining().getCurrentLanguageCode();

        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the localized
        // default title. The description below follows the same rule.
        String title = TextUtils.isEmpty(sequence.getSequenceIntroductionTitle())
                ? LocalizationManager.localizedString("SequenceTagCloudViewController.title", languageCode)
                : sequence.getSequenceIntroductionTitle();

        String description = TextUtils.isEmpty(sequence.getSequenceIntroduction())
                ? LocalizationManager.localizedString("SequenceTagCloudViewController.caption", languageCode)
                : sequence.getSequenceIntroduction();

        // Sets the text through the style parser using the same style keys as configureStyle, so
        // the text formatting matches the styling applied above.
        TextViewExtensionsKt.styleWithParser(titleTextView, title, "sequence.tagCloud.sessions.header.title.text", styleManager, "bigTitle");
        TextViewExtensionsKt.styleWithParser(descriptionTextView, description, "sequence.tagCloud.sessions.header.description.text", styleManager, "mediumText");

    }

    /**
     * Each tap posts a new event instance. Only subscribers registered on the default bus receive
     * it.
     */
    @OnClick(R.id.tag_cloud_start_button)
    public void onStartClick() {
        EventBus.getDefault().post(new StartTagCloudClickEvent());
    }

    /**
     * Carries no data. Receivers only need to know that the start button was tapped.
     */
    public class StartTagCloudClickEvent {
    }
}
