package com.cylelix.lom.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.lom.AbstractActivity;
import com.cylelix.lom.MainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.events.loading.HideLoadingEvent;
import com.cylelix.lom.events.loading.ShowLoadingEvent;
import com.cylelix.lom.events.login.UserLoginCompletedEvent;
import com.cylelix.lom.events.login.UserLoginFailedEvent;
import com.cylelix.lom.events.login.UserLoginSuccessEvent;
import com.cylelix.lom.events.login.UserLoginSuccessNeedProfileEditionEvent;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login screen: login and password go to LoginManager; a refused login shows its message here,
 * a granted one synchronises the learner's data and opens the main activity with the options this
 * screen was given.
 */
public class LoginActivity extends AbstractActivity {

    private EditText loginField;
    private EditText passwordField;
    private TextView messageView;
    private boolean openProfileEdition;
    private boolean completed;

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
    }

    private void login() {
        String login = loginField.getText().toString().trim();
        String password = passwordField.getText().toString();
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
        messageView.setText(TextUtils.isEmpty(message) ? LocalizationManager.localizedString("globals.standard.network.error.message") : message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginSuccessEvent event) {
        LoginManager.sharedInstance().synchronizeEverything();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginSuccessNeedProfileEditionEvent event) {
        openProfileEdition = true;
        LoginManager.sharedInstance().synchronizeEverything();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoadingEvent event) {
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
        startActivity(MainActivity.newIntent(this, options, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        if (openProfileEdition) {
            NavigationUtils.INSTANCE.showUrlInAppBrowser(this, AppConfig.sharedInstance().editionUrlRaw(), null, true, true);
        }
        finish();
    }

    @Override
    protected String analyticsScreenViewName() {
        return "Login";
    }
}
