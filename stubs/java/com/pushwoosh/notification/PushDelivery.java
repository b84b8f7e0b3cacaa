/*
 * Stand-in for the Pushwoosh push service's delivery to the app (the service is not served with
 * this API): deliver() hands a push to the app's NotificationServiceExtension as the service
 * would; pushes it leaves are posted as notifications.
 */
package com.pushwoosh.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class PushDelivery {

    private static int notificationId;

    private PushDelivery() {
    }

    public static void deliver(Context context, Bundle push) throws Exception {
        Context application = context.getApplicationContext();
        Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        PushMessage message = new PushMessage(push);
        NotificationServiceExtension extension = (NotificationServiceExtension) Class.forName(metaData.getString("com.pushwoosh.notification_service_extension"))
                .getDeclaredConstructor().newInstance();
        extension.attach(application);
        if (extension.onMessageReceived(message)) return;
        PushwooshNotificationFactory factory = (PushwooshNotificationFactory) Class.forName(metaData.getString("com.pushwoosh.notification_factory"))
                .getDeclaredConstructor().newInstance();
        factory.attach(application);
        ((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).notify(++notificationId, factory.onGenerateNotification(message));
    }
}
