/*
 * Training game end card. configureWithResult asks the sequence for the result matching the
 * manager's score. It shows that result's image above the title and its message with the score
 * over the maximum points.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.TrainingGameResult;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.sequences.trainingGame.TrainingGameManager;

/**
 * End card of a training game: the image and message of the result the final score falls in, the
 * score against the game's maximum points, and a sound for a game won or lost.
 */
public class CardEndTrainingGameView extends CardEndView {

    private final ImageView resultImageView;

    public CardEndTrainingGameView(Context context) {
        super(context);
        // Added at index 0 of the title's layout, so it sits above the title.
        resultImageView = new ImageView(context);
        ((LinearLayout) titleTextView.getParent()).addView(resultImageView, 0);
    }

    public void configureWithResult(TrainingGameManager manager) {
        TrainingGameResult result = manager.getSequence().resultForScore(manager.getUserScore());
        // Falls back to the completion text when no result matches or its message is empty. For
        // example, a score of 40 with 50 maximum points gives that text followed by "40 / 50".
        CharSequence message = result == null || TextUtils.isEmpty(result.getMessage()) ? super.message() : result.getMessage();
        messageTextView.setText(message + "\n" + manager.getUserScore() + " / " + manager.getSequence().getMaxPoints());
        // Without a result, the image keeps whatever it showed before.
        if (result != null) {
            resultImageView.setImageDrawable(AssetsManager.Companion.forTraining(sequence.getTraining()).imageForFile(result.getResultImage()));
        }
    }

    public void playTrainingGameEndSound(boolean succeeded) {
        // The caller decides success; this method only picks the right-answer or wrong-answer
        // effect.
        SoundEffectManager.sharedInstance().playSound(succeeded ? SoundEffectManager.SoundEffect.RightAnswer : SoundEffectManager.SoundEffect.WrongAnswer);
    }
}
