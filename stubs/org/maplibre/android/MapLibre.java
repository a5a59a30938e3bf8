// Stand-in for MapLibre's entry class (served, but getInstance starts its native connectivity listener, which can't
// load on the JVM): it keeps the application context, as the served class does, and starts no native code.
package org.maplibre.android;

import android.content.Context;

import androidx.annotation.NonNull;

public final class MapLibre {

    private static MapLibre instance;

    private final Context context;

    private MapLibre(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static synchronized MapLibre getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new MapLibre(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static Context getApplicationContext() {
        return instance != null ? instance.context : null;
    }
}
