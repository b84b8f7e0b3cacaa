/*
 * Binds QuizProgressFragment's track, cursor, target image and parent layout by id in the
 * ButterKnife style, and clears them on unbind.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class QuizProgressFragment_ViewBinding implements Unbinder {
    private QuizProgressFragment target;

    /**
     * Each lookup throws if the id is missing under source or the view found is not of the given
     * class.
     */
    public QuizProgressFragment_ViewBinding(QuizProgressFragment target, View source) {
        this.target = target;

        target.quizProgressView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_progress_progressview, "field 'quizProgressView'", QuizProgressView.class);
        target.cursorView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_progress_cursor_imageview, "field 'cursorView'", ImageView.class);
        target.targetImageView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_target_imageview, "field 'targetImageView'", ImageView.class);
        target.parentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_layout, "field 'parentRelativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QuizProgressFragment target = this.target;
        // The binding releases its target once; a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, updateTargetImage and setStepsCount, which check for a null view,
        // only store their values.
        target.quizProgressView = null;
        target.cursorView = null;
        target.targetImageView = null;
        target.parentRelativeLayout = null;
    }
}
