/*
 * Keeps everything in the arguments Bundle, with the opponent stored as JSON text and a type of
 * answer or start. It builds a standard alert with a challenge button and a later button, and when
 * no title is given it uses a localized title naming the opponent. play resolves the quiz sequence
 * from its ids and takes one of three paths. With the from-push flag it opens the sequence with
 * options asking it to respond to or start the duel; otherwise an answer goes to DuelManager
 * behind a loading dialog, and a start creates a new duel. Revenge always sets the flag, and
 * creation never does.
 */
package com.cylelix.lom.dialogs.quiz.duel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.dialogs.AbstractDialogContainerFragment;
import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.duels.DuelManager;
import com.cylelix.lom.utils.factories.SequenceFragmentFactory;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.framework.utils.DialogUtils;

import org.json.JSONObject;

/**
 * Asks the learner to play a duel: one received (answered at once from the duels list, or through
 * the quiz sequence when it comes from a push), a revenge against the opponent of a finished duel,
 * or a new duel against a chosen friend.
 */
public class QuizDuelDialogFragment extends AbstractDialogContainerFragment {

    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_OPPONENT = "arg_opponent";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_MESSAGE = "arg_message";
    /**
     * Only the answer factory stores a duel id; for start types it is absent and reads as null.
     */
    private static final String ARG_DUEL_ID = "arg_duel_id";
    private static final String ARG_SEQUENCE_ID = "arg_sequence_id";
    private static final String ARG_TRAINING_ID = "arg_training_id";
    private static final String ARG_BACKSTACK_CODE = "arg_backstack_code";
    private static final String ARG_FROM_PUSH = "arg_from_push";

    private static final String TYPE_ANSWER = "answer";
    private static final String TYPE_START = "start";

    public static QuizDuelDialogFragment newInstance(JSONObject duelData, JSONObject opponentData, String title, String duelMessage, String duelID,
                                                     String sequenceID, String trainingID, String backstackCode, boolean fromPush) {
        Bundle args = arguments(TYPE_ANSWER, opponentData, title, duelMessage, sequenceID, trainingID, backstackCode);
        args.putString(ARG_DUEL_ID, duelID);
        args.putBoolean(ARG_FROM_PUSH, fromPush);
        return withArguments(args);
    }

    /**
     * A new duel against the opponent of a finished one, played from the quiz sequence.
     */
    public static QuizDuelDialogFragment newInstanceForRevenge(JSONObject opponentData, String sequenceID, String trainingID, String duelMessage,
                                                               String title, String backstackCode) {
        Bundle args = arguments(TYPE_START, opponentData, title, duelMessage, sequenceID, trainingID, backstackCode);
        // Revenge goes through the sequence-opening path in play, as a push does.
        args.putBoolean(ARG_FROM_PUSH, true);
        return withArguments(args);
    }

    public static QuizDuelDialogFragment newInstanceForCreation(JSONObject opponentData, SequenceQuiz sequence, String backstackCode) {
        // Creation leaves the title and message null, so the generated title is used, and leaves
        // the from-push flag absent, which reads as false, so play creates the duel directly.
        return withArguments(arguments(TYPE_START, opponentData, null, null, sequence.getUid(), sequence.getTraining().getUid(), backstackCode));
    }

    private static Bundle arguments(String type, JSONObject opponent, String title, String message, String sequenceID, String trainingID, String backstackCode) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        // A null opponent is stored as an empty object, so opponent() parses it, both names read
        // as empty strings, and NAME becomes a single space.
        args.putString(ARG_OPPONENT, opponent == null ? "{}" : opponent.toString());
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_SEQUENCE_ID, sequenceID);
        args.putString(ARG_TRAINING_ID, trainingID);
        args.putString(ARG_BACKSTACK_CODE, backstackCode);
        return args;
    }

    private static QuizDuelDialogFragment withArguments(Bundle args) {
        QuizDuelDialogFragment fragment = new QuizDuelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the battle animation as the dialog icon in onCreate, before the content view is
        // built.
        configureIcon(R.raw.animation_battle, -1, null, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        Bundle args = requireArguments();
        JSONObject opponent = opponent();
        boolean answer = TYPE_ANSWER.equals(args.getString(ARG_TYPE));
        String title = args.getString(ARG_TITLE);
        // A missing or empty title falls back to the received or challenge text, chosen by type; a
        // first name "A" and a last name "B" fill NAME with "A B".
        if (title == null || title.isEmpty()) {
            title = LocalizationManager.localizedStringWithPlaceholders(answer ? "QuizDuelPopup.received.title" : "QuizDuelPopup.challenge.title",
                    CollectionUtils.orderedMapFromPairs("NAME", opponent.optString("firstname") + " " + opponent.optString("lastname")));
        }
        View content = inflater.inflate(R.layout.core_dialog_alert, container, false);
        bindTexts(content, title, args.getString(ARG_MESSAGE));
        bindButton(content, R.id.core_dialog_positive, "dialog.positive.button", LocalizationManager.localizedString("globals.challenge"), v -> play());
        // The later button is given no action of its own here.
        bindButton(content, R.id.core_dialog_negative, "dialog.negative.button", LocalizationManager.localizedString("globals.later"), null);
        return content;
    }

    private JSONObject opponent() {
        // A missing argument or unparsable text yields an empty object, so callers can read fields
        // with the opt methods without null checks.
        try {
            return new JSONObject(requireArguments().getString(ARG_OPPONENT));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Inside the quiz sequence the duel starts at once; from elsewhere the quiz sequence opens
     * first and starts it, as long as its training is on the device.
     */
    private void play() {
        Bundle args = requireArguments();
        Sequence sequence = Sequence.sequenceForTraining(args.getString(ARG_SEQUENCE_ID), args.getString(ARG_TRAINING_ID));
        // Anything other than a quiz sequence, null included, shows the standard duel error and
        // stops.
        if (!(sequence instanceof SequenceQuiz)) {
            AlertsUtils.alertError(LocalizationManager.localizedString("SequenceQuizViewController.duel.standard.error.message"));
            return;
        }
        boolean answer = TYPE_ANSWER.equals(args.getString(ARG_TYPE));
        if (args.getBoolean(ARG_FROM_PUSH)) {
            Bundle options = new Bundle();
            // The sequence fragment receives these options with the duel id and the opponent's
            // JSON, and the type says whether to respond or to start.
            options.putString("options_type", answer ? "options_type_duel_response" : "options_type_duel_start");
            options.putString("options_duel_id", args.getString(ARG_DUEL_ID));
            options.putString("options_opponent_data", opponent().toString());
            NavigationUtils.INSTANCE.showFragment(SequenceFragmentFactory.fragmentForSequence(sequence, options));
        } else if (answer) {
            // Only the answer path shows a processing dialog before handing off to DuelManager.
            DialogUtils.sharedInstance().showProcessing(requireContext(), LocalizationManager.localizedString("globals.loading"));
            DuelManager.answerDuel(args.getString(ARG_DUEL_ID), (SequenceQuiz) sequence, args.getString(ARG_BACKSTACK_CODE));
        } else {
            DuelManager.createDuel((SequenceQuiz) sequence, opponent(), args.getString(ARG_BACKSTACK_CODE));
        }
    }
}
