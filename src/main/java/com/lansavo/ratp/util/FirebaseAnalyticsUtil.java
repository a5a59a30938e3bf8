/*
 * Keeps one lazily created Firebase Analytics instance and logs named events through it.
 * tagLogEvent creates that instance from the application context when initFirebaseAnalytics has
 * not run yet.
 */
package com.lansavo.ratp.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs the app's analytics events to Firebase Analytics, once it is initialised. */
public final class FirebaseAnalyticsUtil {

    private static FirebaseAnalytics sAnalytics;

    private FirebaseAnalyticsUtil() {
    }

    public static void initFirebaseAnalytics(Context context) {
        sAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void tagLogEvent(Context context, String tag, Bundle params) {
        if (sAnalytics == null && context != null) {
            initFirebaseAnalytics(context.getApplicationContext());
        }
        // With no context and no earlier init, or with a null tag, the event is dropped without
        // notice.
        if (sAnalytics != null && tag != null) {
            sAnalytics.logEvent(tag, params);
        }
    }
}
