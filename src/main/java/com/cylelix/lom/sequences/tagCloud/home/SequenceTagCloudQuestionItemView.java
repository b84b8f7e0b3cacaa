/*
 * Shows one past tag cloud question as a list row: the question text, its formatted date, and up
 * to three top answers. configureWithQuestion styles the row, fills the text, sorts the answers in
 * place, and rebuilds the suggestion rows. Subclasses can choose another layout through
 * getLayoutResource.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class SequenceTagCloudQuestionItemView extends LinearLayout {

    @BindView(R.id.root)
    protected LinearLayout rootLayout;

    @BindView(R.id.question)
    protected TextView questionTextView;

    @BindView(R.id.date)
    protected TextView dateTextView;

    @BindView(R.id.suggestions)
    protected LinearLayout suggestionsLayout;

    public SequenceTagCloudQuestionItemView(Context context) {
        super(context);
        init(context);
    }

    public SequenceTagCloudQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SequenceTagCloudQuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * getLayoutResource is called from the constructors, so an override runs before any subclass
     * field is initialised and must not depend on one.
     */
    protected void init(Context context) {
        inflate(context, getLayoutResource(), this);
        ButterKnife.bind(this);
    }

    protected void configureStyle(StyleManager styleManager) {
        int backgroundColor = styleManager.colorForKey("sequence.tagCloud.sessions.items.background");
        rootLayout.setBackgroundColor(backgroundColor);
        styleManager.configureTextView(questionTextView, "sequence.tagCloud.sessions.items.title.text", "cellTitle");
        styleManager.configureTextView(dateTextView, "sequence.tagCloud.sessions.items.date.text", "smallText");
    }

    public void configureWithQuestion(SequenceTagCloudQuestionData item, StyleManager styleManager) {
        configureStyle(styleManager);

        questionTextView.setText(item.question);

        // The stored date is in seconds, and Date expects milliseconds. For example, 60 becomes
        // 60000, one minute after the epoch.
        Date date = new Date(item.date * 1000);
        // The pattern comes from localization, and the locale comes from the current learner's
        // default language.
        SimpleDateFormat df = new SimpleDateFormat(LocalizationManager.localizedString("globals.dateFormatShort"), new Locale(Learner.currentLearner().getDefaultLanguageCode()));
        String formattedDate = df.format(date);

        dateTextView.setText(formattedDate);

        // Suggestion rows from a previous bind are cleared before new ones are added, so a
        // recycled row never shows stale answers.
        suggestionsLayout.removeAllViews();

        if (item.answers == null || item.answers.isEmpty()) {
            return;
        }

        // Sorts by votes, highest first, then by text ignoring case. Votes 5 "b", 5 "A", 7 "c"
        // become c, A, b. The caller's list is reordered.
        Collections.sort(item.answers, new Comparator<SequenceTagCloudQuestionData.TagCloudAnswer>() {
            @Override
            public int compare(SequenceTagCloudQuestionData.TagCloudAnswer o1, SequenceTagCloudQuestionData.TagCloudAnswer o2) {

                int result = SortUtils.compare(o2.votesCount, o1.votesCount);

                if (result == 0) {
                    result = SortUtils.compareIgnoreCase(o1.item, o2.item);
                }

                return result;
            }
        });

        // position is the 1-based rank passed to each suggestion. After the third is added it
        // reaches 4 and the loop stops, so at most three suggestions are shown. With two answers,
        // the loop simply ends after both.
        int position = 1;

        for (SequenceTagCloudQuestionData.TagCloudAnswer answer : item.answers) {

            SequenceTagCloudQuestionSuggestionItemView view = new SequenceTagCloudQuestionSuggestionItemView(getContext());
            view.configure(styleManager, AssetsManager.Companion.sharedInstance(), answer, position++);

            suggestionsLayout.addView(view);

            if (position == 4) {
                break;
            }

        }

    }

    /**
     * Default layout. Subclasses may override it to inflate a different one.
     */
    protected int getLayoutResource() {
        return R.layout.view_tag_cloud_question_item;
    }
}
