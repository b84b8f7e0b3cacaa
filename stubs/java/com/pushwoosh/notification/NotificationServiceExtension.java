/*
 * Stand-in for Pushwoosh's NotificationServiceExtension (the push service is not served with this
 * API). PushDelivery hands each push to the extension the manifest names
 * (meta-data com.pushwoosh.notification_service_extension); a push the extension does not handle
 * becomes a notification built by the manifest's factory (com.pushwoosh.notification_factory).
 */
package com.pushwoosh.notification;

import android.app.ActivityManager;
import android.content.Context;

public class NotificationServiceExtension {

    private Context applicationContext;

    void attach(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /** Returns true when the push was handled and needs no notification. */
    protected boolean onMessageReceived(PushMessage message) {
        return false;
    }

    /** Opens the app for a tapped notification. */
    protected void startActivityForPushMessage(PushMessage message) {
        applicationContext.startActivity(applicationContext.getPackageManager().getLaunchIntentForPackage(applicationContext.getPackageName()));
    }

    /** The app's process is in front. */
    protected boolean isAppOnForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
