/*
 * Formats messages for Log.e or Log.i under one shared tag: a level marker, the text, the method
 * that declares the given object's class, and a separator line. Any Throwable is passed on so its
 * stack trace is logged.
 */
package com.lansavo.ratp.util;

import android.util.Log;

public class Logs {
    private static final String TAG = "RATP_LOGS";

    public static void e(Object object, String log) {
        e(object, log, null);
    }

    public static void e(Object object, String log, Throwable e) {
        // A method appears only for a local or anonymous class; for any other class this prints
        // null.
        log = "[ERR] " + log
                + "\nfrom " + object.getClass().getEnclosingMethod()
                + "\n--------------------------------------------------------------------------";
        if (e != null) {
            Log.e(TAG, log, e);
        } else {
            Log.e(TAG, log);
        }
    }

    public static void i(Object object, String log) {
        i(object, log, null);
    }


    public static void i(Object object, String log, Throwable e) {
        log = "[INF] " + log
                + "\nfrom " + object.getClass().getEnclosingMethod()
                + "\n--------------------------------------------------------------------------";
        if (e != null) {
            Log.i(TAG, log, e);
        } else {
            Log.i(TAG, log);
        }
    }

}
