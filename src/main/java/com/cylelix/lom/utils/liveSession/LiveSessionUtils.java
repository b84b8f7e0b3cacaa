/*
 * Manages a learner's live sessions for a training: entering or changing the session code,
 * checking whether the session for a sequence is open, and uploading session data. Each network
 * step shows the shared processing dialog and disables interaction on the Activity passed as
 * context, then restores both when the step ends. Entering a code needs a login first when the app
 * requires one. The learner is then registered, the code and session id are saved on the training
 * inside a Realm transaction, and the event is tracked. Callers regain control through the
 * success, error or completion runnables.
 */
package com.cylelix.lom.utils.liveSession;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.dialogs.views.EditDialogView;
import com.cylelix.lom.serverConnection.actions.ServerConnectionRequestErrorAction;
import com.cylelix.lom.serverConnection.actions.ServerConnectionRequestSuccessAction;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wsTom.services.api.LiveSession;
import com.cylelix.lom.wsTom.tools.DisposableHttpObserver;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import io.reactivex.rxjava3.functions.Action;
import io.realm.Realm;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.HttpException;

public class LiveSessionUtils {

    /**
     * There are two paths. A logged-out user on an app that requires login gets a login prompt
     * whose button opens the login screen with a bundle carrying showContent and the training uid,
     * and neither runnable is run. Otherwise an edit dialog asks for the code.
     */
    public static void askLiveSessionCodeForTraining(final Context context, final Training training, final Runnable successAction, final Runnable errorAction) {
        if (!LoginManager.sharedInstance().userLogged() && LoginManager.sharedInstance().loginRequired()) {
            DialogUtils.Builder()
                    .iconLottie(R.raw.animation_padlock)
                    .title("RootViewController.loginRequired.title")
                    .message("RootViewController.loginRequired.message")
                    .positive("globals.login")
                    .positiveAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", "showContent");
                            bundle.putString("training", training.getUid());

                            NavigationUtils.INSTANCE.showLogin(context, bundle);
                        }
                    })
                    .negative("globals.later")
                    .buildAndShow();
            return;
        }
        // The title and message switch between the enter and edit variants, depending on whether
        // the training already has a code.
        DialogUtils.Builder()
                .editText()
                .iconLottie(R.raw.animation_session_live)
                .title(TextUtils.isEmpty(training.getLiveSessionCode()) ?
                        "TrainingDetailViewController.enterLiveSessionCode.title" : "TrainingDetailViewController.editLiveSessionCode.title")
                .message(TextUtils.isEmpty(training.getLiveSessionCode()) ?
                        "TrainingDetailViewController.enterLiveSessionCode.message" : "TrainingDetailViewController.editLiveSessionCode.message")
                .positive("globals.continue")
                .positiveEditAction(new EditDialogView.Action() {
                    @Override
                    public void executeAction(String newTextFieldValue) {
                        // The typed value is passed on as is to the registration request.
                        registerWithCode(context, newTextFieldValue, training, successAction, errorAction);
                    }
                })
                .negative("globals.cancel")
                .negativeEditAction(new EditDialogView.Action() {
                    @Override
                    public void executeAction(String newTextFieldValue) {
                        // Cancelling the code dialog is reported to the caller as failure.
                        if (errorAction != null) { errorAction.run(); }
                    }
                })
                .buildAndShow();
    }

    /**
     * Both public entry points start with automatic retry allowed, so one failed upload is retried
     * before the user is asked.
     */
    public static void syncLiveSession(Context context) {
        syncLiveSession(context, true, null);
    }

    public static void syncLiveSession(Context context, final Runnable completionAction) {
        syncLiveSession(context, true, completionAction);
    }

    /**
     * syncAuthorized is true on a first attempt; a failure retries once silently with false. A
     * second failure shows a retry/cancel dialog, and its retry restarts with true, allowing
     * another silent retry. Example: fail, fail, dialog, retry, success makes three uploads.
     */
    private static void syncLiveSession(final Context context, final boolean syncAuthorized, final Runnable completionAction) {
        DialogUtils.sharedInstance().showProcessing(context, LocalizationManager.localizedString("globals.syncing"));
        // The cast requires the context to be an Activity, as in the other network methods here.
        UIUtils.disableUserInteraction(((Activity) context));
        SessionDataManager.INSTANCE.uploadData(new ServerConnectionRequestSuccessAction() {
            @Override
            public void execute() {
                DialogUtils.sharedInstance().hideProcessing();
                UIUtils.enableUserInteraction(((Activity) context));

                // completionAction is passed to the avatar dialog helper instead of being run
                // here, so when it runs depends on that helper.
                NavigationUtils.INSTANCE.showAvatarDialogIfNotSetNorAsked(LocalizationManager.localizedString("LiveSessionUtils.noAvatarAddOne.title"),
                        LocalizationManager.localizedString("LiveSessionUtils.noAvatarAddOne.message"),
                        completionAction);
            }
        }, new ServerConnectionRequestErrorAction() {
            @Override
            public void execute() {
                DialogUtils.sharedInstance().hideProcessing();
                UIUtils.enableUserInteraction(((Activity) context));

                if (syncAuthorized) {
                    syncLiveSession(context, false, completionAction);
                } else {
                    DialogUtils.Builder()
                            .iconLottie(R.raw.animation_fail)
                            .title("SequenceViewController.liveSyncingFailure.error.title")
                            .message("SequenceViewController.liveSyncingFailure.error.message")
                            .positive("globals.retry")
                            .positiveAction((View v) -> syncLiveSession(context,true, completionAction))
                            .negative("globals.cancel")
                            .negativeAction((View v) -> AlertsUtils.alertInfo(LocalizationManager.localizedString("SequenceViewController.userDidNotSyncLive.message")))
                            .buildAndShow();
                }
            }
        });
    }

    /**
     * Returns the observer so the caller can dispose of it; interaction and the dialog are
     * restored in doFinally however the request ends.
     */
    public static SimpleDisposableObserver<JSONObject> liveSessionActive(final Context context, Sequence sequence, final Runnable successAction, final Runnable errorAction) {
        UIUtils.disableUserInteraction((Activity) context);
        DialogUtils.sharedInstance().showProcessing(context, LocalizationManager.localizedString("UnlockConditionStrategyLiveSessionHandler.lookingForLiveSession.message"));

        return LiveSession.checkOpenedActivity(sequence)
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        DialogUtils.sharedInstance().hideProcessing();
                        UIUtils.enableUserInteraction((Activity) context);
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // A missing opened flag counts as closed, so the not-started dialog is
                        // shown and errorAction runs.
                        if (jsonObject.optBoolean("opened", false)) {
                            if (successAction != null) {
                                successAction.run();
                            }
                        } else {
                            LiveSessionUtils.showLiveSessionNotStartedDialog();
                            if (errorAction != null) {
                                errorAction.run();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A 404 shows the unknown-live-session warning; any other failure, HTTP or
                        // not, shows the generic network error. errorAction runs in both cases.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                            AlertsUtils.alertWarning(LocalizationManager.localizedString("TrainingDetailViewController.liveSessionUnknown.error.message"));
                        } else {
                            AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
                        }
                        if (errorAction != null) {
                            errorAction.run();
                        }
                    }
                });
    }

    /**
     * Unlike liveSessionActive, this method does not return the observer, so the caller cannot
     * dispose of the request.
     */
    private static void registerWithCode(final Context context, final String code, final Training training, final Runnable successAction, final Runnable errorAction) {
        DialogUtils.sharedInstance().showProcessing(context, LocalizationManager.localizedString("globals.loading"));
        UIUtils.disableUserInteraction((Activity) context);
        LiveSession.registerLearner(training, code)
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        UIUtils.enableUserInteraction((Activity) context);
                        DialogUtils.sharedInstance().hideProcessing();
                    }
                })
                .subscribeWith(new DisposableHttpObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // A missing id is not treated as an error here; whatever optString returns
                        // is stored.
                        final String liveSessionId = jsonObject.optString("liveSessionId");

                        // Read before the transaction overwrites it, so the tracked event can tell
                        // a first entry from a change.
                        final String previousLiveSessionCode = training.getLiveSessionCode();
                        // The fields are changed inside a write transaction on the default Realm,
                        // which Realm requires for managed objects; executeTransaction commits
                        // before returning.
                        RealmManager.getDefaultRealm().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                training.setLiveSessionCode(code);
                                training.setLiveSessionId(liveSessionId);
                            }
                        });

                        // successAction is handed to the avatar helper instead of being run
                        // directly.
                        NavigationUtils.INSTANCE.showAvatarDialogIfNotSet(LocalizationManager.localizedString("LiveSessionUtils.noAvatarAddOne.title"),
                                LocalizationManager.localizedString("LiveSessionUtils.noAvatarAddOne.message"),
                                successAction);

                        Map<String, String> eventInfo = CollectionUtils.orderedMapFromPairs(
                                "training", training.getUid()
                        );

                        // The event name depends on the earlier code: an empty one gives the
                        // Entered event, otherwise the Modified event is tracked.
                        EventsTrackingManager.trackEvent(
                                TextUtils.isEmpty(previousLiveSessionCode) ? "TrainingDetailLiveSessionCodeEntered" : "TrainingDetailLiveSessionCodeModified",
                                "Action",
                                eventInfo,
                                false
                        );
                    }

                    @Override
                    public void onHttpError(HttpException error) {
                        // Non-404 HTTP codes only show the generic error and do not run
                        // errorAction. A 404 shows a retry dialog and runs errorAction at once,
                        // without waiting for the user's answer.
                        if (error.code() != 404) {
                            AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
                        } else {
                            DialogUtils.Builder()
                                    .iconLottie(R.raw.animation_session_live)
                                    .title("globals.standard.network.error.title")
                                    .message("TrainingDetailViewController.liveSessionUnknown.error.message")
                                    .positive("globals.retry")
                                    .positiveAction(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The retry reopens the code dialog with no error
                                            // runnable, so cancelling that second dialog reports
                                            // nothing to the caller.
                                            askLiveSessionCodeForTraining(context, training, successAction, null);
                                        }
                                    })
                                    .negative("globals.cancel")
                                    .buildAndShow();
                            if (errorAction != null) {
                                errorAction.run();
                            }
                        }
                    }

                    @Override
                    public void onOtherError(Throwable error) {
                        // Non-HTTP failures show the generic error without running errorAction.
                        AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
                    }
                });
    }

    /**
     * Informational dialog with a single OK button and no callback; liveSessionActive uses it when
     * the session is not open.
     */
    public static void showLiveSessionNotStartedDialog() {
        DialogUtils.Builder()
                .iconLottie(R.raw.animation_wait)
                .title("UnlockConditionStrategyLiveSessionHandler.liveSessionNotOpenedYet.title")
                .message("UnlockConditionStrategyLiveSessionHandler.liveSessionNotOpenedYet.message")
                .positive("globals.ok")
                .buildAndShow();
    }
}
