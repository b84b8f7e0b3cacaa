/*
 * Binds six layout views into the fragment's fields. The constructor looks up each id in source
 * and assigns the view with its expected type; findRequiredViewAsType throws if a view is missing
 * or of another type. unbind sets every field back to null.
 */
package com.cylelix.lom.sequences.wordspool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceWordsPoolFragment_ViewBinding implements Unbinder {
    private SequenceWordsPoolFragment target;

    public SequenceWordsPoolFragment_ViewBinding(SequenceWordsPoolFragment target, View source) {
        this.target = target;

        target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", ViewGroup.class);
        target.cardSupportFrameLayout = Utils.findRequiredViewAsType(source, R.id.card_support_layout, "field 'cardSupportFrameLayout'", FrameLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressLayout'", LinearLayout.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
        target.questionLabel = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionLabel'", TextView.class);
        target.timerLabel = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        SequenceWordsPoolFragment target = this.target;
        // Unbinding is allowed only once: the first call clears target, so a second call throws.
        // Afterwards the fragment's null checks on questionLabel and timerLabel skip their
        // updates.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameContainer = null;
        target.cardSupportFrameLayout = null;
        target.progressLayout = null;
        target.headerLayout = null;
        target.questionLabel = null;
        target.timerLabel = null;
    }
}
