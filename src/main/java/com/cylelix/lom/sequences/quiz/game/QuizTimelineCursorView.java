/*
 * Shows one quiz timeline cursor: a cursor image plus a letters avatar inflated from a layout.
 * Every constructor inflates the layout and binds the views before configure fills them. An
 * opponent's initials come from the passed JSON, and the user's come from the current learner. In
 * a duel the row sits at the bottom for the opponent and at the top for the user; otherwise it is
 * centred vertically with the avatar hidden.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.views.AvatarLettersView;

import org.json.JSONObject;

public class QuizTimelineCursorView extends RelativeLayout {

    @BindView(R.id.root) LinearLayout rootLayout;
    @BindView(R.id.cursor) ImageView cursorImageView;
    @BindView(R.id.avatar) AvatarLettersView avatarImageView;

    public QuizTimelineCursorView(Context context) {
        super(context);
        init(context);
    }

    public QuizTimelineCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuizTimelineCursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_quiz_timeline_cursor, this);
        // Binding must follow inflation, because the bound views only exist once the layout has
        // been added to this view.
        ButterKnife.bind(this);
    }

    public void configure(AssetsManager assetsManager, boolean opponent, boolean isDuel, String avatar, String cursor, JSONObject data) {
        if (opponent) {
            // The JSON data is only used on the opponent path; for the user it is ignored and may
            // be null.
            avatarImageView.bind(avatar, Learner.getInitials(data), assetsManager);
        } else {
            avatarImageView.bind(avatar, Learner.getInitials(Learner.currentLearner()), assetsManager);
        }
        cursorImageView.setImageDrawable(assetsManager.imageForFile(cursor));

        if (isDuel) {
            rootLayout.setGravity(opponent ? Gravity.BOTTOM : Gravity.TOP);
        } else {
            rootLayout.setGravity(Gravity.CENTER_VERTICAL);
            // In single player the avatar is removed from the layout entirely, so only the cursor
            // image takes space.
            avatarImageView.setVisibility(View.GONE);
        }
    }

}
