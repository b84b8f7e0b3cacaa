/*
 * A header row that shows the sequence's intro title and two duel buttons, one for a random duel
 * and one for choosing an opponent. configureWithSequence styles everything through the sequence's
 * StyleManager and localizes the button labels in the training language. It also sets the buttons'
 * left icons from the training's assets and hides buttons for duel modes the configuration does
 * not list. Button taps are not handled here; they are posted as events on the default EventBus
 * for whichever screen subscribes.
 */
package com.cylelix.lom.sequences.quiz.duel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SequenceQuizDuelButtonsHeaderView extends LinearLayout {

    /**
     * Duel mode identifiers matched against the quiz game configuration's duelModes list.
     */
    private static final String DUEL_MODE_RANDOM = "random";
    private static final String DUEL_MODE_OPPONENT = "opponent";

    @BindView(butterknife.R.id.title)
    TextView titleTextView;
    @BindView(R.id.opponent_list_button)
    MaterialButton opponentListButton;
    @BindView(R.id.random_button)
    MaterialButton randomButton;

    public SequenceQuizDuelButtonsHeaderView(Context context) {
        super(context);
        init(context);
    }

    public SequenceQuizDuelButtonsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SequenceQuizDuelButtonsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks up
     * the title and button ids among the inflated children.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_quiz_buttons_header, this);
        ButterKnife.bind(this);
    }

    private void configureStyle(StyleManager styleManager) {
        styleManager.configureTextView(titleTextView, "sequence.intro.title.text", "bigTitle");
        styleManager.configureMaterialButton(randomButton, "button");
        styleManager.configureMaterialButton(opponentListButton, "button");
        setBackgroundColor(Color.WHITE);
    }

    public void configureWithSequence(SequenceQuiz sequence) {
        String language = sequence.getTrainingLanguage();
        StyleManager styleManager = StyleManager.styleManagerForSequence(sequence);
        configureStyle(styleManager);
        randomButton.setText(LocalizationManager.localizedString("SequenceQuizViewController.randomDuel.button", language));
        opponentListButton.setText(LocalizationManager.localizedString("SequenceQuizViewController.chooseOpponent.button", language));

        // Falls back to the localized default title when the sequence's intro title is null or
        // empty.
        String title = sequence.getSequenceIntroductionTitle();
        title = TextUtils.isEmpty(title) ? LocalizationManager.localizedString("SequenceQuizViewController.title", language) : title;
        TextViewExtensionsKt.styleWithParser(titleTextView, title, "sequence.intro.title.text", styleManager);
        // The icon goes in the left compound slot, and the top, right and bottom slots are
        // cleared.
        randomButton.setCompoundDrawablesWithIntrinsicBounds(AssetsManager.Companion.forTraining(sequence.getTraining()).imageForFile("ui/gameQuiz/picto_duel_random_player.png"),null, null, null);
        opponentListButton.setCompoundDrawablesWithIntrinsicBounds(AssetsManager.Companion.forTraining(sequence.getTraining()).imageForFile("ui/gameQuiz/picto_menu_duel_quiz.png"),null, null, null);
        configureDuelModes();
    }

    /**
     * An empty duelModes list leaves both buttons at their current visibility. Otherwise each
     * button is shown only if its mode appears; for example, ["random"] shows the random button
     * and hides the opponent button.
     */
    private void configureDuelModes() {
        List<String> duelModes = ConfigurationManager.get().getGames().getQuizGame().getDuelModes();
        if (!duelModes.isEmpty()) {
            randomButton.setVisibility(duelModes.contains(DUEL_MODE_RANDOM) ? View.VISIBLE : View.GONE);
            opponentListButton.setVisibility(duelModes.contains(DUEL_MODE_OPPONENT) ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.random_button)
    public void onRandomDuelClick() {
        EventBus.getDefault().post(new QuizRandomClickEvent());
    }

    @OnClick(R.id.opponent_list_button)
    public void onOpponentsListClick() {
        EventBus.getDefault().post(new QuizOpponentClickEvent());
    }

    /**
     * Empty marker events that subscribers tell apart only by type. As inner classes, each
     * instance also holds a reference to the header view that posted it.
     */
    public class QuizRandomClickEvent {

    }

    public class QuizOpponentClickEvent {

    }
}
