/*
 * Sends debug and error messages to the Android log, all under one tag so that they can be
 * filtered together.
 */
package fr.bramero.mobile.tools.utils;

import android.util.Log;

/** The app's log, under one tag. */
public final class L {

    private static final String TAG = "RATP";

    private L() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
