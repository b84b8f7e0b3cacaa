/*
 * Wraps android.util.Log behind one static on/off switch and a default tag set by configure. Every
 * level method drops the message when logging is disabled or the message is null. Logging stays
 * disabled until configure is called with true. The one-argument forms use the configured
 * application name as the tag and fall back to a fixed default. The special and helpful methods
 * write multi-line dumps of an Intent's extras, device properties and the fragment back stack, all
 * routed through d so they obey the same switch.
 */
package com.cylelix.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.cylelix.framework.platform.PlatformUtils;

import java.util.Locale;

public class LogUtils {

	// =============================================================================================================
	// Properties
	// =============================================================================================================

	private static boolean IS_ENABLED;
	/**
	 * Tag for the untagged methods; it stays null until configure runs, and until then
	 * DEFAULT_APPLICATION_NAME is used.
	 */
	private static String APPLICATION_NAME;
	private static String DEFAULT_APPLICATION_NAME = "TOMApplication";
	public static String SEPARATOR = "\n--------------------------------------------\n";

	// =============================================================================================================
	// Configuration
	// =============================================================================================================

	public static void configure(String name, boolean enabled) {
		// Can be called again at any time; each call replaces both values for all following logs.
		APPLICATION_NAME = name;
		IS_ENABLED = enabled;
	}

	// =============================================================================================================
	// Logs
	// =============================================================================================================

	public static void d(String tag, String message) {
		if (IS_ENABLED && message != null) {
			Log.d(tag, message);
		}
	}

	public static void d(String message) {
		if (IS_ENABLED && message != null) {
			Log.d(APPLICATION_NAME == null ? DEFAULT_APPLICATION_NAME : APPLICATION_NAME, message);
		}
	}

	public static void e(String tag, String message, boolean force) {

		// Reads as force || (IS_ENABLED && message != null), so force logs even while logging is
		// disabled.
		if (force || IS_ENABLED && message != null) {
			Log.e(tag, message);
		}
	}

	/**
	 * Passes the exception to Log.e, which appends its stack trace to the message.
	 */
	public static void e(String tag, String message, Exception e) {
		if (IS_ENABLED && message != null) {
			Log.e(tag, message, e);
		}
	}

	public static void e(String tag, String message) {
		if (IS_ENABLED && message != null) {
			Log.e(tag, message);
		}
	}

	public static void e(String message) {
		if (IS_ENABLED && message != null) {
			Log.e(APPLICATION_NAME == null ? DEFAULT_APPLICATION_NAME : APPLICATION_NAME, message);
		}
	}

	public static void w(String tag, String message) {
		if (IS_ENABLED && message != null) {
			Log.w(tag, message);
		}
	}

	public static void w(String message) {
		if (IS_ENABLED && message != null) {
			Log.w(APPLICATION_NAME == null ? DEFAULT_APPLICATION_NAME : APPLICATION_NAME, message);
		}
	}

	public static void i(String tag, String message) {
		if (IS_ENABLED && message != null) {
			Log.i(tag, message);
		}
	}

	public static void i(String message) {
		if (IS_ENABLED && message != null) {
			Log.i(APPLICATION_NAME == null ? DEFAULT_APPLICATION_NAME : APPLICATION_NAME, message);
		}
	}
	
	public static void v(String tag, String message) {
		if (IS_ENABLED && message != null) {
			Log.v(tag, message);
		}
	}
	
	public static void v(String message) {
		if (IS_ENABLED && message != null) {
			Log.v(APPLICATION_NAME == null ? DEFAULT_APPLICATION_NAME : APPLICATION_NAME, message);
		}
	}

    // =============================================================================================================
    // Special logs
    // =============================================================================================================

    public static void logIntent(Intent intent) {
        // Message strings are built before d checks the switch, so this work runs even when
        // logging is disabled.
        d("Intent: " + intent.toString());
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // One line per extra, e.g. key "id" with value 5 logs "--> id:5".
                d("--> " + key + ":" + bundle.get(key).toString());

            }
        }
    }

    public static void logIntent(String tag, Intent intent) {
        d(tag, "Intent: " + intent.toString());
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                d(tag, "--> " + key + ":" + bundle.get(key).toString());
            }
        }
    }

	// =============================================================================================================
	// Helpful logs
	// =============================================================================================================

	public static void logPlatformProperties(Context context) {
		// Each PlatformUtils call runs regardless of the switch, because its result is
		// concatenated before d is entered.
		d("Platform properties:");
		d("--> UDID: " + PlatformUtils.getAndroidUdid());
		d("--> UDID generated: " + PlatformUtils.getAndroidUdidGenerated(context));
		d("--> Android version: " + PlatformUtils.getAndroidVersionName());
		d("--> Application version: " + PlatformUtils.getApplicationVersion(context));
		d("--> Manufacturer: " + PlatformUtils.getManufacturer());
		d("--> Phone model: " + PlatformUtils.getPhoneModel());
        d("--> User agent: " + PlatformUtils.getUserAgent(context));
        d("--> Locale: " + PlatformUtils.getLocale());
	}

    public static void logFragmentListFromBackStack(FragmentManager fm) {

        // Entries are listed from index 0 to count − 1, each in the form "-- 0 - name"; an empty
        // stack logs only the header.
        int fragmentCount = fm.getBackStackEntryCount();

        d("Back stack");
        for (int i = 0; i < fragmentCount; i++) {
            FragmentManager.BackStackEntry fragment = fm.getBackStackEntryAt(i);
            // Locale.getDefault() controls how the index digits are formatted.
            d(String.format(Locale.getDefault(), "-- %1$d - %2$s", i, fragment.getName()));
        }
    }
}
