/*
 * Draws the header row of the quiz friends list: a title and a search button, styled from the
 * sequence's StyleManager and written in the training's language. All three constructors inflate
 * the same layout into this view and bind its children, and configureWithSequence must run
 * afterwards to fill them. A tap on the button is not handled here; it is posted on the default
 * EventBus as a QuizSearchFriendClickEvent for whichever screen subscribes.
 */
package com.cylelix.lom.sequences.quiz.friends;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.EventBus;

public class SequenceQuizFriendsHeaderView extends LinearLayout {

    /**
     * Carries no data; its type alone signals a search request.
     */
    public class QuizSearchFriendClickEvent {
    }

    @BindView(R.id.root)
    LinearLayout rootLayout;

    @BindView(R.id.add_button)
    MaterialButton searchButton;

    @BindView(R.id.title)
    TextView titleTextView;

    public SequenceQuizFriendsHeaderView(Context context) {
        super(context);
        init(context);
    }

    public SequenceQuizFriendsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SequenceQuizFriendsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //region ============== Lifecycle ==============

    private void init(Context context) {

        // Inflating must come before binding, because binding looks up the child views in the
        // layout that was just added.
        inflate(context, R.layout.view_quiz_friends_header, this);
        ButterKnife.bind(this);
    }

    //endregion

    //region ============== Style ==============

    private void configureStyle(StyleManager styleManager) {

        styleManager.configureTextView(titleTextView, "sequence.intro.title.text", "bigTitle");
        styleManager.configureMaterialButton(searchButton, "button");

        // The background is set to white after styling, so it stays white whatever the style
        // provides.
        rootLayout.setBackgroundColor(Color.WHITE);
    }

    //endregion

    //region ============== Configure ==============

    public void configureWithSequence(SequenceQuiz sequence) {

        StyleManager styleManager = StyleManager.styleManagerForSequence(sequence);
        configureStyle(styleManager);

        // Every text below is looked up in the training's language.
        String language = sequence.getTrainingLanguage();

        // Localize search button label
        searchButton.setText(LocalizationManager.localizedString("OpponentsListViewController.searchOpponent.button",language));

        // Live sessions get their own title and no search button, which matches the fragment
        // blocking swipes in that mode.
        if (sequence.isLiveEnabled()) {
            titleTextView.setText(LocalizationManager.localizedString("OpponentsListViewController.live.title", language));
            searchButton.setVisibility(View.GONE);
        } else {
            titleTextView.setText(LocalizationManager.localizedString("OpponentsListViewController.title", language));

            // The button icon comes from the asset set of this sequence's training.
            Drawable drawable = AssetsManager.Companion.forTraining(sequence.getTraining()).imageForFile("ui/gameQuiz/search_friend_button.png");
            searchButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            searchButton.setVisibility(View.VISIBLE);
        }
    }

    //endregion


    //region ============== Actions ==============

    @OnClick(R.id.add_button)
    public void onAddClick() {
        // The event goes to the default bus, so only a registered subscriber reacts to the tap.
        EventBus.getDefault().post(new QuizSearchFriendClickEvent());
    }

    //endregion
}
