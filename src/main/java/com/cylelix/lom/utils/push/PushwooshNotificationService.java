/*
 * Pushwoosh service extension that routes incoming pushes. While the app is in the foreground, it
 * turns each push into a PushReceivedEvent on the EventBus instead of a system notification. When
 * a notification is opened, it launches the splash screen or the push's deeplink target.
 */
package com.cylelix.lom.utils.push;

import android.content.Intent;
import android.os.Handler;

import com.pushwoosh.notification.NotificationServiceExtension;
import com.pushwoosh.notification.PushMessage;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.events.PushReceivedEvent;
import com.cylelix.lom.splash.SplashActivity;
import com.cylelix.lom.utils.deeplink.DeeplinkManager;

import org.greenrobot.eventbus.EventBus;

public class PushwooshNotificationService extends NotificationServiceExtension {

    private static final String TAG = PushwooshNotificationService.class.getSimpleName();

    @Override
    public boolean onMessageReceived(final PushMessage message) {
        LogUtils.d(TAG, "PushwooshNotificationService.onMessageReceived: " + message.toJson().toString());
        // The event is posted through a main-looper Handler so it is sent on the main thread;
        // returning false in the background leaves the display to the SDK.
        if (isAppOnForeground()) {
            new Handler(getApplicationContext().getMainLooper()).post(
                    () -> handleInAppMessagePush(message)
            );
            return true; // StartActivity will be prevented
        }
        return false;
    }

    @Override
    protected void startActivityForPushMessage(PushMessage message) {
        Intent launchIntent;

        launchIntent = new Intent(getApplicationContext(), SplashActivity.class);

        String deeplink = message.toBundle().getString("l");
        if (deeplink != null) {
            // A non-null "l" deeplink replaces the splash intent entirely.
            launchIntent = DeeplinkManager.INSTANCE.deeplinkIntent(deeplink);
        }

        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from an application context
        // rather than from an activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (getApplicationContext() != null) {
            getApplicationContext().startActivity(launchIntent);
        }
    }

    private void handleInAppMessagePush(PushMessage pushMessage) {
        LogUtils.d(TAG, "Displaying inApp push message: " + pushMessage.toJson().toString());
        EventBus.getDefault().post(new PushReceivedEvent(pushMessage.getMessage(), pushMessage.toJson()));
    }
}
