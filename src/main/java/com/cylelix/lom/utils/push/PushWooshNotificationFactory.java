/*
 * Builds the system notification for each Pushwoosh message on a single app channel, in place of
 * the SDK's default layout. onGenerateNotification first makes sure the channel exists and then
 * fills a NotificationCompat builder from the message. It uses a big-picture style when an image
 * URL is given and a big-text style otherwise. It then applies sound, vibration and cancel
 * behaviour to the built Notification. createNotificationChannel is static, so it can also be
 * called with only an application context.
 */
package com.cylelix.lom.utils.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.pushwoosh.notification.PushMessage;
import com.pushwoosh.notification.PushwooshNotificationFactory;
import com.cylelix.lom.utils.localization.LocalizationManager;

public class PushWooshNotificationFactory extends PushwooshNotificationFactory {

    /**
     * Channel ID used both by the builder and by the channel created on API 26 and above.
     */
    public static final String TOM_CHANNEL = "tom_channel_01";

    @Override
    public Notification onGenerateNotification(PushMessage pushMessage) {
        // Runs before building so that, on API 26 and above, the notification has an existing
        // channel to be posted to.
        checkIfNotificationChannelNeeded();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), TOM_CHANNEL);

        mBuilder.setContentTitle(getContentFromHtml(pushMessage.getHeader()));
        mBuilder.setContentText(getContentFromHtml(pushMessage.getMessage()));
        mBuilder.setSmallIcon(pushMessage.getSmallIcon());
        mBuilder.setTicker(getContentFromHtml(pushMessage.getTicker()));
        mBuilder.setWhen(System.currentTimeMillis());

        // With a picture, the message text moves to the summary line under the image; without one,
        // the full message is shown as expandable text.
        if (!TextUtils.isEmpty(pushMessage.getBigPictureUrl())) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();

            style.bigPicture(getBigPicture(pushMessage));

            style.setSummaryText(getContentFromHtml(pushMessage.getMessage()));

            mBuilder.setStyle(style);
        } else {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

            style.bigText(getContentFromHtml(pushMessage.getMessage()));

            mBuilder.setStyle(style);
        }

        if (pushMessage.getIconBackgroundColor() != null) {
            mBuilder.setColor(pushMessage.getIconBackgroundColor());
        }

        if (!TextUtils.isEmpty(pushMessage.getLargeIconUrl())) {
            mBuilder.setLargeIcon(getLargeIcon(pushMessage));
        }

        mBuilder.setChannelId(TOM_CHANNEL);

        Notification notification = mBuilder.build();
        // These inherited helpers act on the built Notification object, so they must run after
        // build().
        addSound(notification, pushMessage.getSound());
        addVibration(notification, pushMessage.getVibration());
        addCancel(notification);

        return notification;
    }

    public static void createNotificationChannel(Context applicationContext) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            String name = LocalizationManager.localizedString(
                    "UserAccountViewController.notifications.title.caption");
            // IMPORTANCE_HIGH lets notifications on this channel make sound and appear as heads-up
            // alerts.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(TOM_CHANNEL, name, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);

            notificationManager.createNotificationChannel(channel);
        }
    }

    private void checkIfNotificationChannelNeeded() {
        // Scans the existing channels for TOM_CHANNEL and creates it only if it is missing; below
        // API 26 there are no channels, and nothing is done.
        boolean hasIt = false;
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(
                Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (NotificationChannel notificationChannel : notificationManager.getNotificationChannels()) {
                if (TOM_CHANNEL.equals(notificationChannel.getId())) {
                    hasIt = true;
                }
            }

            if (!hasIt) {
                createNotificationChannel(getApplicationContext());
            }
        }
    }
}
