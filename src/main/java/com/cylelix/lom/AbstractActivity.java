/*
 * Base activity that listens on the default EventBus between onStart and onStop and turns posted
 * events into terms-of-service screens, dialogs, alerts, an update prompt or deeplink routing. On
 * start it also checks the launch intent's options bundle for a notification URL. It turns a
 * "callback" or "deeplink" link into a DeeplinkEvent, posts it and clears the bundle. The
 * isDisplayed flag is true only between onResume and onPause, and it keeps the update prompt off
 * screen while the activity is not in the foreground.
 */
package com.cylelix.lom;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.events.AlertEvent;
import com.cylelix.lom.events.DeeplinkEvent;
import com.cylelix.lom.events.OutdatedAPIEvent;
import com.cylelix.lom.events.ShowDialogEvent;
import com.cylelix.lom.events.tos.ShowTosEvent;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.deeplink.DeeplinkManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.openUrl.OpenUrlManager;
import com.cylelix.lom.utils.tos.ToSManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class AbstractActivity extends AbstractActivityWithOptions {

    protected static final String TAG = "AbstractActivity";

    private boolean isDisplayed;

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before the notification check matters: the DeeplinkEvent posted there
        // reaches this activity's own subscriber only if it is already registered.
        EventBus.getDefault().register(this);
        UIUtils.colorNavigationBar(this, Color.BLACK);
        checkIfAnyNotificationReceivedWhileAppWasBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isDisplayed = true;
        EventsTrackingManager.trackView(analyticsScreenViewName());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onPause() {
        isDisplayed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the registration in onStart, so events posted while the activity is
        // stopped are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The default passes null to the tracker; subclasses override it to name their screen.
     */
    protected String analyticsScreenViewName() {
        return null;
    }

    public void showProgressDialog() {
        DialogUtils.sharedInstance().showProcessing(this, LocalizationManager.localizedString("globals.loading"));
    }

    public void hideProgressDialog() {
        DialogUtils.sharedInstance().hideProcessing();
    }

    protected void showDialog(DialogFragment dialogFragment) {
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowTosEvent event) {
        ToSManager.showNativeTos(this, event.getRequestUserAcceptation());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowDialogEvent event) {
        showDialog(event.getDialogFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlertEvent event) {
        AlertsUtils.activityShowAlert(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OutdatedAPIEvent event) {
        // Tracking comes before the isDisplayed check, so the error is recorded even when this
        // activity is started but not in the foreground and shows nothing.
        EventsTrackingManager.trackError("OutDatedApi", null);
        if (!isDisplayed) return;
        String downloadURL = null;
        String message = LocalizationManager.localizedString("RootViewController.outDatedApplication.needUpdate.message");
        if (event.getResponseContent() != null) {
            JSONObject download = event.getResponseContent().optJSONObject("download");
            if (download != null) {
                // optString gives "" for a missing key, so "common" is the fallback when "android"
                // is absent or empty; e.g. {"download":{"common":"u"}} yields downloadURL "u" and
                // the ask-to-update message.
                downloadURL = download.optString("android");
                if (TextUtils.isEmpty(downloadURL)) {
                    downloadURL = download.optString("common");
                }
                if (!TextUtils.isEmpty(downloadURL)) {
                    message = LocalizationManager.localizedString("RootViewController.outDatedApplication.askUserToUpdate.message");
                }
            }
        }
        // With no URL only an info alert with the need-update text appears; with one, a Yes/No
        // dialog opens the URL in the in-app browser on Yes.
        if (TextUtils.isEmpty(downloadURL)) {
            AlertsUtils.alertInfo(message);
        } else {
            // downloadURL is reassigned above, so the lambda needs this effectively final copy.
            String finalDownloadURL = downloadURL;
            DialogUtils.Builder()
                    .iconLottie(R.raw.animation_update_app)
                    .title("outDateApplication.title")
                    .messageText(message)
                    .positive("globals.yes")
                    .positiveAction(v -> NavigationUtils.INSTANCE.showUrlInAppBrowser(this, finalDownloadURL, null, true, true))
                    .negative("globals.no")
                    .buildAndShow();
        }
    }

    private void checkIfAnyNotificationReceivedWhileAppWasBackground() {
        if (getIntent().hasExtra(ARG_OPTIONS)) {
            // The options field is replaced with the intent's current bundle here, not the one
            // read in onCreate.
            options = getIntent().getBundleExtra(ARG_OPTIONS);
            if (options == null) {
                return;
            }
            String url = options.getString("url");
            if (url == null) {
                return;
            }
            LogUtils.i("received URL for deeplink: " + url);
            if (url.contains("://callback?") || url.contains("://deeplink?")) {

                String[] splitBySlashes = url.split("://(callback|deeplink)");
                if (splitBySlashes.length > 1) {

                    String deeplink = splitBySlashes[1];
                    if (deeplink.startsWith("?")) {
                        deeplink = deeplink.substring(1);
                    }

                    DeeplinkEvent deeplinkEvent = new DeeplinkEvent(deeplink);
                    EventBus.getDefault().post(deeplinkEvent);

                    //clear data
                    options = null;
                    // Removing the extra as well as nulling the field stops the same deeplink from
                    // being posted again on the next onStart.
                    getIntent().removeExtra(ARG_OPTIONS);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeeplinkEvent event) {
        // The event carries the link's query part, which deeplinkURI makes a full link again. Links the
        // deeplink manager does not handle fall back to a browser tab.
        if (DeeplinkManager.INSTANCE.process(this, DeeplinkManager.INSTANCE.deeplinkURI(event.getDeeplink()))) {
            return;
        }
        OpenUrlManager.sharedInstance().showInChromeCustomTabsIfAvailable(this, event.getDeeplink(), "", true, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
