/*
 * Every tracked view or event ends in send, which logs it with the instance code as a prefix and
 * posts it as a verb and a target to the analytics service. target turns an event's category and
 * parameters into a single string. setInstance stores the instance code for those logs and labels
 * Crashlytics reports with it once Firebase is initialised. trackError uses the same availability
 * check.
 */
package com.cylelix.lom.utils.analytics;

import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.LOMCoreApplication;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.wsTom.RetrofitProviderGsonOAuth2Authenticator;
import com.cylelix.lom.wsTom.services.request.AnalyticsRequest;
import com.cylelix.lom.wsTom.services.retrofit.AnalyticsWS;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

/**
 * Reports what the learner does to the backend as user actions (the analytics call of the web
 * services): a screen shown is "Focused" on "screen/NAME", an event is its name on its category,
 * with its parameters as a query. Errors go to Crashlytics. Everything is logged too.
 */
public class EventsTrackingManager {

    private static final String TAG = "EventsTracking";
    private static final String VERB_FOCUSED = "Focused";

    /**
     * Static state shared by all calls: the instance code serves only as a log prefix and a
     * Crashlytics key, and send creates the service once and then reuses it.
     */
    private static String instanceCode;
    private static AnalyticsWS service;

    private EventsTrackingManager() {
    }

    public static void setInstance(String instanceCode) {
        EventsTrackingManager.instanceCode = instanceCode;
        if (crashlyticsAvailable()) {
            // A null code is recorded as an empty value.
            FirebaseCrashlytics.getInstance().setCustomKey("instance", instanceCode == null ? "" : instanceCode);
        }
    }

    public static void trackView(String screenName) {
        // Null or empty screen names are dropped rather than sent as a bare "screen/" target.
        if (TextUtils.isEmpty(screenName)) {
            return;
        }
        send(VERB_FOCUSED, "screen/" + screenName);
    }

    public static void trackEvent(String name, String category) {
        trackEvent(name, category, null, false);
    }

    /**
     * timed is accepted for the callers' sake; events are sent when they happen, with no duration.
     */
    public static void trackEvent(String name, String category, Map<String, ?> parameters, boolean timed) {
        send(name, target(category, parameters));
    }

    public static void trackSequenceCompleted(Sequence sequence) {
        // Keys and values alternate; for training T and sequence S the target is
        // Educational?training=T&sequence=S, with the pairs in the map's iteration order.
        trackEvent("SequenceCompleted", "Educational", CollectionUtils.orderedMapFromPairs("training", sequence.getTraining().getUid(), "sequence", sequence.getUid()), false);
    }

    public static void trackTrainingCompleted(Training training) {
        trackEvent("TrainingCompleted", "Educational", CollectionUtils.orderedMapFromPairs("training", training.getUid()), false);
    }

    public static void trackTrainingCertified(Training training) {
        trackEvent("TrainingCertified", "Educational", CollectionUtils.orderedMapFromPairs("training", training.getUid()), false);
    }

    public static void trackError(String name, Throwable error) {
        LogUtils.e(TAG, name + (error == null ? "" : ": " + error));
        if (crashlyticsAvailable()) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(name);
            // Without a throwable, an Exception named after the event is recorded, so the report
            // still carries that name.
            crashlytics.recordException(error != null ? error : new Exception(name));
        }
    }

    /**
     * "Action" with {training: t1} gives "Action?training=t1"; parameters keep their order.
     */
    static String target(String category, Map<String, ?> parameters) {
        StringBuilder target = new StringBuilder(category == null ? "" : category);
        if (parameters != null && !parameters.isEmpty()) {
            char separator = '?';
            for (Map.Entry<String, ?> entry : parameters.entrySet()) {
                // The first pair follows '?' and later ones '&': {a: 1, b: 2} on Action gives
                // Action?a=1&b=2. StringBuilder.append writes a null value as the text null.
                target.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = '&';
            }
        }
        return target.toString();
    }

    private static void send(String verb, String target) {
        LogUtils.d(TAG, (instanceCode == null ? "" : "[" + instanceCode + "] ") + verb + " " + target);
        // Created on the first send and kept for later calls.
        if (service == null) {
            service = RetrofitProviderGsonOAuth2Authenticator.INSTANCE.create(AnalyticsWS.class);
        }
        // The third request field is always null here. Subscribing with a SimpleDisposableObserver
        // starts the request without waiting for it, so tracking never blocks the caller.
        service.userActions(new AnalyticsRequest(verb, target, null)).subscribeWith(new SimpleDisposableObserver<>());
    }

    private static boolean crashlyticsAvailable() {
        // Both checks are needed: without an application there is no context to ask Firebase with,
        // and Crashlytics cannot be used before a FirebaseApp is initialised.
        return LOMCoreApplication.get() != null && !FirebaseApp.getApps(LOMCoreApplication.get()).isEmpty();
    }
}
