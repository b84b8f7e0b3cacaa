/*
 * Routes URLs and app-launch requests from navigation events, link maps and bundles to a target:
 * deeplink handling, the dialer, a mail client, another app, Custom Tabs, the in-app browser, or a
 * prompt to download a missing app. Each string entry point first resolves placeholders
 * asynchronously with URL encoding and does the routing in the callback, dropping the request when
 * the resolved value is null. Requests tied to a SequenceOpenURL go through the ten-argument
 * openFromLinkData, which marks the sequence completed and records a full-progress activity once a
 * target is launched. The single instance is created lazily by sharedInstance and has no instance
 * fields.
 */
package com.cylelix.lom.utils.openUrl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.cylelix.framework.platform.IntentUtils;
import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.model.impl.SequenceOpenURL;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.events.NavigationEvent;
import com.cylelix.lom.players.browser.InAppBrowserActivity;
import com.cylelix.lom.utils.IntentChecker;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.deeplink.DeeplinkManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Singleton: the private constructor leaves sharedInstance as the only way to get an instance.
 */
public class OpenUrlManager {

    /**
     * Custom Tabs service action, queried together with CHROME_PACKAGE by
     * isChromeCustomTabsSupported, so Custom Tabs are used only when that package exposes the
     * service.
     */
    private static final String SERVICE_ACTION = "android.support.customtabs.action.CustomTabsService";
    private static final String CHROME_PACKAGE = "com.android.chrome";

    /**
     * Value of requestedApplicationName that sends a link to Custom Tabs or the in-app browser in
     * openFromLinkData.
     */
    private static final String IN_APP_BROWSER_APPLICATION_NAME = "inAppWebBrowser";

    /**
     * Value of requestedApplicationName that sends a link to DeeplinkManager in openFromLinkData.
     */
    private static final String DEEP_LINKING_APPLICATION_NAME = "deepLinking";

    private static final String TAG = "OpenUrlManager";

    private static final String TITLE_KEY = "title";

    /**
     * Keys read from the info map by openFromLink; URL_KEY is also the key of the analytics
     * payload.
     */
    private static final String URL_KEY = "url";
    private static final String IN_APP_BROWSER_KEY = "inAppBrowser";

    private static final String SHOW_NAVIGATION_BAR = "showNavigationBar";
    private static final String SHOW_TOOLBAR = "showToolbar";

    /**
     * Keys read from the info map by openFromOpenURL.
     */
    private static final String OPEN_URL_APPLICATION_NAME = "androidRequestedApplicationName";
    private static final String OPEN_URL_APPLICATION_SCHEME_KEY = "androidApplicationScheme";
    private static final String OPEN_URL_IOS_APPLICATION_SCHEME_KEY = "iosApplicationScheme";
    private static final String OPEN_URL_APPLICATION_PACKAGE_KEY = "androidApplicationPackageName";
    private static final String OPEN_URL_DOWNLOAD_URL_KEY = "androidDownloadURL";
    private static final String OPEN_URL_MISSING_MESSAGE = "missingApplicationMessage";
    private static final String OPEN_URL_PARAMETERS = "androidParameters";

    private static OpenUrlManager sharedInstance;

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static OpenUrlManager sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new OpenUrlManager();
        }
        return sharedInstance;
    }

    private OpenUrlManager() {

    }

    //NavigationEvent can contain a url or a SequenceOpenURL
    public void handleOpenURL(final Context activityContext, NavigationEvent event) {
        // Precondition: a sequence carried by the event must be a SequenceOpenURL, or the cast
        // throws ClassCastException.
        if (event.getSequence() != null) {
            openFromLinkData(activityContext, (SequenceOpenURL) event.getSequence());
        } else {
            openUrl(activityContext, event.getOpenUrl());
        }
    }

    //openUrl from string, not associated with a link
    private void openUrl(final Context activityContext, String url) {

        // No sequence or training is passed here, unlike openFromLinkData, and the second callback
        // argument is ignored.
        StringUtils.resolvePlaceholdersAsync(activityContext, url, null, null, StringUtils.EscapingMethod.URLEncode, false, (result, flag) -> {

            if (result == null) {
                return;
            }
            //We first try to process url as a deeplink
            if (DeeplinkManager.INSTANCE.process(activityContext, result) == true) {
                return;
            }

            // Deeplinks take priority; only when DeeplinkManager declines is the URL launched as
            // an intent, and the in-app browser is the fallback when no activity resolves it.
            Intent intent = IntentUtils.getLaunchIntentFromUrlScheme(result);
            //otherwise open the url scheme if an app handles it, or fall back to the in-app browser
            if (IntentUtils.isIntentAvailable(activityContext, intent)) {
                activityContext.startActivity(intent);
            } else {
                NavigationUtils.INSTANCE.showUrlInAppBrowser(activityContext, result, null, true, true, false);
            }
        });
    }

    //openUrl, associated with a link
    private void openFromLinkData(final Context activityContext, final SequenceOpenURL openUrlSequence) {
        // Unpacks the sequence's Android fields; the navigation bar and toolbar are always shown
        // for sequence links.
        String requestedApplicationName = openUrlSequence.getAndroidRequestedApplicationName();
        String urlScheme = openUrlSequence.getAndroidApplicationScheme();

        String packageName = openUrlSequence.getAndroidApplicationPackageName();

        String downloadUrl = openUrlSequence.getAndroidDownloadURL();
        String missingMessage = openUrlSequence.getMissingApplicationMessage();

        ArchivableObject parameters = openUrlSequence.getAndroidParameters();

        openFromLinkData(activityContext, openUrlSequence, requestedApplicationName, urlScheme, packageName, downloadUrl, missingMessage, parameters, true, true);
    }

    /**
     * Defaults: when the keys are absent, showNavigationBar and showToolbar are true, while
     * inAppBrowser takes the one-argument booleanFromObject default.
     */
    public void openFromLink(final Context activityContext, final Map<String, Object> info, int tabSectionType) {
        String url = ValuesUtils.stringFromObject(info.get(URL_KEY));
        String title = ValuesUtils.stringFromObject(info.get(TITLE_KEY));
        boolean inAppBrowser = ValuesUtils.booleanFromObject(info.get(IN_APP_BROWSER_KEY));
        boolean showNavigationBar = ValuesUtils.booleanFromObject(info.get(SHOW_NAVIGATION_BAR), true);
        boolean showToolbar = ValuesUtils.booleanFromObject(info.get(SHOW_TOOLBAR), true);

        // An empty or missing URL returns before any asynchronous work, so nothing is opened or
        // tracked.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        StringUtils.resolvePlaceholdersAsync(activityContext, url, null, null, StringUtils.EscapingMethod.URLEncode, false, (result, flag) -> {

            if (result == null) {
                return;
            }

            // ACTION_DIAL only fills the dialer with the number; the user still has to place the
            // call.
            if (result.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(result));
                activityContext.startActivity(intent);
            } else if (result.startsWith("mailto:")) {
                Uri uri = Uri.fromParts("mailto", result.replaceFirst("^mailto:(//)?", ""), null);

                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                if (IntentChecker.isIntentAvailable(activityContext, intent)) {
                    activityContext.startActivity(intent);
                } else {
                    AlertsUtils.alertError(LocalizationManager.localizedString("MainActivity.noMailClientFoundError.message"));
                }

            } else {
                // With the in-app browser flag set the deeplink check is skipped; otherwise a
                // deeplink wins, and the external browser is used only when DeeplinkManager
                // returns false.
                if (inAppBrowser) {
                    NavigationUtils.INSTANCE.showUrlInAppBrowser(activityContext, result, title, showNavigationBar, showToolbar);
                } else {
                    if (DeeplinkManager.INSTANCE.process(activityContext, result) == true) {
                        return;
                    }
                    Intent i = IntentUtils.newShowInBrowserIntent(result);
                    activityContext.startActivity(i);
                }
            }
            // only links opened from the home tab are tracked
            if (tabSectionType == 2) {
                Map<String, String> analyticsInfo = CollectionUtils.orderedMapFromPairs(
                        URL_KEY, url
                );
                EventsTrackingManager.trackEvent("LinkFromHome", "Navigation", analyticsInfo, false);
            }
        });
    }

    /**
     * No sequence is passed on, so nothing is marked completed on this path; the parameters
     * argument is also null.
     */
    public void openFromOpenURL(final Context activityContext, final Map<String, Object> info, int tabSectionType) {
        String urlScheme = ValuesUtils.stringFromObject(info.get(OPEN_URL_APPLICATION_SCHEME_KEY));

        String packageName = ValuesUtils.stringFromObject(info.get(OPEN_URL_APPLICATION_PACKAGE_KEY));

        String downloadUrl = ValuesUtils.stringFromObject(info.get(OPEN_URL_DOWNLOAD_URL_KEY));
        String requestedApplicationName = ValuesUtils.stringFromObject(info.get(OPEN_URL_APPLICATION_NAME));
        String missingMessage = ValuesUtils.stringFromObject(info.get(OPEN_URL_MISSING_MESSAGE));

        boolean showNavigationBar = ValuesUtils.booleanFromObject(info.get(SHOW_NAVIGATION_BAR), true);
        boolean showToolbar = ValuesUtils.booleanFromObject(info.get(SHOW_TOOLBAR), true);

        openFromLinkData(activityContext, null, requestedApplicationName, urlScheme, packageName, downloadUrl, missingMessage, null, showNavigationBar, showToolbar);
        // only links opened from the home tab are tracked
        if (tabSectionType == 2) {
            Map<String, String> analyticsInfo = CollectionUtils.orderedMapFromPairs(
                    URL_KEY, ValuesUtils.stringFromObject(info.get(OPEN_URL_APPLICATION_SCHEME_KEY)) + "|" + ValuesUtils.stringFromObject(info.get(OPEN_URL_APPLICATION_SCHEME_KEY))
            );
            EventsTrackingManager.trackEvent("LinkFromHome", "Navigation", analyticsInfo, false);
        }
    }

    public void openFromLinkData(final Context activityContext, final SequenceOpenURL openUrlSequence, String requestedApplicationName, String urlScheme, String packageName, final String downloadUrl, String missingMessage, ArchivableObject parameters, boolean showNavigationBar, boolean showToolbar) {

        // Placeholders in the scheme are resolved with the sequence and its training when a
        // sequence is given, and with nulls otherwise.
        StringUtils.resolvePlaceholdersAsync(activityContext, urlScheme, openUrlSequence, openUrlSequence == null ? null : openUrlSequence.getTraining(), StringUtils.EscapingMethod.URLEncode, false, (urlSchemeResult, flag) -> {
            if (urlSchemeResult == null) {
                return;
            }
            // tel: and mailto: are handled as in openFromLink, except that the mail client check
            // goes through resolveActivity on the PackageManager. Neither branch marks the
            // sequence completed.
            if (urlSchemeResult.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(urlSchemeResult));
                activityContext.startActivity(intent);
            } else if (urlSchemeResult.startsWith("mailto:")) {

                Uri uri = Uri.fromParts("mailto", urlSchemeResult.replaceFirst("^mailto:(//)?", ""), null);

                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                if (intent.resolveActivity(activityContext.getPackageManager()) != null) {
                    activityContext.startActivity(intent);
                } else {
                    AlertsUtils.alertError(LocalizationManager.localizedString("MainActivity.noMailClientFoundError.message"));
                }

            } else {
                //first try to process the url as a deeplink
                if (DeeplinkManager.INSTANCE.process(activityContext, urlSchemeResult) == true) {
                    // A successful deeplink still counts as completing the sequence.
                    if (openUrlSequence != null) {
                        setSequenceAsCompleted(openUrlSequence);
                    }
                    return;
                }

                // Both resolution checks and the package launch intent are computed before
                // branching; packageIntent stays null when packageName is empty.
                Intent intent = IntentUtils.getLaunchIntentFromUrlScheme(urlSchemeResult);
                boolean schemeIntentResolved = IntentUtils.isIntentAvailable(activityContext, intent);
                boolean schemeIntentResolvedNoBrowsers = IntentUtils.canBeOpenedByAnAppExceptBrowsers(activityContext, intent);

                Intent packageIntent = (TextUtils.isEmpty(packageName)) ? null : (IntentUtils.getLaunchIntentFromPackageName(activityContext, packageName));

                // The branch order sets priority: a non-browser app handling the scheme, then a
                // requested in-app browser, then a requested deeplink, then any handler including
                // browsers, then the package launch, then the download prompt. For example, an
                // https scheme with requestedApplicationName "inAppWebBrowser" that only browsers
                // handle skips the first branch and opens in Custom Tabs rather than in an
                // external browser.
                if (schemeIntentResolvedNoBrowsers) {//if scheme can be resolved by an app other than a browser
                    activityContext.startActivity(intent);
                    setSequenceAsCompleted(openUrlSequence);
                } else if (IN_APP_BROWSER_APPLICATION_NAME.equals(requestedApplicationName)) {
                    // The title is null and closing is left enabled in the in-app fallback.
                    showInChromeCustomTabsIfAvailable(activityContext, urlSchemeResult, null, showNavigationBar, showToolbar, false);
                    setSequenceAsCompleted(openUrlSequence);
                } else if (DEEP_LINKING_APPLICATION_NAME.equals(requestedApplicationName)) {
                    // The result of this call is ignored, and the sequence is not marked completed
                    // on this branch.
                    DeeplinkManager.INSTANCE.process(activityContext, urlSchemeResult);
                } else if (schemeIntentResolved) {//if scheme intent can be resolved
                    activityContext.startActivity(intent);
                    setSequenceAsCompleted(openUrlSequence);
                } else if (packageIntent != null) {//check if package name is filled and fits an application
                    activityContext.startActivity(packageIntent);
                    setSequenceAsCompleted(openUrlSequence);
                } else {//offer to download the missing application
                    // The message's $(REQUESTED_APPLICATION_NAME) marker is replaced with the
                    // requested name. Choosing yes opens downloadUrl in a browser when an activity
                    // can handle it and then marks the sequence completed; choosing no only closes
                    // the dialog.
                    DialogUtils.Builder()
                            .iconVector(R.drawable.ic_alert_info)
                            .messageText(missingMessage.replace("$(REQUESTED_APPLICATION_NAME)", requestedApplicationName))
                            .positive("globals.yes")
                            .positiveAction(view -> {
                                IntentUtils.executeIntentIfAvailable(activityContext, IntentUtils.newShowInBrowserIntent(downloadUrl));
                                setSequenceAsCompleted(openUrlSequence);
                            })
                            .negative("globals.no")
                            .buildAndShow();
                }
            }
        });
    }

    private void setSequenceAsCompleted(SequenceOpenURL sequenceOpenURL) {
        // The null check lets callers pass the sequence unconditionally, including from paths with
        // no sequence.
        if (sequenceOpenURL != null) {
            sequenceOpenURL.setAsCompleted();
            // the SessionBlock forces the session progress to 100% because the link is opened inside the lesson
            ActivitiesTracker.INSTANCE.insertActivity(null, sequenceOpenURL, new Date(), 1.0, true, new ActivitiesTracker.SessionBlock() {
                @Override
                public void configureSession(Session session) {
                    session.setProgress(100D);
                }
            });
        }
    }

    public void openFromBundle(final Context activityContext, Bundle bundle) {
        // A null bundle is ignored; any other bundle is handed to DeeplinkManager whole.
        if (bundle == null) {
            return;
        }
        DeeplinkManager.INSTANCE.process(activityContext, bundle);
    }

    //Wrapper for the in-app browser and Custom Tabs
    public void showInChromeCustomTabsIfAvailable(Context context, String url, String title, boolean showNavigationBar, boolean showToolbar, boolean disableClose) {
        // Same as the seven-argument overload, with the share action left off.
        showInChromeCustomTabsIfAvailable(context, url, title, showNavigationBar, showToolbar, disableClose, false);
    }

    public void showInChromeCustomTabsIfAvailable(Context context, String url, String title, boolean showNavigationBar, boolean showToolbar, boolean disableClose, boolean showShare) {
        String effectiveUrl = url.replace("Http", "http");
        if (!effectiveUrl.startsWith("http")) {
            effectiveUrl = "https://" + effectiveUrl;
        }
        // In Custom Tabs only the toolbar colour (style key "navbar.background"), a black
        // navigation bar, the page title and, optionally, sharing are set. The title, bar
        // visibility and disableClose arguments reach only the InAppBrowserActivity fallback.
        if (isChromeCustomTabsSupported(context)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabColorSchemeParams.Builder schemeBuilder = new CustomTabColorSchemeParams.Builder();
            schemeBuilder.setToolbarColor(StyleManager.sharedInstance().colorForKey("navbar.background"));
            schemeBuilder.setNavigationBarColor(Color.BLACK);

            builder.setDefaultColorSchemeParams(schemeBuilder.build());
            builder.setShowTitle(true);
            if (showShare) {
                builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
            }
            CustomTabsIntent tabsIntent = builder.build();
            tabsIntent.launchUrl(context, Uri.parse(effectiveUrl));
        } else {
            Intent inAppBrowser = InAppBrowserActivity.getIntent(context, effectiveUrl, title, showNavigationBar, showToolbar, disableClose);
            context.startActivity(inAppBrowser);
        }
    }

    private static boolean isChromeCustomTabsSupported(final Context context) {
        Intent serviceIntent = new Intent(SERVICE_ACTION);
        serviceIntent.setPackage(CHROME_PACKAGE);
        // Flags 0 means a plain query; support means at least one matching service is returned.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        return (resolveInfos != null && !resolveInfos.isEmpty());
    }
}
