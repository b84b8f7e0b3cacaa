/*
 * Shows one leaderboard row: rank, points, display name and avatar. These are read from an entry
 * map whose nested userdata map holds the name, login and avatar path. init inflates the layout
 * chosen by getLayoutResource and binds the child views. configureWithMap then fills those views
 * and picks the user or regular style, depending on whether the row belongs to the signed-in
 * learner. Subclasses can swap the layout and init, and they can read position and isUser after
 * configureWithMap.
 */
package com.cylelix.lom.trainingDetail.ranking;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.framework.utils.StringUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.AvatarLettersView;

import java.util.ArrayList;
import java.util.Map;

public class RankingItemView extends LinearLayout {

    @BindView(R.id.position) TextView positionTextView;
    @BindView(R.id.points) TextView pointsTextView;
    @BindView(R.id.name) TextView nameTextView;
    @BindView(R.id.avatar) AvatarLettersView avatarImageView;

    protected boolean isUser;
    protected int position;

    /**
     * Keys read from each ranking entry. The name, login and avatar keys are looked up in the
     * nested userdata map, while points, rank and learnerId sit on the entry itself.
     */
    private final static String RANKING_USERDATA_KEY = "userdata";
    private final static String RANKING_FIRSTNAME_KEY = "firstname";
    private final static String RANKING_LASTNAME_KEY = "lastname";
    private final static String RANKING_LOGIN_KEY = "login";
    private final static String RANKING_AVATAR_KEY = "avatar";
    private final static String RANKING_POINTS_KEY = "points";
    private final static String RANKING_RANK_KEY = "rank";
    private final static String RANKING_LEARNER_ID_KEY = "learnerId";

    public RankingItemView(Context context) {
        super(context);
        init(context);
    }

    public RankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RankingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, so the call to getLayoutResource is dispatched to a subclass
     * override before that subclass's constructor body runs.
     */
    protected void init(Context context) {
        inflate(context, getLayoutResource(), this);
        ButterKnife.bind(this);

        // Custom init
        nameTextView.setLineSpacing(0, 1.0f);
    }

    @SuppressWarnings("unchecked")
    public void configureWithMap(Map<String, Object> map) {
        int points;
        String login;
        String lastName;
        String firstName;
        String avatarPath;
        // The entry must contain a userdata map; without it, the following lookups throw a
        // NullPointerException.
        Map<String, Object> userData = (Map<String, Object>) map.get(RANKING_USERDATA_KEY);

        firstName = ValuesUtils.stringFromObject(userData.get(RANKING_FIRSTNAME_KEY));
        lastName = ValuesUtils.stringFromObject(userData.get(RANKING_LASTNAME_KEY));
        login = ValuesUtils.stringFromObject(userData.get(RANKING_LOGIN_KEY));
        points = ValuesUtils.integerFromObject(map.get(RANKING_POINTS_KEY));
        avatarPath = ValuesUtils.stringFromObject(userData.get(RANKING_AVATAR_KEY));

        // The learnerId entry may be a list, whose first element is compared, or a plain string.
        // Any other type, or a missing value, leaves learnerId empty for the uid comparison.
        if(Learner.currentLearner() != null && Learner.currentLearner().getUid() != null) {
            Object learnerObject = map.get(RANKING_LEARNER_ID_KEY);
            String learnerId = "";
            if (learnerObject == null) {
                isUser = false;
            } else if (learnerObject instanceof ArrayList) learnerId = ValuesUtils.stringFromObject(((ArrayList) learnerObject).get(0));
            else if (learnerObject instanceof String) learnerId = ValuesUtils.stringFromObject((learnerObject));
            isUser = Learner.currentLearner().getUid().equals(learnerId);
        }else
            isUser =false;

        position = ValuesUtils.integerFromObject(map.get(RANKING_RANK_KEY));

        // set ranking / points
        positionTextView.setText(String.valueOf(position));
        // Zero points leaves the field blank instead of showing 0, while 12 points shows 12.
        pointsTextView.setText(points != 0 ? String.valueOf(points) : "");

        // set names
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            nameTextView.setText(login);
        } else {
            String formattedFirstName = StringUtils.capitalizeFirstLetter(firstName);
            String formattedLastName = StringUtils.capitalizeFirstLetter(lastName);
            nameTextView.setText(formattedFirstName + " " + formattedLastName);
        }

        // The avatar gets both a download URL built from the path and initials built from the same
        // names and login.
        avatarImageView.bind(Learner.getAvatarRankingImageDownloadUrl(avatarPath),Learner.getInitials(firstName,lastName,login), AssetsManager.Companion.sharedInstance());

        // Styling runs on every bind because the adapter reuses row views. Both branches set the
        // background and all three text styles, so nothing from a previous entry remains.
        StyleManager sm = StyleManager.sharedInstance();
        if (isUser) {
            configureForUser(sm);
        }
        else {
            configureForRegularLearner(sm);
        }
    }

    private void configureForUser(StyleManager sm) {
        setBackgroundColor(sm.colorForKey("leaderboard.user.background"));
        sm.configureTextView(positionTextView, "leaderboard.user.rank.text");
        sm.configureTextView(nameTextView, "leaderboard.user.name.text");
        sm.configureTextView(pointsTextView, "leaderboard.user.score.text");
    }

    private void configureForRegularLearner(StyleManager sm) {
        setBackgroundColor(sm.colorForKey("leaderboard.list.background"));
        sm.configureTextView(positionTextView, "leaderboard.list.rank.text");
        sm.configureTextView(nameTextView, "leaderboard.list.name.text");
        sm.configureTextView(pointsTextView, "leaderboard.list.score.text");
    }

    /**
     * Overridden by subclasses to inflate another layout. That layout still needs the position,
     * points, name and avatar ids, because the base binding requires them.
     */
    protected int getLayoutResource() {
        return R.layout.view_ranking_item;
    }
}
