/*
 * onStart guards with a flag so routing runs once per activity instance. route builds the launch
 * options and picks one of three exits, each of which finishes the splash so back never returns to
 * it. While the guest login runs, loading events update the splash message.
 */
package com.cylelix.lom.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cylelix.lom.AbstractActivity;
import com.cylelix.lom.MainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.events.loading.ShowLoadingAsGuestEvent;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.instances.InstancesManager;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The launcher: once an instance is chosen (when there are several), a logged learner goes
 * straight to the main activity, a guest (or an app without login) is logged in as guest first,
 * anyone else goes to the login screen. A link the app was opened with is handed on as options.
 */
public class SplashActivity extends AbstractActivity {

    /**
     * onStart runs again each time the activity comes back to the foreground; this flag limits
     * routing to the first one.
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.splash_title)).setText(R.string.app_name_override);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (started) return;
        started = true;
        InstancesManager instancesManager = InstancesManager.sharedInstance();
        if (instancesManager.hasMultipleInstances() && instancesManager.currentInstanceCode() == null) {
            // route is passed as the callback, so nothing leaves the splash until an instance is
            // picked.
            instancesManager.showInstanceSelector(this, this::route);
        } else {
            route();
        }
    }

    private void route() {
        // Starts from the inherited options. A data URI replaces them with a new bundle holding
        // only its string under "url", so any other options are then dropped.
        Bundle launchOptions = options;
        if (getIntent().getData() != null) {
            launchOptions = new Bundle();
            launchOptions.putString("url", getIntent().getData().toString());
        }
        LoginManager loginManager = LoginManager.sharedInstance();
        if (loginManager.userLogged()) {
            openMain(launchOptions, true);
        } else if (!loginManager.loginRequired() || AppConfig.sharedInstance().guestEnabled()) {
            final Bundle mainOptions = launchOptions;
            // take(1) lets only the first response open the main activity, and the subscription is
            // handed to manageObservable.
            manageObservable(loginManager.logUserAsGuest().take(1).subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    // Guests open main with showAccountReminder false, while logged learners,
                    // handled above, open it with true.
                    openMain(mainOptions, false);
                }
            }));
        } else {
            NavigationUtils.INSTANCE.showLogin(this, launchOptions);
            finish();
        }
    }

    private void openMain(Bundle mainOptions, boolean showAccountReminder) {
        // NEW_TASK with CLEAR_TASK empties the task, so the main activity becomes its root and
        // back leaves the app instead of reaching the splash.
        startActivity(MainActivity.newIntent(this, mainOptions, showAccountReminder).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoadingAsGuestEvent event) {
        ((TextView) findViewById(R.id.splash_message)).setText(event.getMessage());
    }

    @Override
    protected String analyticsScreenViewName() {
        return "Splash";
    }
}
