/*
 * Stand-in for Pushwoosh's PushMessage (the push service is not served with this API): one push
 * as the service delivers it, a Bundle with "title" (the text), "header", "l" (a link) and "u"
 * (the sender's custom data, a JSON string).
 */
package com.pushwoosh.notification;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {

    private final Bundle bundle;

    public PushMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public String getHeader() {
        return bundle.getString("header");
    }

    public String getMessage() {
        return bundle.getString("title");
    }

    public String getTicker() {
        return getMessage();
    }

    public int getSmallIcon() {
        return android.R.drawable.stat_notify_chat;
    }

    public String getBigPictureUrl() {
        return bundle.getString("b");
    }

    public String getLargeIconUrl() {
        return bundle.getString("ci");
    }

    public Integer getIconBackgroundColor() {
        return null;
    }

    public String getSound() {
        return bundle.getString("s");
    }

    public boolean getVibration() {
        return "1".equals(bundle.getString("vib"));
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }

    /** The bundle's values, the custom data parsed under "userdata". */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (String key : bundle.keySet()) json.put(key, bundle.get(key));
            if (bundle.getString("u") != null) json.put("userdata", new JSONObject(bundle.getString("u")));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
