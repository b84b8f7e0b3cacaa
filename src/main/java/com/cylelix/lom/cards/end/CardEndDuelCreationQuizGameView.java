/*
 * End card of a newly created duel, adding a caption that names the opponent to the quiz score
 * line.
 */
package com.cylelix.lom.cards.end;

import android.content.Context;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.data.quizManager.QuizManagerDuelCreation;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.json.JSONObject;

/**
 * End card of a duel just created: the score reached, and that the opponent has it to answer.
 */
public class CardEndDuelCreationQuizGameView extends CardEndQuizGameView {

    public CardEndDuelCreationQuizGameView(Context context) {
        super(context);
    }

    @Override
    protected CharSequence message() {
        // configureWithQuizManager must have been given a QuizManagerDuelCreation before bind,
        // which calls this method.
        JSONObject opponent = ((QuizManagerDuelCreation) quizManager).getOpponentData();
        // The opponent's first and last names, joined by a space, fill the NAME placeholder in the
        // training language.
        return super.message() + "\n" + LocalizationManager.localizedStringWithPlaceholders("QuizDuelCreation.sent.caption",
                CollectionUtils.orderedMapFromPairs("NAME", opponent.optString("firstname") + " " + opponent.optString("lastname")),
                sequence.getTrainingLanguage());
    }
}
