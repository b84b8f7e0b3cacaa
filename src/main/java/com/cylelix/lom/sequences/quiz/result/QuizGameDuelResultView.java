/*
 * Shows the result of a quiz duel between the current learner and one opponent. The current
 * learner's name and avatar come from Learner.currentLearner(), and the opponent's come from a
 * JSON object. The caption is chosen by comparing the two scores and is localized in the
 * training's language. bind must run after construction, because the constructor inflates the
 * layout and binds the views that bind writes to.
 */
package com.cylelix.lom.sequences.quiz.result;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.AvatarLettersView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;

/**
 * The two players of a duel side by side, the winner marked, and both scores between them.
 */
public class QuizGameDuelResultView extends LinearLayout {

    @BindView(R.id.user_winner_image_view) SimpleDraweeView userWinnerImageView;
    @BindView(R.id.opponent_winner_image_view) SimpleDraweeView opponentWinnerImageView;
    @BindView(R.id.separator1) View separator1;
    @BindView(R.id.result_text_view) TextView resultTextView;
    @BindView(R.id.separator2) View separator2;
    @BindView(R.id.user_name_text_view) TextView usernameTextView;
    @BindView(R.id.user_avatar_image_view) AvatarLettersView userImageView;
    @BindView(R.id.opponent_name_text_view) TextView opponentNameTextView;
    @BindView(R.id.opponent_avatar_image_view) AvatarLettersView opponentImageView;

    public QuizGameDuelResultView(Context context) {
        super(context);
        // Inflating before ButterKnife.bind is required, since bind looks up the annotated ids in
        // the views that inflate adds to this layout.
        inflate(context, R.layout.view_quiz_game_duel_result, this);
        ButterKnife.bind(this);
    }

    public void bind(SequenceQuiz sequence, JSONObject opponent, int userScore, int opponentScore) {
        // One AssetsManager, taken from the sequence's training, is passed to both avatar views.
        AssetsManager assetsManager = AssetsManager.Companion.forTraining(sequence.getTraining());
        Learner learner = Learner.currentLearner();
        usernameTextView.setText(learner.getFirstname() + " " + learner.getLastname());
        userImageView.bind(Learner.getAvatarRankingImageDownloadUrl("user/" + learner.getUid() + "/avatar"), Learner.getInitials(learner), assetsManager);
        // optString returns an empty string for a missing key, so a missing first or last name
        // leaves a blank part around the space instead of failing.
        opponentNameTextView.setText(opponent.optString("firstname") + " " + opponent.optString("lastname"));
        // The opponent's avatar path is built from the "guid" key, while the learner's path uses
        // getUid().
        opponentImageView.bind(Learner.getAvatarRankingImageDownloadUrl("user/" + opponent.optString("guid") + "/avatar"), Learner.getInitials(opponent), assetsManager);

        // For example, 3 against 5 picks the lose caption, and 4 against 4 falls through to the
        // draw caption.
        String result = userScore > opponentScore ? "QuizDuelResult.win.caption" : userScore < opponentScore ? "QuizDuelResult.lose.caption" : "QuizDuelResult.draw.caption";
        // The localized caption goes on one line and the score on the next, such as "3 - 5".
        resultTextView.setText(LocalizationManager.localizedString(result, sequence.getTrainingLanguage()) + "\n" + userScore + " - " + opponentScore);
        userWinnerImageView.setImageResource(R.drawable.quiz_duel_winner);
        opponentWinnerImageView.setImageResource(R.drawable.quiz_duel_winner);
        // Both checks use >=, so a draw shows the winner image on both sides. INVISIBLE keeps the
        // hidden image's space in the layout.
        userWinnerImageView.setVisibility(userScore >= opponentScore ? VISIBLE : INVISIBLE);
        opponentWinnerImageView.setVisibility(opponentScore >= userScore ? VISIBLE : INVISIBLE);
    }
}
