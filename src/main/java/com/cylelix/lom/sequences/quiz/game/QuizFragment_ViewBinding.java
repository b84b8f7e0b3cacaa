/*
 * Binds the quiz screen's views into a QuizFragment's fields in the ButterKnife generated style.
 * The constructor looks up each view by id under a source view and assigns it to the matching
 * field, and unbind clears those same fields. The binding holds its target only between these two
 * calls, so unbind can succeed once per binding.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.R;
import com.cylelix.lom.views.CountdownView;

public class QuizFragment_ViewBinding implements Unbinder {
    private QuizFragment target;

    /**
     * Each lookup throws if the id is absent under source, and the typed lookups also throw if the
     * view found is not of the given class; the quoted field text goes into that error message.
     */
    public QuizFragment_ViewBinding(QuizFragment target, View source) {
        this.target = target;

        target.overlay = Utils.findRequiredView(source, R.id.fragment_quiz_overlay, "field 'overlay'");
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_countdown_textView, "field 'countdownView'", CountdownView.class);
        target.remainingTimeTextView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_remainingTime_textView, "field 'remainingTimeTextView'", TextView.class);
        target.questionImageView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_question_imageview, "field 'questionImageView'", SimpleDraweeView.class);
        target.questionTextView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_question_textview, "field 'questionTextView'", TextView.class);
        target.answersGridView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_answers_gridview, "field 'answersGridView'", GridView.class);
        target.supportView = Utils.findRequiredView(source, R.id.fragment_quiz_support_view, "field 'supportView'");
        target.progressView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_progress, "field 'progressView'", QuizTimelineProgressView.class);
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_background, "field 'backgroundView'", SimpleDraweeView.class);
        target.opponentView = Utils.findRequiredViewAsType(source, R.id.opponent_view, "field 'opponentView'", QuizOpponentView.class);
        target.introLayout = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_intro, "field 'introLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuizFragment target = this.target;
        // A second unbind fails at once rather than nulling the fields of a fragment that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field of the fragment is null, so the fragment no longer holds
        // references into its old view hierarchy.
        target.overlay = null;
        target.countdownView = null;
        target.remainingTimeTextView = null;
        target.questionImageView = null;
        target.questionTextView = null;
        target.answersGridView = null;
        target.supportView = null;
        target.progressView = null;
        target.backgroundView = null;
        target.opponentView = null;
        target.introLayout = null;
    }
}
