/*
 * Shows the quiz opponent as a ring-framed avatar, a localized title and the opponent's full name.
 * Each constructor inflates the layout into this view and binds the child views. bind then styles
 * those views through the StyleManager and fills them from the opponent's JSON object, reading
 * first name, last name, login and guid. bind is the only place where the texts and the avatar are
 * set, so it must be called after construction.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.AvatarLettersView;

import org.json.JSONObject;

public class QuizOpponentView extends LinearLayout {

    /**
     * These fields are filled by ButterKnife.bind in init, so they stay null until a constructor
     * has run init.
     */
    @BindView(R.id.avatar_layout)
    FrameLayout avatarLayout;

    @BindView(R.id.avatar)
    AvatarLettersView avatarImageView;

    @BindView(R.id.opponent_title)
    TextView opponentTitleTextView;

    @BindView(R.id.opponent_name)
    TextView opponentNameTextView;

    protected static final String LASTNAME_KEY = "lastname";
    protected static final String FIRSTNAME_KEY = "firstname";

    public QuizOpponentView(Context context) {
        super(context);
        init(context);
    }

    public QuizOpponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuizOpponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * All three constructors end here, so the bound fields exist however the view is created, from
     * code or from XML.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_quiz_opponent, this);
        ButterKnife.bind(this);
    }

    public void bind(StyleManager styleManager, SequenceQuiz sequenceQuiz, JSONObject opponent) {
        styleManager.configureTextView(opponentNameTextView, "sequence.quizGame.opponentView.name.text");
        styleManager.configureTextView(opponentTitleTextView, "sequence.quizGame.opponentView.title.text");

        // draw circle
        Drawable outerRing = DrawableUtils.getRingDrawable(styleManager.colorForKey("sequence.quizGame.opponentView.avatarBorder"), getContext().getResources().getDimensionPixelSize(R.dimen.quiz_opponent_view_ring_size));
        // The ring drawable, coloured from the style and sized from a dimension resource, becomes
        // the avatar layout's background, so it frames the avatar inside that layout.
        avatarLayout.setBackground(outerRing);

        // draw name
        opponentNameTextView.setTextColor(styleManager.colorForKey("sequence.quizGame.opponentView.name.text"));

        // optString never returns null for a missing key, so the name concatenation below always
        // has strings to join.
        String firstName = ValuesUtils.stringFromObject(opponent.optString(FIRSTNAME_KEY));
        String lastName = ValuesUtils.stringFromObject(opponent.optString(LASTNAME_KEY));
        String login = ValuesUtils.stringFromObject(opponent.optString("login"));
        opponentNameTextView.setText(firstName + " " + lastName);

        // draw title
        String titleOpponentKey = LocalizationManager.localizedString("OpponentView.message", sequenceQuiz.getTrainingLanguage());
        // The title is looked up in the quiz's training language, passed explicitly here.
        opponentTitleTextView.setText(titleOpponentKey);

        // draw avatar
        AssetsManager assetsManager = AssetsManager.Companion.forTraining(sequenceQuiz.getTraining());
        // The avatar URL is built from the opponent's guid. The initials made from first name,
        // last name and login are passed along with it, together with the training's asset
        // manager.
        String url = Learner.getAvatarRankingImageDownloadUrl("user/" + opponent.optString("guid") + "/avatar");
        avatarImageView.bind(url, Learner.getInitials(firstName, lastName, login), assetsManager);

    }
}
