// Plain stand-in for the Pushwoosh push service's notification factory (not served with this API): the members
// the app's factory calls, building the notification from the message's own fields, without fetching images.
package com.pushwoosh.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.cylelix.lom.LOMCoreApplication;

public abstract class PushwooshNotificationFactory {

    public abstract Notification onGenerateNotification(PushMessage pushMessage);

    public Context getApplicationContext() {
        return LOMCoreApplication.get();
    }

    protected CharSequence getContentFromHtml(String content) {
        return content == null ? null : Html.fromHtml(content);
    }

    protected Bitmap getBigPicture(PushMessage pushMessage) {
        return null;
    }

    protected Bitmap getLargeIcon(PushMessage pushMessage) {
        return null;
    }

    protected void addSound(Notification notification, String sound) {
        if (TextUtils.isEmpty(sound)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else {
            notification.sound = Uri.parse(sound);
        }
    }

    protected void addVibration(Notification notification, boolean vibration) {
        if (vibration) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
    }

    protected void addCancel(Notification notification) {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }
}
