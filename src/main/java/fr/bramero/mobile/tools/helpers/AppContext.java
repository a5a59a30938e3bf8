package fr.bramero.mobile.tools.helpers;

import android.content.Context;

/**
 * Hold the application context.
 */
public final class AppContext {
    private final Context mAppContext;

    public AppContext(Context context) {
        // Keeps only the application context, so holding this object does not retain an activity.
        // The context passed in must not be null.
        mAppContext = context.getApplicationContext();
    }

    /**
     * Get the application context. The difference between the window context
     * and the application context is that the application context lives with
     * the application and will always be the same when called from anywhere
     * else in the application.
     *
     * The main downside is that it does not provide access to the gui
     * elements, such as the currently running activity or the the current
     * window.
     */
    public Context get() {
        return mAppContext;
    }
}
