/*
 * Sends events and screen views through the given context's EasyTracker. Both calls are gated on
 * the public static sEnabled switch, so any caller can turn tracking off.
 */
package com.lansavo.ratp.util;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/** Sends the app's analytics events and screen views, while enabled. */
public final class GATracker {

    public static boolean sEnabled = true;

    private GATracker() {
    }

    public static void tagEvent(Context context, String category, String action, String label) {
        if (sEnabled) {
            EasyTracker.getInstance(context).send(MapBuilder.createEvent(category, action, label, null).build());
        }
    }

    public static void tagScreenView(Context context, String screenName) {
        if (sEnabled) {
            Tracker tracker = EasyTracker.getInstance(context);
            // Setting "&cd" (the screen name) on the tracker before sending makes the app-view hit
            // carry that name.
            tracker.set("&cd", screenName);
            tracker.send(MapBuilder.createAppView().build());
        }
    }
}
