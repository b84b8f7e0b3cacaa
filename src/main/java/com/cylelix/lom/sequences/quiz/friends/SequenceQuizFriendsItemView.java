/*
 * Shows one friend in the quiz friends list by reusing the duel row view with its time text
 * hidden. configureWithMap takes a friend's map, styles the row, writes the full name and binds
 * the avatar. Along with the avatar URL, it passes initials built from the names and the login.
 */
package com.cylelix.lom.sequences.quiz.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.sequences.quiz.duel.SequenceQuizDuelItemView;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.Map;

public class SequenceQuizFriendsItemView extends SequenceQuizDuelItemView {

    private static final String LOGIN_KEY = "login";
    private static final String AVATAR_KEY = "avatar";

    public SequenceQuizFriendsItemView(Context context) {
        super(context);
        init(context);
    }

    public SequenceQuizFriendsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SequenceQuizFriendsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    //region ============== Lifecycle ==============

    @Override
    protected void init(Context context) {
        super.init(context);
        // Friend rows have no time to show, so the inherited time text is hidden once, when the
        // view is created.
        timeTextView.setVisibility(View.GONE);
    }

    //endregion

    //region ============== Configure ==============

    public void configureWithMap(Map<String, Object> data, StyleManager styleManager) {
        super.configureStyle(styleManager);

        String firstName = ValuesUtils.stringFromObject(data.get("firstname"));
        String lastName = ValuesUtils.stringFromObject(data.get("lastname"));
        String avatarId = ValuesUtils.stringFromObject(data.get(AVATAR_KEY));
        String login = ValuesUtils.stringFromObject(data.get(LOGIN_KEY));

        // A friend with first name Anne and last name Durand shows as "Anne Durand", with the two
        // parts joined by one space.
        nameTextView.setText(firstName + " " + lastName);

        // defaultBorderColor and borderSize come from the parent duel row view.
        avatarImageView.setBorder(defaultBorderColor, borderSize);

        // Download avatar
        String avatarUrl = Learner.getAvatarRankingImageDownloadUrl(avatarId);
        // Learner builds the download URL from the avatar id alone, and the initials come from the
        // first name, last name and login.
        avatarImageView.bind(avatarUrl, Learner.getInitials(firstName, lastName, login), AssetsManager.Companion.sharedInstance());
    }

    //endregion
}
