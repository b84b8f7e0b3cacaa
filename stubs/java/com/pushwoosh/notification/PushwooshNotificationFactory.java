/*
 * Stand-in for Pushwoosh's PushwooshNotificationFactory (the push service is not served with this
 * API): the app's subclass builds the notification of a push that arrives while the app is not
 * in front; the helpers it calls.
 */
package com.pushwoosh.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.text.Html;

public abstract class PushwooshNotificationFactory {

    private Context applicationContext;

    public abstract Notification onGenerateNotification(PushMessage pushMessage);

    void attach(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public CharSequence getContentFromHtml(String content) {
        return content == null ? null : Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Images are not fetched by this stand-in. */
    public Bitmap getBigPicture(PushMessage pushMessage) {
        return null;
    }

    public Bitmap getLargeIcon(PushMessage pushMessage) {
        return null;
    }

    public void addSound(Notification notification, String sound) {
        // The sound name is ignored: any non-null value gives the default notification tone, where
        // Pushwoosh plays the named sound.
        if (sound != null) notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public void addVibration(Notification notification, boolean vibration) {
        if (vibration) notification.defaults |= Notification.DEFAULT_VIBRATE;
    }

    public void addCancel(Notification notification) {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }
}
