/*
 * Every request goes through send, which builds its own OkHttp client with the auth token header
 * and posts success or error to the main thread. checkTos only reports whether acceptance is
 * required. showNativeTos fetches the terms and shows them in a dialog. When acceptance is
 * requested, the outcome is tied to the pending login held by LoginManager: accept posts the
 * version and then resumes that login, while refuse clears it and posts a login failure.
 */
package com.cylelix.lom.utils.tos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.events.login.UserLoginFailedEvent;
import com.cylelix.lom.serverConnection.ServerURLBuilder;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.authentication.AuthTokenManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.preferences.PreferencesUtils;
import com.cylelix.lom.wsTom.OkHttpProvider;
import com.cylelix.lom.wsTom.interceptors.HeaderInterceptor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The terms of service of a learner, from the server: GET device/tos/{learner id}?lang= answers
 * {"required": whether the learner has still to accept them, "version", "content"}, and
 * POST device/tos/{learner id} {"version"} records their acceptance. Callbacks run on the main thread.
 */
public class ToSManager {

    /**
     * Called with "required" and "version" from the server's answer; missing fields arrive as
     * false and 0.
     */
    public interface TosSuccess {
        void execute(boolean isTosRequired, int tosCVersion);
    }

    /**
     * response is null for a network failure. error holds the response body for a non-success
     * status, or else the exception message.
     */
    public interface TosError {
        void execute(Response response, String error, Exception exception);
    }

    private interface TosContent {
        void execute(JSONObject tos);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * OkHttp runs enqueue callbacks on its own threads, so results are posted through this handler
     * and callers can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void checkTos(String learnerID, String authToken, String lang, final TosSuccess success, final TosError error) {
        fetchTos(learnerID, authToken, lang, tos -> success.execute(tos.optBoolean("required"), tos.optInt("version")), error);
    }

    /**
     * Shows the terms; when requestUserAcceptation, for the login waiting on them: accepting sends the
     * acceptance then goes on with that login, refusing ends it.
     */
    public static void showNativeTos(final Context context, final boolean requestUserAcceptation) {
        final LoginManager.LoginStateData pending = LoginManager.sharedInstance().getPendingLoginState();
        // During login the learner is not yet current, so the pending login's id and token are
        // used. Otherwise the current learner and its stored token are used.
        final String learnerID = requestUserAcceptation && pending != null ? pending.learnerID : currentLearnerID();
        final String authToken = requestUserAcceptation && pending != null ? pending.authToken : AuthTokenManager.retrieveAuthenticationToken(learnerID);
        // Serves both the fetch and the acceptance request. When acceptance was asked, a failure
        // ends the pending login the same way a refusal does.
        TosError networkError = (response, message, exception) -> {
            AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
            if (requestUserAcceptation) refuse();
        };
        fetchTos(learnerID, authToken, LocalizationManager.INSTANCE.getCurrentLanguageCode(), tos -> {
            DialogUtils.DialogBuilder builder = DialogUtils.Builder()
                    .title("ToSManager.title")
                    .messageText(tos.optString("content"))
                    .cancelable(false);
            // The dialog is not cancelable, so it closes only through its buttons.
            if (requestUserAcceptation) {
                // The version that is shown is the one sent back on acceptance, so the stored
                // version matches the text that was accepted.
                final int version = tos.optInt("version");
                builder.positive("ToSManager.accept.button")
                        .positiveAction(v -> accept(learnerID, authToken, version, networkError))
                        .negative("ToSManager.refuse.button")
                        .negativeAction(v -> refuse());
            } else {
                builder.positive("globals.ok");
            }
            builder.buildAndShow();
        }, networkError);
    }

    private static String currentLearnerID() {
        Learner learner = Learner.currentLearner();
        return learner == null ? null : learner.getUid();
    }

    private static void accept(String learnerID, String authToken, final int version, TosError error) {
        JSONObject body = new JSONObject();
        try {
            body.put("version", version);
        } catch (Exception ignored) {
        }
        // The body is {"version": n}, and no lang parameter is added to this URL.
        Request request = new Request.Builder().url(tosURL(learnerID, null)).post(RequestBody.create(JSON, body.toString())).build();
        send(request, authToken, tos -> {
            // The answer's content is not used; a success alone records the accepted version.
            PreferencesUtils.set(PreferencesUtils.Keys.CURRENT_TOS_VERSION, version);
            // Resumes the login only if one is still waiting.
            if (LoginManager.sharedInstance().hasPendingLogin()) {
                LoginManager.sharedInstance().continueLogin();
            }
        }, error);
    }

    private static void refuse() {
        LoginManager.sharedInstance().resetPendingLogin();
        // Ends the login with a failure event that carries the translated refusal message.
        EventBus.getDefault().post(new UserLoginFailedEvent(LocalizationManager.localizedString("ToSManager.refused.message")));
    }

    private static void fetchTos(String learnerID, String authToken, String lang, TosContent success, TosError error) {
        send(new Request.Builder().url(tosURL(learnerID, lang)).get().build(), authToken, success, error);
    }

    private static HttpUrl tosURL(String learnerID, String lang) {
        HttpUrl.Builder url = ServerURLBuilder.wsBaseURL("api/v3").newBuilder()
                .addPathSegments("device/tos").addPathSegment(learnerID == null ? "" : learnerID);
        if (!TextUtils.isEmpty(lang)) {
            url.addQueryParameter("lang", lang);
        }
        return url.build();
    }

    private static void send(Request request, final String authToken, final TosContent success, final TosError error) {
        // Interceptors run in the order they are added. The token interceptor comes after
        // HeaderInterceptor, so it replaces any auth token header already set. A null token is
        // sent as an empty header.
        OkHttpClient client = OkHttpProvider.INSTANCE.safeOkHttpClientBuilder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header(HeaderInterceptor.AUTH_TOKEN_HEADER, authToken == null ? "" : authToken).build()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> error.execute(null, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Read on OkHttp's thread before posting; a missing body counts as empty text.
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        MAIN.post(() -> error.execute(response, body, null));
                        return;
                    }
                    // The terms sit under "response". When that field is absent, success gets an
                    // empty object, so callers see the default values. A body that is not JSON
                    // throws here and goes to error.
                    JSONObject tos = new JSONObject(body).optJSONObject("response");
                    MAIN.post(() -> success.execute(tos == null ? new JSONObject() : tos));
                } catch (Exception e) {
                    MAIN.post(() -> error.execute(response, e.getMessage(), e));
                }
            }
        });
    }
}
