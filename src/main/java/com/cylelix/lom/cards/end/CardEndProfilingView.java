/*
 * Profiling end card. configureWithResults takes the result map, shows the profile's title and
 * text in place of the completion ones, and rebuilds one ProfilingResultItemView per profile above
 * the continue button. The retry action replaces the continue one only when the card introduces a
 * past result and retry is allowed.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;
import android.widget.LinearLayout;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.events.SequenceProfilingRetryEvent;
import com.cylelix.lom.sequences.profiling.ProfilingResultItemView;
import com.cylelix.lom.sequences.profiling.SequenceProfilingFragment;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * End card of a profiling: the profile found, its text, and each profile's share. Shown over the
 * introduction for the last result, its button starts the profiling again.
 */
public class CardEndProfilingView extends CardEndView {

    /**
     * Item views added by the last configureWithResults, kept so the next call can remove them
     * instead of stacking new ones on top.
     */
    private final List<ProfilingResultItemView> itemViews = new ArrayList<>();

    public CardEndProfilingView(Context context) {
        super(context);
    }

    public void configureWithResults(ArchivableMap result, boolean asIntroduction, boolean retryEnabled) {
        Map<String, Object> profile = (Map<String, Object>) result.get(SequenceProfilingFragment.RESULT_PROFILE_KEY);
        // With no profile entry, the title and text set by bind stay in place.
        if (profile != null) {
            titleTextView.setText(ValuesUtils.stringFromObject(profile.get("title")));
            messageTextView.setText(ValuesUtils.stringFromObject(profile.get("text")));
        }
        LinearLayout layout = (LinearLayout) button.getParent();
        for (ProfilingResultItemView itemView : itemViews) layout.removeView(itemView);
        itemViews.clear();
        List<Map<String, Object>> profiles = (List<Map<String, Object>>) result.get(SequenceProfilingFragment.PROFILES_DATA_KEY);
        // A missing profiles list gives no items. Each insert at the button's current index places
        // the items above the button in list order.
        for (Map<String, Object> profileData : profiles == null ? new ArrayList<Map<String, Object>>() : profiles) {
            ProfilingResultItemView itemView = new ProfilingResultItemView(getContext());
            // Uses the sequence stored by bind, so bind comes first.
            itemView.configureWithProfile(profileData, StyleManager.styleManagerForSequence(sequence));
            layout.addView(itemView, layout.indexOfChild(button));
            itemViews.add(itemView);
        }
        // Otherwise the button keeps the continue action set by CardEndView.
        if (asIntroduction && retryEnabled) {
            button.setOnClickListener(v -> EventBus.getDefault().post(new SequenceProfilingRetryEvent(this)));
        }
    }
}
