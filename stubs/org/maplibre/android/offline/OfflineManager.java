// Stand-in for MapLibre's offline manager (served, but its class init loads the native map, which can't load on the
// JVM): the map here keeps no ambient tile cache, so clearing it succeeds at once, told on the main looper as the served one tells it.
package org.maplibre.android.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OfflineManager {

    private static OfflineManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OfflineManager() {
    }

    @NonNull
    public static synchronized OfflineManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    public void clearAmbientCache(@Nullable FileSourceCallback callback) {
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    public interface FileSourceCallback {
        void onSuccess();

        void onError(@NonNull String message);
    }
}
