/*
 * Builds a confirmation dialog for poking a duel's opponent. newInstance stores the opponent JSON
 * and the sequence's training language as string arguments. createContentView parses them back and
 * fills the shared alert layout with a localized title that names the opponent. Its positive
 * button posts a QuizPokeEvent with the opponent's guid on the default EventBus, and the cancel
 * button is given no listener.
 */
package com.cylelix.lom.dialogs.quiz.poke;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.dialogs.AbstractDialogContainerFragment;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Offers to remind the opponent of a sent duel still waiting for an answer; the duels screen sends
 * the reminder on the QuizPokeEvent.
 */
public class QuizPokeDialogFragment extends AbstractDialogContainerFragment {

    private static final String ARG_OPPONENT = "arg_opponent";
    private static final String ARG_LANGUAGE = "arg_language";

    /**
     * Holds only the opponent's guid. The guid is empty rather than null when the arguments held
     * none, because optString returns an empty string for a missing key.
     */
    public static class QuizPokeEvent {
        private final String learnerID;

        public QuizPokeEvent(String learnerID) {
            this.learnerID = learnerID;
        }

        public String getLearnerID() {
            return learnerID;
        }
    }

    public static QuizPokeDialogFragment newInstance(JSONObject duelData, SequenceQuiz sequence) {
        JSONObject opponent = duelData.optJSONObject("opponent");
        Bundle args = new Bundle();
        // A missing opponent is stored as an empty object's text, so the argument is never null
        // and the later parse succeeds. The JSON is stored as text because a Bundle cannot hold a
        // JSONObject.
        args.putString(ARG_OPPONENT, (opponent == null ? new JSONObject() : opponent).toString());
        args.putString(ARG_LANGUAGE, sequence.getTrainingLanguage());
        QuizPokeDialogFragment fragment = new QuizPokeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureIcon(R.raw.animation_wait, -1, null, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        String language = requireArguments().getString(ARG_LANGUAGE);
        JSONObject opponent;
        // If the stored text fails to parse, every field reads as empty. The title then shows a
        // lone space for the name, and the event carries an empty guid.
        try {
            opponent = new JSONObject(requireArguments().getString(ARG_OPPONENT));
        } catch (Exception e) {
            opponent = new JSONObject();
        }
        String learnerID = opponent.optString("guid");
        View content = inflater.inflate(R.layout.core_dialog_alert, container, false);
        // NAME is the first and last name joined by a space. The title is resolved in the
        // training's language, not the app's.
        bindTexts(content, LocalizationManager.localizedStringWithPlaceholders("PokePopupViewController.title",
                CollectionUtils.orderedMapFromPairs("NAME", opponent.optString("firstname") + " " + opponent.optString("lastname")), language), null);
        bindButton(content, R.id.core_dialog_positive, "dialog.positive.button", LocalizationManager.localizedString("PokePopupViewController.poke.button", language),
                v -> EventBus.getDefault().post(new QuizPokeEvent(learnerID)));
        bindButton(content, R.id.core_dialog_negative, "dialog.negative.button", LocalizationManager.localizedString("globals.cancel", language), null);
        return content;
    }
}
