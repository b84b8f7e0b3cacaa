/*
 * A broadcast receiver for alarm intents that carry a built Notification and its id as extras.
 */
package com.cylelix.lom.utils.notifications;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

/**
 * Receives the alarms NotificationManager sets and posts the notification they carry.
 */
public class NotificationPublisher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra("notification");
        // An intent without the notification is ignored. A missing id becomes 0, and posting under
        // an id already shown replaces that notification.
        if (notification != null) {
            NotificationManagerCompat.from(context).notify(intent.getIntExtra("notification-id", 0), notification);
        }
    }
}
