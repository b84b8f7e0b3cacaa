/*
 * End card of a game. Its score line comes from a view model when one is set, and otherwise from
 * the numbers passed to configureWithResult.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;

import com.cylelix.lom.sequences.viewmodels.SequenceViewModel;

/**
 * End card of a game: the conclusion when the success threshold is reached, then the score
 * against the answers given.
 */
public class CardEndGameView extends CardEndView {

    private SequenceViewModel viewModel;
    private int answersCount;
    private int score;

    public CardEndGameView(Context context) {
        super(context);
    }

    public void configureWithViewModel(SequenceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void configureWithResult(int successThreshold, int answersCount, int score) {
        this.answersCount = answersCount;
        this.score = score;
        // With no view model, a score of 6 with 8 answers gives the completion text followed by "6
        // / 8"; before this call, bind shows "0 / 0".
        messageTextView.setText(message());
        // Below the threshold the card keeps the sequence's title rather than its conclusion.
        if (score < successThreshold) titleTextView.setText(sequence.getTitle());
    }

    @Override
    protected CharSequence message() {
        // The view model's score takes precedence over the one passed in.
        int points = viewModel == null ? score : viewModel.getUserScore();
        return super.message() + "\n" + points + " / " + answersCount;
    }
}
