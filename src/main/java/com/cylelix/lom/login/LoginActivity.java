/*
 * Builds the login screen from AppConfig and LoginMethodObject, starts each attempt through
 * LoginManager, then reacts only to events delivered on the main thread. A login and password or a
 * SCORM code clears the message line, shows progress and starts an attempt. A failure event shows
 * its text, a success event starts synchronisation, and the completed event opens MainActivity and
 * finishes this screen. When the profile must be edited, the edition page opens for a result, and
 * its return resumes the login with the stored token.
 */
package com.cylelix.lom.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.lom.AbstractActivity;
import com.cylelix.lom.MainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.data.login.LoginMethodObject;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.types.LoginMethod;
import com.cylelix.lom.events.loading.HideLoadingEvent;
import com.cylelix.lom.events.loading.ShowLoadingEvent;
import com.cylelix.lom.events.login.UserLoginCompletedEvent;
import com.cylelix.lom.events.login.UserLoginFailedEvent;
import com.cylelix.lom.events.login.UserLoginSuccessEvent;
import com.cylelix.lom.events.login.UserLoginSuccessNeedProfileEditionEvent;
import com.cylelix.lom.players.browser.InAppBrowserActivity;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.authentication.AuthTokenManager;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login screen: each method the configuration lists (login and password, remote, WeChat) and
 * the SCORM code go to LoginManager, with the registration, lost password and SCORM help links the
 * configuration gives. A refused login shows its message here; a granted one synchronises the
 * learner's data and opens the main activity with the options this screen was given, after the
 * profile edition page when the server asks for it.
 */
public class LoginActivity extends AbstractActivity {

    private EditText loginField;
    private EditText passwordField;
    private TextView messageView;
    /**
     * Set by the first UserLoginCompletedEvent; any later one returns at once, so MainActivity is
     * started and this screen finished only once.
     */
    private boolean completed;

    /**
     * Request code that marks the profile edition page in onActivityResult; results for other
     * codes do nothing here.
     */
    private static final int PROFILE_EDITION_REQUEST = 1;

    public static Intent newIntent(Context context, Bundle options) {
        return new Intent(context, LoginActivity.class).putExtra(ARG_OPTIONS, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginField = findViewById(R.id.login_identifier);
        passwordField = findViewById(R.id.login_password);
        messageView = findViewById(R.id.login_message);
        ((TextView) findViewById(R.id.login_title)).setText(R.string.app_name_override);
        loginField.setHint(LocalizationManager.localizedString("LoginViewController.login.placeholder"));
        passwordField.setHint(LocalizationManager.localizedString("LoginViewController.password.placeholder"));
        Button loginButton = findViewById(R.id.login_button);
        loginButton.setText(LocalizationManager.localizedString("globals.login"));
        loginButton.setOnClickListener(v -> login());

        AppConfig config = AppConfig.sharedInstance();
        // LOGIN and REMOTE both take a login and password, so either one shows the two fields and
        // the button; with only other methods configured, all three are GONE.
        boolean passwordLogin = LoginMethodObject.Companion.containSpecificLoginMethodIntoList(LoginMethod.LOGIN)
                || LoginMethodObject.Companion.containSpecificLoginMethodIntoList(LoginMethod.REMOTE);
        for (View view : new View[]{loginField, passwordField, loginButton}) {
            view.setVisibility(passwordLogin ? View.VISIBLE : View.GONE);
        }
        // The lost password link needs both resetCredentialsEnabled and a URL: with resetting off,
        // the URL becomes null, which showLink treats as empty and hides.
        showLink(R.id.login_lost_password, "LoginViewController.lostPassword.caption", config.resetCredentialsEnabled() ? config.lostPasswordUrl() : null);
        showLink(R.id.login_registration, "LoginViewController.registration.caption", config.registrationUrl());
        showLink(R.id.login_scorm_help, "LoginViewController.scormHelp.caption", config.loginScormHelpUrl());

        Button scormButton = findViewById(R.id.login_scorm_button);
        scormButton.setText(LocalizationManager.localizedString("LoginViewController.scorm.caption"));
        scormButton.setOnClickListener(v -> askScormCode());

        Button weChatButton = findViewById(R.id.login_wechat_button);
        weChatButton.setText(LocalizationManager.localizedString("LoginViewController.weChat.caption"));
        weChatButton.setVisibility(config.isWeChatEnabled() ? View.VISIBLE : View.GONE);
        weChatButton.setOnClickListener(v -> LoginManager.sharedInstance().connectToWeChat(this));
    }

    /** A link opening the URL in the in-app browser, hidden when the configuration gives none. */
    private void showLink(int id, String captionKey, String url) {
        TextView link = findViewById(id);
        link.setText(LocalizationManager.localizedString(captionKey));
        // TextUtils.isEmpty hides the link for both a null and an empty URL.
        link.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        link.setOnClickListener(v -> NavigationUtils.INSTANCE.showUrlInAppBrowser(this, url, null, true, true));
    }

    private void askScormCode() {
        DialogUtils.Builder()
                .editText()
                .title("LoginViewController.scorm.title")
                .message("LoginViewController.scorm.message")
                .positive("globals.login")
                .positiveEditAction(code -> {
                    // An empty entry starts no attempt and leaves the message line as it was.
                    if (TextUtils.isEmpty(code)) return;
                    messageView.setText(null);
                    showProgressDialog();
                    manageObservable(LoginManager.sharedInstance().logUserWithAuthenticationCodeFromScorm(code.trim()));
                })
                .negative("globals.cancel")
                .buildAndShow();
    }

    private void login() {
        // The login is trimmed but the password is not, so spaces in a password are sent as typed;
        // " jo " becomes "jo".
        String login = loginField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // A login of only spaces trims to "" and gets the missing credentials message without
        // LoginManager being called.
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            messageView.setText(LocalizationManager.localizedString("LoginViewController.missingCredentials.message"));
            return;
        }
        messageView.setText(null);
        showProgressDialog();
        manageObservable(LoginManager.sharedInstance().logUserWithLoginPassword(login, password));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginFailedEvent event) {
        hideProgressDialog();
        String message = event.getMessage();
        // A null or empty failure message falls back to the generic network error text, so the
        // line is never left blank after a refusal.
        messageView.setText(TextUtils.isEmpty(message) ? LocalizationManager.localizedString("globals.standard.network.error.message") : message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginSuccessEvent event) {
        // Progress stays up here while synchronisation follows; a HideLoadingEvent, a failure or
        // the completed event hides it later.
        LoginManager.sharedInstance().synchronizeEverything();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginSuccessNeedProfileEditionEvent event) {
        hideProgressDialog();
        // editionUrl answers through a callback; a null URL opens nothing, and with progress
        // already hidden the screen stays ready for another attempt.
        AppConfig.sharedInstance().editionUrl(this, (url, success) -> {
            if (url != null) {
                // Opened for a result, so closing the page in any way returns to onActivityResult.
                startActivityForResult(InAppBrowserActivity.getIntent(this, url, null, true, true, false), PROFILE_EDITION_REQUEST);
            }
        });
    }

    /** The profile edition page closed: the login completes as one after profile creation. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not checked: a cancelled page resumes the login just as a
        // completed one does.
        if (requestCode == PROFILE_EDITION_REQUEST) {
            showProgressDialog();
            // The token stored for the current learner is reused, so no credentials are typed
            // again.
            String token = AuthTokenManager.retrieveAuthenticationToken(Learner.currentLearner());
            manageObservable(LoginManager.sharedInstance().logUserWithAuthenticationToken(token, true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoadingEvent event) {
        // Any ShowLoadingEvent received while this screen listens shows DialogUtils' processing
        // dialog with the event's own message.
        DialogUtils.sharedInstance().showProcessing(this, event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideLoadingEvent event) {
        hideProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginCompletedEvent event) {
        if (completed) return;
        completed = true;
        hideProgressDialog();
        // NEW_TASK with CLEAR_TASK empties the task before MainActivity starts, so back from it
        // cannot return to this screen.
        startActivity(MainActivity.newIntent(this, options, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected String analyticsScreenViewName() {
        return "Login";
    }
}
