/*
 * Keeps int and boolean values in a private preferences file named for the library, shared by
 * every instance, with each write queued asynchronously through apply.
 */
package com.melrodex.nfclib.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The NFC library's own preferences (operation in progress, debug mode).
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "melrodex_nfclib";

    private final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // apply returns before the disk write finishes, yet a getInt right after already sees the
        // new value in memory.
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
