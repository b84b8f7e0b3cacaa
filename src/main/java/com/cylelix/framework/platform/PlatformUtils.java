package com.cylelix.framework.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.cylelix.lom.LOMCoreApplication;

import java.util.Locale;
import java.util.UUID;

public class PlatformUtils {

    private static final String PREFERENCES_NAME = "platform_utils";
    private static final String GENERATED_UDID_KEY = "generated_udid";

    private PlatformUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidUdid() {
        return Settings.Secure.getString(LOMCoreApplication.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random id made on first call and kept in the app's preferences, so it stays the same until
     * the app data is cleared.
     */
    public static String getAndroidUdidGenerated(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String udid = preferences.getString(GENERATED_UDID_KEY, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            preferences.edit().putString(GENERATED_UDID_KEY, udid).apply();
        }
        return udid;
    }

    public static String getAndroidVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getApplicationVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * "package/version (Android release; manufacturer model)".
     */
    public static String getUserAgent(Context context) {
        return context.getPackageName() + "/" + getApplicationVersion(context)
                + " (Android " + getAndroidVersionName() + "; " + getManufacturer() + " " + getPhoneModel() + ")";
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }
}
