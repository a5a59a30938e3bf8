/*
 * Adapts the shared MapLibre location engine held by LocationEngineManager to the Mapbox
 * LocationEngine interface. getLocationEngine hands out one bridge per shared engine instance.
 * Mapbox requests are copied field by field into MapLibre requests, and each Mapbox callback is
 * wrapped in a MapLibre callback that rebuilds the result from its location list. Wrappers are
 * kept in a map keyed by the Mapbox callback, so removeLocationUpdates hands the engine the same
 * wrapper object it registered.
 */
package com.calvevel.map;

import android.app.PendingIntent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvevel.location.LocationEngineManager;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared location engine of {@link LocationEngineManager} (MapLibre types) seen as the Mapbox
 * engine this map generation works with. Requests, results and callbacks are passed through.
 */
final class MapboxLocationEngineBridge implements LocationEngine {

    /**
     * The last bridge handed out; when the engine changes it is replaced, and the callback map of
     * the old bridge goes with it.
     */
    @Nullable
    private static MapboxLocationEngineBridge current;

    @NonNull
    private final org.maplibre.android.location.engine.LocationEngine engine;
    /**
     * Keyed by the caller's callback. Entries are added only by the callback form of
     * requestLocationUpdates and removed only by the callback form of removeLocationUpdates;
     * getLastLocation reads this map but never adds to it.
     */
    private final Map<LocationEngineCallback<LocationEngineResult>,
            org.maplibre.android.location.engine.LocationEngineCallback<org.maplibre.android.location.engine.LocationEngineResult>>
            callbacks = new HashMap<>();

    private MapboxLocationEngineBridge(@NonNull org.maplibre.android.location.engine.LocationEngine engine) {
        this.engine = engine;
    }

    /**
     * Null while the manager holds no engine. The same bridge is returned as long as the shared
     * engine stays the same, so updates requested through it can be removed through it.
     */
    @Nullable
    static synchronized LocationEngine getLocationEngine() {
        final org.maplibre.android.location.engine.LocationEngine engine = LocationEngineManager.INSTANCE.getLocationEngine();
        if (engine == null) {
            return null;
        }
        // Compared by reference, so any other engine instance gets a new bridge; callbacks
        // registered through the previous bridge can be removed only through that one.
        if (current == null || current.engine != engine) {
            current = new MapboxLocationEngineBridge(engine);
        }
        return current;
    }

    @NonNull
    private org.maplibre.android.location.engine.LocationEngineCallback<org.maplibre.android.location.engine.LocationEngineResult> wrap(
            @NonNull final LocationEngineCallback<LocationEngineResult> callback) {
        // Reusing a stored wrapper means the engine sees the same callback object for repeated
        // requests, so a single removeLocationUpdates finds it.
        org.maplibre.android.location.engine.LocationEngineCallback<org.maplibre.android.location.engine.LocationEngineResult> wrapped = callbacks.get(callback);
        if (wrapped == null) {
            wrapped = create(callback);
            callbacks.put(callback, wrapped);
        }
        return wrapped;
    }

    @NonNull
    private static org.maplibre.android.location.engine.LocationEngineCallback<org.maplibre.android.location.engine.LocationEngineResult> create(
            @NonNull final LocationEngineCallback<LocationEngineResult> callback) {
        return new org.maplibre.android.location.engine.LocationEngineCallback<org.maplibre.android.location.engine.LocationEngineResult>() {
                @Override
                public void onSuccess(org.maplibre.android.location.engine.LocationEngineResult result) {
                    // A null MapLibre result is forwarded as null; otherwise only the location
                    // list is carried over into a new Mapbox result.
                    callback.onSuccess(result != null ? LocationEngineResult.create(result.getLocations()) : null);
                }

                @Override
                public void onFailure(@NonNull Exception exception) {
                    callback.onFailure(exception);
                }
            };
    }

    @NonNull
    private static org.maplibre.android.location.engine.LocationEngineRequest toRequest(@NonNull LocationEngineRequest request) {
        // The interval is the builder's required argument; priority, displacement, max wait time
        // and fastest interval are passed on as the same values.
        return new org.maplibre.android.location.engine.LocationEngineRequest.Builder(request.getInterval())
                .setPriority(request.getPriority())
                .setDisplacement(request.getDisplacement())
                .setMaxWaitTime(request.getMaxWaitTime())
                .setFastestInterval(request.getFastestInterval())
                .build();
    }

    @Override
    public void getLastLocation(@NonNull LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
        final org.maplibre.android.location.engine.LocationEngineCallback<org.maplibre.android.location.engine.LocationEngineResult> wrapped = callbacks.get(callback);
        // A one-shot fetch needs no later removal, so when the callback has no stored wrapper a
        // fresh one is used without being recorded.
        engine.getLastLocation(wrapped != null ? wrapped : create(callback));
    }

    @Override
    public void requestLocationUpdates(@NonNull LocationEngineRequest request,
                                       @NonNull LocationEngineCallback<LocationEngineResult> callback,
                                       @Nullable Looper looper) throws SecurityException {
        // wrap records the wrapper before the engine receives it, which is what lets
        // removeLocationUpdates find it later.
        engine.requestLocationUpdates(toRequest(request), wrap(callback), looper);
    }

    @Override
    public void requestLocationUpdates(@NonNull LocationEngineRequest request, PendingIntent pendingIntent) throws SecurityException {
        // No callback is involved, so nothing is recorded; removal goes straight to the engine
        // with the same PendingIntent.
        engine.requestLocationUpdates(toRequest(request), pendingIntent);
    }

    @Override
    public void removeLocationUpdates(@NonNull LocationEngineCallback<LocationEngineResult> callback) {
        // Removing from the map first makes a callback that was never registered, or was already
        // removed, a no-op that never reaches the engine.
        final org.maplibre.android.location.engine.LocationEngineCallback<org.maplibre.android.location.engine.LocationEngineResult> wrapped = callbacks.remove(callback);
        if (wrapped != null) {
            engine.removeLocationUpdates(wrapped);
        }
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
        engine.removeLocationUpdates(pendingIntent);
    }
}
