package com.cylelix.framework.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntentUtils {

    private IntentUtils() {
    }

    public static Intent newShowInBrowserIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    public static Intent getLaunchIntentFromUrlScheme(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent getLaunchIntentFromPackageName(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * True when an app that is not a web browser can handle the intent.
     */
    public static boolean canBeOpenedByAnAppExceptBrowsers(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        Set<String> browsers = new HashSet<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(newShowInBrowserIntent("http://www.example.com"), 0)) {
            browsers.add(info.activityInfo.packageName);
        }
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : handlers) {
            if (!browsers.contains(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the intent when an app can handle it; returns whether it was started.
     */
    public static boolean executeIntentIfAvailable(Context context, Intent intent) {
        if (!isIntentAvailable(context, intent)) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
