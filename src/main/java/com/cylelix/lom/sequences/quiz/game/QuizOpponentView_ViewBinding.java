/*
 * Binds the opponent view's four child views into its fields in the ButterKnife style, and clears
 * them again on unbind.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;

public class QuizOpponentView_ViewBinding implements Unbinder {
    private QuizOpponentView target;

    /**
     * The view is its own source, since its children were inflated into it.
     */
    public QuizOpponentView_ViewBinding(QuizOpponentView target) {
        this(target, target);
    }

    public QuizOpponentView_ViewBinding(QuizOpponentView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view found has another
        // class.
        target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", FrameLayout.class);
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", AvatarLettersView.class);
        target.opponentTitleTextView = Utils.findRequiredViewAsType(source, R.id.opponent_title, "field 'opponentTitleTextView'", TextView.class);
        target.opponentNameTextView = Utils.findRequiredViewAsType(source, R.id.opponent_name, "field 'opponentNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        QuizOpponentView target = this.target;
        // The target is dropped before the fields are cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarLayout = null;
        target.avatarImageView = null;
        target.opponentTitleTextView = null;
        target.opponentNameTextView = null;
    }
}
