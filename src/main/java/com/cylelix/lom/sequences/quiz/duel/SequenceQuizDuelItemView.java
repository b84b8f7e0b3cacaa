/*
 * Renders one duel row from a raw duel map: the opponent's full name, an avatar bound with
 * initials, and the time left in its largest whole unit. configureWithMap first applies the style,
 * which sets the border size and color later used for the avatar, then reads the nested opponent
 * map. Subclasses can swap the layout through getLayoutResource.
 */
package com.cylelix.lom.sequences.quiz.duel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.AvatarLettersView;

import java.util.Map;

/**
 * A simple {@link android.view.View} subclass.
 */
public class SequenceQuizDuelItemView extends LinearLayout
{
    /**
     * Keys into the duel map (opponent, remaining) and into the nested opponent map (first and
     * last names).
     */
    protected static final String FIRSTNAME_KEY = "firstname";
    protected static final String LASTNAME_KEY = "lastname";
    protected static final String OPPONENT_KEY = "opponent";
    protected static final String REMAINING_KEY = "remaining";
    protected static final String POSITION_KEY = "position";

    @BindView(R.id.name) protected TextView nameTextView;
    @BindView(R.id.avatar) protected AvatarLettersView avatarImageView;
    @BindView(R.id.points) protected TextView timeTextView;
    @BindView(R.id.root) protected LinearLayout rootLayout;

    /**
     * Filled by configureStyle; borderSize and defaultBorderColor are applied to the avatar on
     * each configureWithMap call.
     */
    protected int selectedColor;
    protected int defaultBorderColor;
    protected int borderSize;
    protected int position;

    public SequenceQuizDuelItemView(Context context)
    {
        super(context);
        init(context);
    }

    public SequenceQuizDuelItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SequenceQuizDuelItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor, so an override of getLayoutResource runs before any subclass
     * field initializers and must not depend on them.
     */
    protected void init(Context context)
    {
        inflate(context, getLayoutResource(), this);
        ButterKnife.bind(this);
    }

    protected int getLayoutResource()
    {
        return R.layout.view_quiz_invitation;
    }

    protected void configureStyle(StyleManager styleManager)
    {
        borderSize = getResources().getDimensionPixelSize(R.dimen.training_ranking_avatar_border);
        selectedColor = styleManager.colorForKey("training.ranking.user");
        defaultBorderColor = Color.TRANSPARENT;
        int backgroundColor = styleManager.colorForKey("background");
        rootLayout.setBackgroundColor(backgroundColor);

        styleManager.configureTextView(nameTextView, "training.ranking.list.text", "smallText");
        styleManager.configureTextView(timeTextView, "training.ranking.list.text", "smallText");
        nameTextView.setLineSpacing(0, 1);

        // The time-left icon sits on the right of the time text.
        timeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.cachedDrawableForFile(AssetsManager.Companion.sharedInstance(), "ui/gameQuiz/picto_duel_time_left.png"), null);
    }

    public void configureWithMap(Map<String,Object> map, Training training, StyleManager styleManager)
    {
        configureStyle(styleManager);
        String language = training.getCurrentLanguageCode();

        // Name, initials and avatar all come from this nested map, not from the duel map itself.
        Map<String, Object> opponentMap = ValuesUtils.mapFromObject(map.get(OPPONENT_KEY));

        String username = ValuesUtils.stringFromObject(opponentMap.get("login"));
        nameTextView.setText(username);

        String firstname = ValuesUtils.stringFromObject(opponentMap.get(FIRSTNAME_KEY));
        String lastname = ValuesUtils.stringFromObject(opponentMap.get(LASTNAME_KEY));
        // The row shows the full name; the login read above is still passed on for the initials.
        nameTextView.setText(firstname + " " + lastname);

        // Remaining time in seconds; each larger unit comes from integer division, so values
        // truncate.
        int remaining = ValuesUtils.integerFromObject(map.get(REMAINING_KEY));

        int minutes = remaining / 60;
        int hours = minutes / 60;
        int days = hours / 24;

        String remainingText;
        // Only the largest non-zero unit is shown: remaining 7500 gives minutes 125, hours 2 and
        // days 0, so the text is "2" plus the short hour suffix; 45 gives "45" with the seconds
        // suffix; zero or negative gives an empty label.
        if(days >= 1) remainingText = days + LocalizationManager.localizedString("globals.day.short", language);
        else if(hours >= 1) remainingText = hours + LocalizationManager.localizedString("globals.hour.short", language);
        else if(minutes >= 1) remainingText = minutes + LocalizationManager.localizedString("globals.minute.short", language);
        else if(remaining >= 1) remainingText = remaining + LocalizationManager.localizedString("globals.second.short", language);
        else remainingText = "";

        timeTextView.setText(remainingText);

        // The image URL is built from the path "user/<guid>/avatar", and the bind call also
        // receives initials made from the first name, last name and login.
        String guid = String.valueOf(opponentMap.get("guid"));
        String avatarUrl = guid + "/avatar";
        avatarUrl = Learner.getAvatarRankingImageDownloadUrl("user/" + avatarUrl);

        avatarImageView.setBorder(defaultBorderColor, borderSize);

        avatarImageView.bind(avatarUrl, Learner.getInitials(firstname, lastname, username), AssetsManager.Companion.forTraining(training));
    }
}
