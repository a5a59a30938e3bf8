package com.lansavo.ratp.util;

import android.content.Context;

/** The analytics events of the map screens: the same events as GATracker.tagEvent. */
public final class mTracker {

    private mTracker() {
    }

    public static void tag(Context context, String category, String action, String label) {
        GATracker.tagEvent(context, category, action, label);
    }
}
