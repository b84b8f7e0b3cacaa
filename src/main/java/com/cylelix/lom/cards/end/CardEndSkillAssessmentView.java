/*
 * Skill assessment end card. showResult replaces the card's title and text with a header view
 * holding the result skill and score, followed by one item per skill, all above the button. After
 * a run, configureWithResult makes the button post the completion event with the session data.
 * Shown as an introduction, configureAsIntroForResult reads the stored total score and makes the
 * button post a retry event when further launches are allowed.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.events.SequenceSkillAssessmentCompletedEvent;
import com.cylelix.lom.events.SequenceSkillAssessmentRetryEvent;
import com.cylelix.lom.sequences.skillAssessment.SkillAssessmentResultHeaderView;
import com.cylelix.lom.sequences.skillAssessment.SkillAssessmentResultItemView;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * End card of a skill assessment: the result for the average score, then each skill's score. Its
 * button sends the session; shown over the introduction for the last result, it starts again.
 */
public class CardEndSkillAssessmentView extends CardEndView {

    /**
     * Header and skill views from the last showResult, removed before the next set is built.
     */
    private final List<View> resultViews = new ArrayList<>();

    public CardEndSkillAssessmentView(Context context) {
        super(context);
    }

    public void configureWithResult(Map<String, Object> result, int points, Map<String, Object> sessionData, double score) {
        showResult(result, score);
        // Replaces the continue action, so the listener is no longer called from this button.
        button.setOnClickListener(v -> EventBus.getDefault().post(new SequenceSkillAssessmentCompletedEvent(sessionData, result)));
    }

    public void configureAsIntroForResult(ArchivableMap<Object> result, boolean multipleLaunchesEnabled) {
        // The score comes from the result's totalScore entry, read as a double.
        showResult(result, ValuesUtils.doubleFromObject(result.get("totalScore")));
        // When launches are limited the button is hidden, so the retry action below cannot be
        // reached.
        button.setVisibility(multipleLaunchesEnabled ? VISIBLE : GONE);
        button.setOnClickListener(v -> EventBus.getDefault().post(new SequenceSkillAssessmentRetryEvent(this)));
    }

    private void showResult(Map<String, Object> result, double score) {
        StyleManager style = StyleManager.styleManagerForSequence(sequence);
        LinearLayout layout = (LinearLayout) button.getParent();
        for (View view : resultViews) layout.removeView(view);
        resultViews.clear();
        Map<String, Object> resultSkill = (Map<String, Object>) result.get("resultSkill");
        SkillAssessmentResultHeaderView header = new SkillAssessmentResultHeaderView(getContext());
        // The title is read before it is hidden, so the header shows the completion title or
        // sequence title that bind set. A missing resultSkill gives an empty title and text.
        header.bind(style, titleTextView.getText().toString(), resultSkill == null ? "" : ValuesUtils.stringFromObject(resultSkill.get("title")), score,
                resultSkill == null ? "" : ValuesUtils.stringFromObject(resultSkill.get("text")));
        resultViews.add(header);
        // the header shows the card's title and the result's text in their place
        titleTextView.setVisibility(GONE);
        messageTextView.setVisibility(GONE);
        List<Map<String, Object>> skills = (List<Map<String, Object>>) result.get("skills");
        // A missing skills list leaves only the header.
        for (Map<String, Object> skill : skills == null ? new ArrayList<Map<String, Object>>() : skills) {
            SkillAssessmentResultItemView itemView = new SkillAssessmentResultItemView(getContext());
            itemView.configure(style, skill);
            resultViews.add(itemView);
        }
        // Each insert at the button's current index keeps the header first and the skills in list
        // order, all above the button.
        for (View view : resultViews) layout.addView(view, layout.indexOfChild(button));
    }
}
