/*
 * Stores a platform string in private shared preferences and rewrites platform strings into a
 * prefixed form. The latest rewritten value lives in a static field, so every instance sees it
 * through getPlatform.
 */
package com.calvevel.utils;

import android.content.Context;

import androidx.annotation.NonNull;

final class PlatformPrefs {

    private static final String PREFS_NAME = "sdkstringprefs";
    private static final String PLATFORM_PREFIX = "000";
    private static final String PLATFORM_KEY = "PLATFORM";
    @NonNull
    private final Context context;

    private static String platform = "";

    private PlatformPrefs(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * Builds a new instance on every call, using the application context unless it is null.
     */
    synchronized static PlatformPrefs getInstance(@NonNull Context context) {
        final Context applicationContext = context.getApplicationContext();

        if (applicationContext == null) {
            return new PlatformPrefs(context);
        } else {
            return new PlatformPrefs(applicationContext);
        }
    }

    String getPlatform() {
        return platform;
    }

    String readPlatform(@NonNull final String defaultPlatformVersion) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PLATFORM_KEY, defaultPlatformVersion);
    }

    void savePlatform(final String str) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(PLATFORM_KEY, str).commit();
    }

    String normalizePlatform(final String platform) {
        // Swaps the first three characters for the prefix and stores the result statically:
        // "abcd12" gives "000d12", and three characters or fewer give "000".
        PlatformPrefs.platform = PLATFORM_PREFIX + (3 < platform.length() ? platform.substring(3) : "");
        return PlatformPrefs.platform;
    }
}
