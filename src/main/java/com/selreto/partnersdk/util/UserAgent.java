/*
 * Builds a user agent string from the app's label, version name and version code, plus the Android
 * release, API level, brand, model and device code.
 */
package com.selreto.partnersdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.selreto.partnersdk.Log;

public final class UserAgent {
    // Format: App name Android/App version|App version code (Android version|
    // API level;Brand|Model number|Device code)
    private static final String FORMAT = "%1$s Android/%2$s|%3$d (%4$s|%5$d;%6$s|%7$s|%8$s)";

    public static String getUserAgent(Context context) {
        PackageManager manager = context.getPackageManager();
        String appLabel;
        String appVersionName;
        int appVersionCode;
        try {
            String packageName = context.getPackageName();
            ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
            appLabel = manager.getApplicationLabel(info).toString();

            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(e);
            // If the package lookup fails, the app fields fall back to UNKNOWN and version code 0,
            // so a string is still returned.
            appLabel = "UNKNOWN";
            appVersionName = "UNKNOWN";
            appVersionCode = 0;
        }

        // For example, label App, version 1.2, code 12, release 9 and API 28 give "App
        // Android/1.2|12 (9|28;brand|model|device)".
        String userAgent = String.format(FORMAT,
                appLabel, appVersionName, appVersionCode,
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                Build.BRAND, Build.MODEL, Build.DEVICE);


        return userAgent;
    }
}
