// Plain stand-in for the Pushwoosh push service's message (not served with this API): the fields the app reads,
// taken from the push's extras.
package com.pushwoosh.notification;

import android.os.Bundle;

public class PushMessage {

    private final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getHeader() {
        return extras.getString("header");
    }

    public String getMessage() {
        return extras.getString("title");
    }

    public String getTicker() {
        return getMessage();
    }

    public int getSmallIcon() {
        return extras.getInt("i", android.R.drawable.stat_notify_chat);
    }

    public String getBigPictureUrl() {
        return extras.getString("b");
    }

    public String getLargeIconUrl() {
        return extras.getString("ci");
    }

    public Integer getIconBackgroundColor() {
        return extras.containsKey("ibc") ? extras.getInt("ibc") : null;
    }

    public String getSound() {
        return extras.getString("s");
    }

    public boolean getVibration() {
        return extras.getBoolean("vib", false);
    }
}
