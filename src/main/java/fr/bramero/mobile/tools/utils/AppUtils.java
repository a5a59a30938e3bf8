package fr.bramero.mobile.tools.utils;

import android.app.Activity;
import android.content.Intent;

/** Restarting the app from its launcher screen (e.g. once new map data is in). */
public final class AppUtils {

    private AppUtils() {
    }

    public static void restartApp(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(launch);
        }
        activity.finish();
    }
}
