/*
 * Sends error, info and warning messages to the Android log under Config.TAG, and only while
 * Config.LOGS_ENABLED is true; otherwise each call does nothing.
 */
package com.cysafen.sdk.ugap.events.sdk.utils;

import android.util.Log;

import com.cysafen.sdk.ugap.events.sdk.config.Config;

public class UtilsMethods {

    public static void debuge(String error) {
        if (Config.LOGS_ENABLED) {
            Log.e(Config.TAG, error);
        }
    }

    public static void debugi(String info) {
        if (Config.LOGS_ENABLED) {
            Log.i(Config.TAG, info);
        }
    }

    public static void debugw(String info){
        if(Config.LOGS_ENABLED){
            Log.w(Config.TAG, info);
        }
    }

}
