/*
 * Turns an in-app push payload into a banner message posted to MessageQueue, choosing its picture,
 * button label and click action from the payload. processPushMessage parses the JSON with
 * PushData.extract and then picks one of three builders. Duel or result pushes get an opponent
 * avatar, training context in the title and a button that opens a duel dialog. Other pushes with
 * custom data get a button that launches their deeplink, and everything else becomes a plain
 * message. Every builder ends in create, which wraps the values in a MessageDescriptionAlerter.
 */
package com.cylelix.lom.utils.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.types.EventDuelType;
import com.cylelix.lom.dialogs.quiz.duel.QuizDuelDialogFragment;
import com.cylelix.lom.events.LaunchIntentEvent;
import com.cylelix.lom.events.PushReceivedEvent;
import com.cylelix.lom.utils.BackstackCode;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.deeplink.DeeplinkManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.messages.MessageDescriptionAlerter;
import com.cylelix.lom.utils.messages.MessageQueue;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PushManager {

    private PushManager() {

    }

    public static void processPushMessage(Context context, PushReceivedEvent pushReceivedEvent) {
        String title = pushReceivedEvent.getTitle();
        PushData pushData = PushData.extract(pushReceivedEvent.getPushData());

        // For example, a payload whose userdata type is "duel" goes to createQuizDuel, while one
        // with only a non-empty "l" key has a null type and a non-null deeplink, so it goes to
        // createWithAction.
        if (pushData.hasCustomData) {
            if ("duel".equals(pushData.type) || "result".equals(pushData.type)) {
                createQuizDuel(title, pushData);
            } else if (pushData.deeplink != null) {
                createWithAction(context, title, pushData);
            } else {
                createDefault(title);
            }
        } else {
            createDefault(title);
        }
    }

    private static void createWithAction(final Context context, final String title, final PushData pushData) {
        // The image is the opponent avatar string as sent, which is null when the payload has no
        // opponent object.
        create(title, pushData.opponentAvatar, LocalizationManager.localizedString("globals.open"), view -> {
            if (pushData.deeplink != null) {
                Uri uri = DeeplinkManager.INSTANCE.deeplinkURI(pushData.deeplink);
                EventBus.getDefault().post(new LaunchIntentEvent(uri));
            }
        });
    }

    private static void createQuizDuel(String title, PushData pushData) {
        // Without an avatar name a bundled default picture path is used; otherwise Learner turns
        // the name into a ranking image URL.
        String avatarUrl = TextUtils.isEmpty(pushData.opponentAvatar) ? "ui/picto/default_avatar_light.png"
                : Learner.getAvatarRankingImageDownloadUrl(pushData.opponentAvatar);

        Sequence sequence = Sequence.sequenceForTraining(pushData.activityID, pushData.trainingID);
        // The training and sequence titles are appended on a new line only when a matching
        // sequence is found, so a title "New duel" becomes "New duel\n<training title> / <sequence
        // title>".
        if (sequence != null) {
            title += "\n" + sequence.getTraining().getTitle() + " / " + sequence.getTitle();
        }

        create(title, avatarUrl, LocalizationManager.localizedString("globals.open"), action(pushData));
    }

    private static void createDefault(String title) {
        // Passes no image, button label or click listener.
        create(title, null, null, null);
    }

    private static void create(String title, String image, String actionTile, View.OnClickListener action) {
        MessageQueue.postMessage(new MessageDescriptionAlerter(null, image, title, actionTile, action));
    }

    private static View.OnClickListener action(final PushData pushData) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only DUEL and RESULT open a dialog; for any other type the click has no effect.
                switch (EventDuelType.fromString(pushData.type)) {
                    case DUEL: {
                        // Opens the dialog for the received duel, with the communication list as
                        // the back-stack target.
                        QuizDuelDialogFragment quizDuelDialogFragment = QuizDuelDialogFragment.newInstance(null,
                          pushData.opponentJSON, null, pushData.duelMessage,
                          pushData.duelID, pushData.activityID,
                          pushData.trainingID, BackstackCode.COMMUNICATION_LIST, true);
                        NavigationUtils.INSTANCE.showDialogFragment(quizDuelDialogFragment);
                        break;
                    }
                    case RESULT: {
                        // A result push opens the revenge flow against the same opponent and
                        // passes the payload's top-level title.
                        QuizDuelDialogFragment quizDuelDialogFragment = QuizDuelDialogFragment.newInstanceForRevenge(
                          pushData.opponentJSON, pushData.activityID,
                          pushData.trainingID, null, pushData.title,
                          BackstackCode.COMMUNICATION_LIST);
                        NavigationUtils.INSTANCE.showDialogFragment(quizDuelDialogFragment);

                        break;
                    }

                    default:
                        break;
                }

            }
        };
    }

    /**
     * Fields stay null unless extract sets them, and strings read with optString are empty rather
     * than null when their key is missing.
     */
    public static class PushData {
        public String title;
        public String deeplink;
        public boolean hasCustomData = false;
        public String type;
        public String trainingID;
        public String activityID;
        public String duelID;
        public String duelMessage;
        public String communicationId;
        public String opponentAvatar;
        public JSONObject opponentJSON;

        private PushData() {

        }

        /**
         * The argument must not be null. hasCustomData becomes true when a userdata object exists,
         * or otherwise when the top-level "l" deeplink is non-empty; a payload with neither yields
         * only a title.
         */
        public static PushData extract(JSONObject pushData) {
            PushData result = new PushData();
            result.title = pushData.optString("title");

            JSONObject userData = pushData.optJSONObject("userdata");

            if (userData != null) {
                result.hasCustomData = true;
                result.type = userData.optString("type");
                result.trainingID = userData.optString("trainingId");
                result.activityID = userData.optString("activityId");
                result.duelID = userData.optString("duelId");
                result.duelMessage = userData.optString("duelMessage");
                result.communicationId = userData.optString("communicationId");
                result.opponentJSON = userData.optJSONObject("opponent");

                if (result.opponentJSON != null) {
                    result.opponentAvatar = result.opponentJSON.optString("avatar");
                }
                result.deeplink = pushData.optString("l");
            } else {
                String deeplink = pushData.optString("l");
                if (!TextUtils.isEmpty(deeplink)) {
                    result.hasCustomData = true;
                    result.deeplink = deeplink;
                }
            }

            return result;
        }
    }
}
