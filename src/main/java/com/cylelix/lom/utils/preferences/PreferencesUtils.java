/*
 * Wraps the Hawk key-value library in static helpers and backs it with a ListenableStorage, so
 * callers can register SharedPreferences change listeners on it. initialize must run once before
 * any other method. It sets the shared static storer, builds Hawk on it, and then moves every
 * entry of the default SharedPreferences into Hawk. get, set, remove and contains pass straight
 * through to Hawk, and getUUID and clean are built on them. Keys and DefaultValues hold the key
 * names and fallback values that callers pass in.
 */
package com.cylelix.lom.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.orhanobut.hawk.Hawk;

import java.util.Map;
import java.util.UUID;

public class PreferencesUtils {

    /**
     * The listener methods use this field, and it stays null until initialize runs, so registering
     * a listener before then throws a NullPointerException.
     */
    private static ListenableStorage storer;

    public static void initialize(Context context) {
        storer = new ListenableStorage(context);

        Hawk.init(context)
                .setStorage(storer)
                .build();

        // Runs after build() because it writes through Hawk, which has to be initialised first.
        migrateOldPreferences(context);
    }

    private static void migrateOldPreferences(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, ?> all = sp.getAll();
        for (String key : all.keySet()) {
            Hawk.put(key, all.get(key));
        }

        // Clearing after the copy makes the migration a one-off: later launches find the default
        // store empty and copy nothing, unless something writes to it again.
        sp.edit().clear().apply();
    }

    public static boolean contains(String key) {
        return Hawk.contains(key);
    }

    public static <T> T get(String key) {
        return Hawk.get(key);
    }

    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static <T> void set(String key, T value) {
        Hawk.put(key, value);
    }

    public static void remove(String key) {
        Hawk.delete(key);
    }

    public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        storer.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public static void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        storer.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * The value is generated on the first call and stored, so every later call returns the same
     * string until the key is removed.
     */
    public static String getUUID() {
        if (!contains(Keys.UUID_KEY)) {
            set(Keys.UUID_KEY, UUID.randomUUID().toString());
        }
        return get(Keys.UUID_KEY);
    }

    /**
     * Removes each given key in turn; passing no keys does nothing.
     */
    public static void clean(String... prefKeysToDelete) {
        for (String key : prefKeysToDelete) {
            remove(key);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class DefaultValues {
        public static final boolean HAS_SHOWN_AVATAR = false;
        public static final boolean HAS_SHOWN_INTRO = false;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Keys {
        public static final String ANALYTICS_KEY = "analytics";
        public static final String HAS_SHOWN_AVATAR_KEY = "has_shown_avatar";
        public static final String HAS_SHOWN_INTRO_KEY = "has_shown_intro";
        public static final String PUSH_HOUR_KEY = "push_hour";
        public static final String AUTHENTICATION_TOKEN = "hawk_authentication_token";
        public static final String OAUTH2_AUTHENTICATION_TOKEN = "oauth2_authentication_token";
        public static final String USER_SESSION_EXPIRED_POPUP_DISPLAYED = "user_session_expired_popup_displayed";
        public static final String SHOULD_LOG_USER_OUT = "should_log_user_out";
        public static final String CURRENT_TOS_VERSION = "current_tos_version";
        public static final String HAS_FIRST_LOGGED = "has_first_logged";
        public static final String HAS_SEEN_WELCOME = "has_seen_welcome";
        public static final String USER_LOGIN_TIME = "user_login_time";
        public static final String HAS_LAUNCHED_BROWSER_INTENT = "has_launched_browser_intent";
        public static final String UNREAD_COMMUNICATION_COUNT_KEY = "unreadCommunicationsCount";
        public static final String LOGIN_OPENED_ANOTHER_SCREEN = "login_opened_another_screen";
        public static final String SHOULD_DISMISS_ON_APPPLICATION_RESUME = "should_dismiss_on_application_resume";
        /**
         * Private, so only getUUID reads or writes this key.
         */
        private static final String UUID_KEY = "uuid";
    }
}
