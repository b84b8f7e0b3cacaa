/*
 * Signs the app's learner in and out, gates sign-in on terms-of-service acceptance, offers guest
 * access and syncs training progress, reporting every outcome through EventBus events rather than
 * return values. Token, login/password and WeChat logins all end in logUser, whose response goes
 * to checkUserTos. That step either saves a pending LoginStateData and posts ShowTosEvent, or
 * calls updateInAppUser, which writes the learner into Realm and posts a success event. A saved
 * login is resumed later through continueLogin. SCORM codes go straight to updateInAppUser without
 * the ToS step. Logout runs unsubscribeUser, startLogout, an optional SAML browser logout,
 * continueLogout and then finishLogout, which may wait LOGOUT_DELAY for pending session uploads.
 */
package com.cylelix.lom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cylelix.framework.platform.IntentUtils;
import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.data.dataUpdate.UpdateStatus;
import com.cylelix.lom.data.login.LoginMethodObject;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Message;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.LoginMethod;
import com.cylelix.lom.events.loading.HideLoadingAsGuestEvent;
import com.cylelix.lom.events.loading.HideLoadingEvent;
import com.cylelix.lom.events.loading.ShowLoadingAsGuestEvent;
import com.cylelix.lom.events.loading.ShowLoadingEvent;
import com.cylelix.lom.events.login.UILogoutUserEvent;
import com.cylelix.lom.events.login.UserLoginCompletedEvent;
import com.cylelix.lom.events.login.UserLoginFailedEvent;
import com.cylelix.lom.events.login.UserLoginSuccessEvent;
import com.cylelix.lom.events.login.UserLoginSuccessNeedProfileEditionEvent;
import com.cylelix.lom.events.login.UserProgressionSyncFailedEvent;
import com.cylelix.lom.events.login.UserProgressionSyncedEvent;
import com.cylelix.lom.events.tos.ShowTosEvent;
import com.cylelix.lom.serverConnection.actions.ServerConnectionRequestErrorAction;
import com.cylelix.lom.serverConnection.actions.ServerConnectionRequestSuccessAction;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.authentication.AuthTokenManager;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.instances.InstancesManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.messages.MessageQueue;
import com.cylelix.lom.utils.preferences.PreferencesUtils;
import com.cylelix.lom.utils.session.SessionManager;
import com.cylelix.lom.utils.tos.ToSManager;
import com.cylelix.lom.wsTom.services.api.Authentication;
import com.cylelix.lom.wsTom.services.api.Home;
import com.cylelix.lom.wsTom.services.api.PushToken;
import com.cylelix.lom.wsTom.services.api.Trainings;
import com.cylelix.lom.wsTom.services.api.UserProfile;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.RealmRxHelper;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginManager {

    public static final String HAS_LAUNCHED_BROWSER_INTENT = "has_launched_browser_intent";

    /**
     * Preference flag that initialize resets to false when the manager is set up.
     */
    public static final String SHOULD_DISMISS_ON_APPPLICATION_RESUME = "should_dismiss_on_application_resume";

    /**
     * Response key holding the server's authentication token; checkUserTos, updateInAppUser and
     * the WeChat flow read it.
     */
    private static final String AUTH_TOKEN_KEY = "authToken";

    /**
     * Sent as the "method" value of a login/password request when the plain LOGIN method is
     * configured.
     */
    private static final String LOCAL_AUTH_DATA = "local";

    /**
     * Response key holding the learner's unique id, which updateInAppUser compares with the stored
     * learner.
     */
    private static final String LEARNER_UID_KEY = "guid";

    /**
     * Application error code found in the body of a 401 response, meaning the app access has
     * expired rather than that the credentials are wrong.
     */
    private static final int USER_UNAUTHORIZED_ERROR_CODE = 102;

    private static final String LOGIN_KEY = "login";

    private static final String PASSWORD_KEY = "password";

    private static final String AUTH_CONFIG_KEY = "authConfig";

    private static final String LOGOUT_URL_KEY = "logoutURL";

    private static final String OUT_OF_APP_KEY = "outOfAppLogin";

    private static final String TOKEN_KEY = "token";

    private static final String LANGUAGE_KEY = "lang";

    /**
     * Response flag asking the app to open profile editing right after login.
     */
    private static final String SHOULD_EDIT_PROFILE_KEY = "forceEditProfile";

    private static final String TAG = LoginManager.class.getSimpleName();

    /**
     * Login held back until the terms of service are accepted; null when no login is waiting.
     */
    private LoginStateData loginState;

    /**
     * 5000 ms given to pending session uploads before logout completes.
     */
    private static final long LOGOUT_DELAY = 5 * 1000;

    /**
     * Snapshot of a login held back for ToS acceptance; checkUserTos fills only jsonData,
     * afterProfileCreation, authToken and learnerID, and the other fields stay at their defaults.
     */
    public static class LoginStateData {

        public LoginMethod loginMethod;
        public JSONObject jsonData;
        public ServerConnectionRequestSuccessAction successAction;
        public ServerConnectionRequestErrorAction errorAction;
        public String authToken;
        public String learnerID;
        public boolean afterProfileCreation;
        public boolean forceEditProfile;

    }

    private static LoginManager sharedInstance;

    /**
     * Creates the single instance lazily on first call, so the pending login state lives for the
     * lifetime of the process.
     */
    public static LoginManager sharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new LoginManager();

        return sharedInstance;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class; the
     * WeChat steps and the delayed logout are posted to it.
     */
    private static Handler HANDLER = new Handler();

    public void initialize() {
        PreferencesUtils.set(SHOULD_DISMISS_ON_APPPLICATION_RESUME, false);
    }

    /*
     * PUBLIC
     */

    public boolean loginRequired() {
        // Login is optional only when NONE is the single configured method: [NONE] gives false,
        // while [NONE, LOGIN] or an empty list gives true.
        List<LoginMethodObject> loginMethods = AppConfig.sharedInstance().loginMethods();
        return !(loginMethods.size() == 1 && loginMethods.get(0).getType() == LoginMethod.NONE);
    }

    public boolean userLogged() {
        // The login-complete flag is set only after progress sync (loadLearnerProgressData or
        // synchronizeEverything), so a learner with a uid but no finished sync still counts as not
        // logged in.
        return Learner.learnerCreated() && Learner.currentLearner().isLoginComplete() && Learner.currentLearner().getUid() != null;
    }

    /**
     * Same check against a given Realm, for callers that already hold one on their own thread.
     */
    public boolean userLogged(Realm realm) {
        return Learner.learnerCreated(realm) && Learner.currentLearner(realm).isLoginComplete() && Learner.currentLearner(realm).getUid() != null;
    }

    public List<LoginMethodObject> loginMethods() {
        return AppConfig.sharedInstance().loginMethods();
    }

    public boolean guestUserNotLogged() {
        return AppConfig.sharedInstance().guestEnabled() && loginRequired() && !userLogged();
    }

    /*
     * LOGIN PROCESSING
     */

    public SimpleDisposableObserver<JSONObject> logUserWithAuthenticationCodeFromScorm(final String code) {
        // The server response is passed straight to updateInAppUser with afterProfileCreation
        // false, so SCORM logins skip the ToS check that logUser performs.
        return Authentication.INSTANCE.authScorm(code)
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {

                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        updateInAppUser(jsonObject, false);
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any other error posts a failure event and is tracked. An expired-access
                        // 401 shows an alert and returns before tracking.
                        if (e instanceof HttpException) {
                            // A 401 whose body carries code 102 shows the access-expired alert and
                            // returns, so no failure event is posted and nothing is tracked; if
                            // the body cannot be parsed, the generic failure path runs.
                            if (((HttpException) e).code() == 401) { // UNAUTHORIZED
                                String title;
                                try {
                                    if (ModelHelper.errorCodeFromBody(((HttpException) e)) == USER_UNAUTHORIZED_ERROR_CODE) {
                                        title = LocalizationManager.localizedString("AppDelegate.tom.appAccessExpired.message");
                                        AlertsUtils.alertInfo(title);
                                        return;
                                    }
                                } catch (Exception errorCodeException) {
                                    errorCodeException.printStackTrace();
                                }
                            }
                        }
                        EventBus.getDefault().post(new UserLoginFailedEvent(null));
                        EventsTrackingManager.trackError("LoginFailed", new Exception(e));
                    }
                });
    }

    /**
     * Only HttpException errors are handled; anything else is silently ignored. The error is
     * tracked first, and a 401 carrying code 102 then shows the alert instead of posting a failure
     * event.
     */
    private void onScormAuthFailed(Throwable e) {
        if (e instanceof HttpException) {
            EventsTrackingManager.trackError("LoginFailed", new Exception("SCORM authentication failed", e));
            if (((HttpException) e).code() == 401) {
                String title;
                try {
                    if (ModelHelper.errorCodeFromBody((HttpException) e) == USER_UNAUTHORIZED_ERROR_CODE) {
                        title = LocalizationManager.localizedString("AppDelegate.tom.appAccessExpired.message");
                        AlertsUtils.alertInfo(title);
                        return;
                    }
                } catch (Exception errorCodeException) {
                    errorCodeException.printStackTrace();
                }
            }
            EventBus.getDefault().post(new UserLoginFailedEvent(null));
        }
    }

    public void connectToWeChat(Context context) {
        final String appID = AppConfig.sharedInstance().weChatAppID();
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appID, false);
        // Registration is posted at 500 ms and the auth request at 1000 ms, so the app is
        // registered with WeChat before the request is sent.
        HANDLER.postDelayed(() -> api.registerApp(appID), 500);
        HANDLER.postDelayed(() -> {
            final SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope, with a fixed state value.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
        }, 1000);
    }

    public SimpleDisposableObserver<JSONObject> logUserWithAuthenticationToken(final String authenticationToken, boolean afterProfileCreation) {
        Map<String, Object> dataToUpload = new HashMap<>();
        dataToUpload.put("appId", AppConfig.sharedInstance().serverApplicationID());
        dataToUpload.put("authToken", authenticationToken);
        // Payload sent to the auth service is {appId, authToken}; a success then goes through the
        // ToS check in logUser.
        return logUser(dataToUpload, afterProfileCreation);
    }

    public SimpleDisposableObserver<JSONObject> logUserWithLoginPassword(final String login, final String password) {
        Map<String, Object> dataToUpload = new HashMap<>();
        dataToUpload.put("appId", AppConfig.sharedInstance().serverApplicationID());
        dataToUpload.put("login", login);
        dataToUpload.put("password", password);
        // Picks the auth method: "local" if LOGIN is configured, otherwise the data of the REMOTE
        // method object, otherwise null, in which case no "method" key is sent. For example,
        // methods [REMOTE with data "ldap"] send method "ldap".
        final String method = LoginMethodObject.Companion.containSpecificLoginMethodIntoList(LoginMethod.LOGIN) ? LOCAL_AUTH_DATA :
                LoginMethodObject.Companion.getLoginMethodObjectFromList(LoginMethod.REMOTE) != null ? LoginMethodObject.Companion.getLoginMethodObjectFromList(LoginMethod.REMOTE).getData() : null;
        if (method != null) {
            dataToUpload.put("method", method);
        }
        return logUser(dataToUpload, false);
    }

    public SimpleDisposableObserver<JSONObject>  logUserWithWeChatCode(final String code) {
        // Two-step flow: the WeChat code is exchanged for an app auth token, and that token then
        // starts a normal token login through logUserWithAuthenticationToken.
        return Authentication.INSTANCE.authWeChat(code)
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        sharedInstance().logUserWithAuthenticationToken(jsonObject.optString(AUTH_TOKEN_KEY), false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every failure of the code exchange, HTTP or not, is reported with the
                        // same generic network message.
                        e.printStackTrace();
                        final String message = LocalizationManager.localizedString("globals.standard.network.error.message");
                        EventBus.getDefault().post(new UserLoginFailedEvent(message));
                    }
                });
    }

    /**
     * Shared end of the token and password logins: a successful response goes to checkUserTos, and
     * failures are turned into a localized message for UserLoginFailedEvent.
     */
    private SimpleDisposableObserver<JSONObject> logUser(final Map<String, Object> dataToUpload, final boolean afterProfileCreation) {
        return Authentication.INSTANCE.auth(JSONUtils.javaMapToJSONObject(dataToUpload))
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        checkUserTos(jsonObject, afterProfileCreation);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        String message;
                        // Message choice: a 401 with code 102 means access expired, any other 401
                        // means wrong credentials, and a body that cannot be parsed or any non-401
                        // error asks the user to retry.
                        if (e instanceof HttpException && ((HttpException) e).code() == 401) { // UNAUTHORIZED
                            try {
                                if (ModelHelper.errorCodeFromBody(((HttpException) e)) == USER_UNAUTHORIZED_ERROR_CODE) {
                                    message = LocalizationManager.localizedString("AppDelegate.tom.appAccessExpired.message");
                                } else {
                                    message = LocalizationManager.localizedString("LoginViewController.wrongCredentials.message");
                                }
                            } catch (Exception ex) {
                                message = LocalizationManager.localizedString("globals.standard.networkRetry.error.message");
                            }
                        } else {
                            message = LocalizationManager.localizedString("globals.standard.networkRetry.error.message");
                        }
                        EventBus.getDefault().post(new UserLoginFailedEvent(message));
                        EventsTrackingManager.trackError("LoginFailed", new Exception("Log user failed", e));
                    }
                });
    }

    /*
     * GUEST LOGIN AND TOS
     */

    public Observable<JSONObject> logUserAsGuest() {
        // One subject shared by all retries: "yes" emits on it, which makes retryWhen resubscribe
        // the whole chain (reposting the loading event), while "no" completes it, which ends the
        // returned observable without an error.
        final PublishSubject<Boolean> loginRetry = PublishSubject.create();
        // Nothing runs until the caller subscribes; the steps run in sequence (trainings, featured
        // communications, plugins), and the emitted JSON is the plugins response.
        return Trainings.refreshAllTrainings()
                .doOnSubscribe(disposable -> EventBus.getDefault().post(new ShowLoadingAsGuestEvent(LocalizationManager.localizedString("globals.loading"))))
                .flatMap(jsonObject -> Home.INSTANCE.refreshFeaturedCommunications())
                .flatMap(jsonObject -> Home.INSTANCE.refreshPlugins())
                .doOnError(e -> {
                    EventsTrackingManager.trackError("LoginFailed", new Exception("Log user as guest failed", e));
                    EventBus.getDefault().post(new HideLoadingAsGuestEvent());
                    DialogUtils.Builder().iconLottie(R.raw.animation_wifi)
                            .title("LoginViewController.networkError.title")
                            .message("LoginViewController.networkError.message")
                            .positive("globals.yes")
                            .positiveAction(v -> loginRetry.onNext(true))
                            .negative("globals.no")
                            .negativeAction(v -> loginRetry.onComplete())
                            .buildAndShow();
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                        return loginRetry;
                                    }
                                });
                    }
                });
    }

    /**
     * Pulls the learner id, auth token and language out of the login response and asks ToSManager
     * whether acceptance is required before the learner is stored locally.
     */
    private void checkUserTos(final JSONObject jsonData, final boolean afterProfileCreation) {
        Map<String, Object> userData = JSONUtils.jsonObjectToMap(jsonData);
        final String learnerID = ValuesUtils.stringFromObject(userData.get(LEARNER_UID_KEY));
        final String authToken = ValuesUtils.stringFromObject(userData.get(AUTH_TOKEN_KEY));
        String lang = ValuesUtils.stringFromObject((userData.get(LANGUAGE_KEY)));

        ToSManager.checkTos(learnerID, authToken, lang, new ToSManager.TosSuccess() {
            @Override
            public void execute(boolean isTosRequired, int tosCVersion) {
                // When ToS must be accepted, the response is parked in loginState and the flow
                // stops here; continueLogin finishes it after acceptance.
                if (isTosRequired) {
                    loginState = new LoginStateData();
                    loginState.jsonData = jsonData;
                    loginState.afterProfileCreation = afterProfileCreation;
                    loginState.authToken = authToken;
                    loginState.learnerID = learnerID;

                    EventBus.getDefault().post(new ShowTosEvent(true));
                    return;
                }

                updateInAppUser(jsonData, afterProfileCreation);
            }
        }, new ToSManager.TosError() {
            @Override
            public void execute(Response response, String error, Exception exception) {
                EventsTrackingManager.trackError("LoginFailed", new Exception("ToS can not be checked", exception));
                // "Yes" reruns the whole ToS check with the same response data; "no" turns it into
                // a login failure with the retry message.
                DialogUtils.Builder().iconLottie(R.raw.animation_fail)
                        .title("globals.standard.networkRetry.error.title")
                        .message("globals.standard.networkRetry.error.message")
                        .positive("globals.yes")
                        .positiveAction(v -> checkUserTos(jsonData, afterProfileCreation))
                        .negative("globals.no")
                        .negativeAction(v -> {
                            final String message = LocalizationManager.localizedString("globals.standard.networkRetry.error.message");
                            EventBus.getDefault().post(new UserLoginFailedEvent(message));
                        })
                        .buildAndShow();
            }
        });
    }

    /*
     * LOGGING USER
     */

    public void updateInAppUser(final JSONObject responseData, final boolean afterProfileCreation) {
        // Missing or non-boolean values are read through ValuesUtils.booleanFromObject.
        final boolean forceEditProfile = ValuesUtils.booleanFromObject(responseData.opt(SHOULD_EDIT_PROFILE_KEY));
        Learner learner = Learner.currentLearner();
        final Map<String, Object> dataToMap = JSONUtils.jsonObjectToMap(responseData);
        String currentLearnerUid = learner.getUid();
        String receivedLearnerID = ValuesUtils.stringFromObject(dataToMap.get(LEARNER_UID_KEY));

        // The local learner is wiped unless the session had expired and the same uid (compared
        // case-insensitively) signs back in. For example, an expired session with uid "A" followed
        // by a login as "a" keeps the local data and posts UserLoginCompletedEvent at once.
        if (!SessionManager.INSTANCE.isSessionExpired() || !receivedLearnerID.equalsIgnoreCase(currentLearnerUid)) {
            SessionManager.INSTANCE.resetSession();
            Learner.logout();
        } else {
            LogUtils.e(LoginManager.TAG, "SAME USER -> coming from session expiration");
            SessionManager.INSTANCE.resetSession();
            EventBus.getDefault().post(new UserLoginCompletedEvent());
        }

        // Read again, because Learner.logout above may have replaced the current learner.
        learner = Learner.currentLearner();

        Realm realm = RealmManager.getDefaultRealm();
        final Learner finalLearner = learner;
        // All writes happen in one Realm transaction: the learner is filled from the response, the
        // push refresh timestamp is reset to 0, all stored messages are deleted and the token is
        // saved if present. The success events are posted from inside the transaction.
        realm.executeTransaction(realm1 -> {
            finalLearner.configureWithMap(dataToMap, realm1);
            finalLearner.setLastPushRefreshTimestamp(0);
            LocalizationManager.INSTANCE.reloadCurrentLanguageCode();


            /* clear old messages */
            for (Message message : Message.allMessages(realm1)) {
                message.delete();
            }

            final String authenticationToken = responseData.optString(AUTH_TOKEN_KEY);
            if (!TextUtils.isEmpty(authenticationToken)) {
                AuthTokenManager.updateAuthenticationToken(Learner.currentLearner(), authenticationToken);
            }

            // The profile-edition event is posted only when the server forces it, the login does
            // not follow a profile creation, and an edition URL is configured; otherwise the plain
            // success event is posted.
            if (!afterProfileCreation && forceEditProfile && !TextUtils.isEmpty(AppConfig.sharedInstance().editionUrlRaw())) {
                EventBus.getDefault().post(new UserLoginSuccessNeedProfileEditionEvent());
            } else {
                EventBus.getDefault().post(new UserLoginSuccessEvent());
            }
        });
    }

    /*
     * LOGOUT
     */

    public void logout(final Context context) {
        // The uid is captured now because finishLogout later clears the learner; push
        // unsubscription starts the logout chain.
        final String learnerID = Learner.currentLearner().getUid();

        unsubscribeUser(learnerID, context);
    }

    private void startLogout(Context context) {
        // With SAML configured, the server's auth config decides between an in-browser logout and
        // a local one; a config fetch error falls back to a local logout that shows the login
        // screen.
        if (LoginMethodObject.Companion.containSpecificLoginMethodIntoList(LoginMethod.SAML)) {

            Authentication.INSTANCE.getSamlConfig()
                    .flatMap(ModelHelper.responseJsonObjectExtractor)
                    .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(@NonNull JSONObject jsonObject) {
                            JSONObject authConfig = jsonObject.optJSONObject(AUTH_CONFIG_KEY);
                            boolean outOfAppLogin = authConfig.optBoolean(OUT_OF_APP_KEY);
                            if (outOfAppLogin) {
                                logoutOutOfApp(authConfig, context);
                            }
                            // After a browser logout, the login screen is not posted
                            // (displayLoginScreenOnFinish is false), though local cleanup still
                            // runs.
                            continueLogout(context, !outOfAppLogin);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            continueLogout(context, true);
                        }
                    });
        } else {
            continueLogout(context, true);
        }
    }

    private void unsubscribeUser(final String learnerID, final Context context) {
        // A failed token lookup, an empty push token or an empty learner id skips the server
        // unsubscription; otherwise doFinally starts the logout whether the unsubscription
        // succeeds or fails.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String refreshedToken = task.getResult().getToken();
                        if (TextUtils.isEmpty(refreshedToken)) {
                            startLogout(context);
                        } else if (!TextUtils.isEmpty(learnerID)) {
                            PushToken.unsubscribeUser(learnerID, refreshedToken)
                                    .doFinally(() -> startLogout(context))
                                    .subscribeWith(new SimpleDisposableObserver<>());
                        } else {
                            startLogout(context);
                        }
                    } else {
                        LogUtils.e(TAG, "getInstanceId failed", task.getException());
                        startLogout(context);
                    }
                });
    }

    /**
     * Builds the SAML logout URL: placeholders are resolved with URL encoding, then bundleid,
     * appname and applocale query parameters are appended before it is opened in a browser.
     */
    private void logoutOutOfApp(JSONObject authConfig, Context context) {
        Intent intent;
        String logoutUrl = authConfig.optString(LOGOUT_URL_KEY);
        logoutUrl = StringUtils.INSTANCE.resolvedStringPlaceholders(logoutUrl, StringUtils.EscapingMethod.URLEncode, true);
        logoutUrl = Uri.parse(logoutUrl).buildUpon()
                .appendQueryParameter("bundleid", context.getPackageName())
                .appendQueryParameter("appname", context.getString(R.string.app_name_override))
                .appendQueryParameter("applocale", LocalizationManager.INSTANCE.getCurrentLanguageCode())
                .build().toString();

        intent = IntentUtils.newShowInBrowserIntent(logoutUrl);

        // With no browser intent available, the logout finishes locally with the login screen;
        // startLogout then also calls continueLogout with false, so continueLogout runs twice on
        // this path.
        if (intent == null) {
            continueLogout(context, true);
        } else {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

    }

    /**
     * With pending sessions, an upload is started and finishLogout runs after a fixed 5 s, whether
     * or not the upload has finished. The instance reset, tracking and placeholder reset below run
     * immediately, before that delayed step.
     */
    private void continueLogout(Context context, boolean displayLoginScreenOnFinish) {
        if (SessionDataManager.INSTANCE.hasPendingSessions()) {
            SessionDataManager.INSTANCE.uploadData();
            DialogUtils.sharedInstance().showProcessing(context, LocalizationManager.localizedString("globals.loading"));
            HANDLER.postDelayed(() -> {
                DialogUtils.sharedInstance().hideProcessing();
                finishLogout(displayLoginScreenOnFinish);
            }, LOGOUT_DELAY);
        } else {
            finishLogout(displayLoginScreenOnFinish);
        }

        if (InstancesManager.sharedInstance().hasMultipleInstances()) {
            InstancesManager.sharedInstance().resetCurrentInstance();
        }
        EventsTrackingManager.trackEvent("Logout", "Action");
        StringUtils.resetPublicPlaceholders();
    }

    /**
     * Clears the learner, the three onboarding flags and the message queue, and reloads
     * localization; UILogoutUserEvent is posted only when the login screen should be shown.
     */
    private void finishLogout(boolean displayLoginScreenOnFinish) {
        Learner.logout();
        PreferencesUtils.clean("has_shown_avatar", "has_shown_intro", "has_first_logged");
        MessageQueue.flush();
        LocalizationManager.INSTANCE.configureManager();

        if (displayLoginScreenOnFinish) {
            EventBus.getDefault().post(new UILogoutUserEvent());
        }
    }

    public static void showLogoutDialog(final Context context) {
        // Confirmation dialog: only "yes" starts the logout, and "no" just closes it.
        DialogUtils.Builder().iconLottie(R.raw.animation_logout)
                .title("SettingsViewController.confirmLogout.title").message("SettingsViewController.confirmLogout.message")
                .positive("globals.yes").positiveAction(v -> sharedInstance().logout(context))
                .negative("globals.no")
                .buildAndShow();
    }

    /*
     * LEARNER PROGRESSION
     */


    public SimpleDisposableObserver<JSONObject> loadLearnerProgressData(final Training training) {
        // Runs configuration, profile and progress refreshes one after another, each starting only
        // after the previous one emits.
        return Trainings.refreshConfiguration(training)
                .flatMap(jsonObject -> UserProfile.refresh(null))
                .flatMap(jsonObject -> Trainings.refreshProgress(training))
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {

                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        Realm realm = RealmManager.getDefaultRealm();
                        // Manual transaction: the training's update statuses are reset and the
                        // learner is marked login-complete, which is what userLogged checks.
                        realm.beginTransaction();
                        resetUpdateStatus(realm, training);
                        Learner learner = Learner.currentLearner();
                        learner.setLoginComplete(true);

                        realm.commitTransaction();

                        EventBus.getDefault().post(new UserProgressionSyncedEvent());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new UserProgressionSyncFailedEvent());
                    }
                });
    }

    /**
     * Must run inside a Realm transaction. Coachings and sequences are reset only for the given
     * training, but toolbox categories are reset regardless of training.
     */
    private void resetUpdateStatus(Realm realm, Training training) {
        List<Coaching> coachings = Coaching.coachingsWithUpdateStatusNotDefaultForTraining(realm, training);
        for (Coaching coaching : coachings)
            coaching.setStatus(UpdateStatus.DEFAULT.getIntValue());

        List<Sequence> sequences = Sequence.sequencesWithUpdateStatusNotDefaultForTraining(realm, training);
        for (Sequence sequence : sequences)
            sequence.setStatus(UpdateStatus.DEFAULT.getIntValue());

        List<ToolboxCategory> toolboxCategories = ToolboxCategory.toolboxCategoriesWithUpdateStatusNotDefault(realm);
        for (ToolboxCategory toolboxCategory : toolboxCategories) {
            toolboxCategory.setStatus(UpdateStatus.DEFAULT.getIntValue());
        }
    }

    public void loadTrainingProgress(final Activity activity, final Training training, final Bundle options) {
        // A "yes" on either dialog emits on this subject, which resubscribes from
        // UserProfile.refresh; a "no" completes it, so the chain ends without navigating and
        // doFinally hides the loading.
        final PublishSubject<Boolean> loadTrainingRetry = PublishSubject.create();
        // One-element array so the lambdas can record the error already shown by the first dialog.
        final Throwable[] handledError = {null};
        // On success, progress is fetched twice: once after the profile refresh and again in the
        // flatMap below.
        UserProfile.refresh(training)
                .doOnSubscribe(disposable -> EventBus.getDefault().post(new ShowLoadingEvent(LocalizationManager.localizedString("LoginViewController.progressTrainingsSyncing.message"))))
                .flatMap(jsonObject -> Trainings.refreshProgress(training))
                .doOnError(e -> {
                    handledError[0] = e;
                    EventBus.getDefault().post(new HideLoadingEvent());
                    EventsTrackingManager.trackError("LoginFailed", new Exception("Can not load training progress", e));
                    DialogUtils.Builder().iconVector(R.drawable.ic_alert_info)
                            .message("MultiTrainingsRootViewController.error.message")
                            .positive("globals.yes")

                            .positiveAction(v -> loadTrainingRetry.onNext(true))
                            .negative("globals.no")
                            .negativeAction(v -> loadTrainingRetry.onComplete())
                            .buildAndShow();
                })
                .flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(JSONObject jsonData) throws Exception {
                        return Trainings.refreshProgress(training);
                    }
                })
                .doOnError(e -> {
                    // Errors from the earlier steps pass through both doOnError operators; this
                    // identity check keeps the second one from showing a second dialog for the
                    // same error.
                    if (e == handledError[0]) {
                        return;
                    }
                    EventBus.getDefault().post(new HideLoadingEvent());
                    DialogUtils.Builder().iconVector(R.drawable.ic_alert_info)
                            .message("MultiTrainingsRootViewController.error.message")
                            .positive("globals.yes")
                            .positiveAction(v -> loadTrainingRetry.onNext(true))
                            .negative("globals.no")
                            .negativeAction(v -> loadTrainingRetry.onComplete())
                            .buildAndShow();
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                        return loadTrainingRetry;
                                    }
                                });
                    }
                })
                .doFinally(() -> EventBus.getDefault().post(new HideLoadingEvent()))
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        // Navigation happens only once the progress has been loaded.
                        NavigationUtils.INSTANCE.showTraining(activity, training, options);
                    }
                });
    }

    /*
     * LOGIN
     */

    public void synchronizeEverything() {
        // Trainings are refreshed first; then featured communications, plugins and the profile are
        // fetched together, and zip emits a placeholder only once all three have emitted.
        Trainings.refreshAllTrainings()
                .flatMap(jsonObject -> Observable.zip(Home.INSTANCE.refreshFeaturedCommunications(),
                        Home.INSTANCE.refreshPlugins(),
                        UserProfile.refresh(null),
                        (response1, response2, response3) -> new Object()))
                .doOnNext(RealmRxHelper.doInTransaction(realm -> {
                    Learner learner = Learner.currentLearner();
                    learner.setLoginComplete(true);
                }))
                .subscribeWith(new SimpleDisposableObserver<Object>() {

                    @Override
                    protected void onStart() {
                        // Loading is posted as soon as the observer subscribes; only the error
                        // path below posts HideLoadingEvent.
                        EventBus.getDefault().post(new ShowLoadingEvent(LocalizationManager.localizedString("LoginViewController.progressTrainingsSyncing.message")));
                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                        LocalizationManager.INSTANCE.reloadCurrentLanguageCode();
                        EventBus.getDefault().post(new UserLoginCompletedEvent());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(TAG, e.getMessage());
                        EventBus.getDefault().post(new HideLoadingEvent());
                        AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
                    }
                });
    }

    public boolean hasPendingLogin() {
        return loginState != null;
    }

    public void resetPendingLogin() {
        this.loginState = null;
    }

    public LoginStateData getPendingLoginState() {
        return this.loginState;
    }

    public void continueLogin() {
        // Call only when hasPendingLogin() is true, since loginState is dereferenced here; the
        // pending state is cleared after the learner is stored.
        this.updateInAppUser(this.loginState.jsonData, this.loginState.afterProfileCreation);
        this.resetPendingLogin();
    }

    /*
    * LOGIN REQUIRED DIALOG
    */

    public static void showLoginRequiredPopup(View.OnClickListener onPositiveAction) {
        // The caller supplies the action for the login button; "later" just closes the dialog.
        DialogUtils.Builder().iconLottie(R.raw.animation_padlock)
                .title("RootViewController.loginRequired.title").message("RootViewController.loginRequired.message")
                .positive("globals.login").positiveAction(onPositiveAction)
                .negative("globals.later")
                .buildAndShow();
    }
}
