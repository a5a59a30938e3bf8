/*
 * Holds the events SDK's settings as static fields. EventConfig changes them and persists them by
 * reflection: each field's name becomes its preference key, and only String, float, int, boolean,
 * long, HashMap and LinkedList fields are saved.
 */
package com.cysafen.sdk.ugap.events.sdk.config;

import android.content.Context;

import java.util.LinkedList;

import okhttp3.OkHttpClient;

/**
 * <p>
 * Holds the sdk's configuration values; they are set through EventConfig
 * </p>
 */
@SuppressWarnings({"rawtypes", "unused"})
public class Config {

    public static Config sharedInstance;

    public static Config getInstance(){
        if (sharedInstance == null) {
            sharedInstance = new Config();
        }
        return sharedInstance;
    }

    public static String BACK_END_ENDPOINT = "http://127.0.0.1";
    public static LinkedList<String> INFOS_TO_SECURE;
    public static OkHttpClient OK_HTTP_CLIENT;

    public static Context context;

    public static boolean LOGS_ENABLED = true;
    public static boolean SDK_ENABLED = true;
    public static int MAX_NUMBER_OF_EVENTS = 200;
    public static String TAG = "TAG_SDK_EVENT";

    public static String UNIQUE_CLIENT_ID = "";

    // Returns false until a context is set and the client id is non-empty; the id starts as the
    // empty string.
    public static boolean configOk(){
        return context != null && !UNIQUE_CLIENT_ID.equals("");
    }

    public static String PREF_NAME = "PREF_EVENT_SDK";
}
