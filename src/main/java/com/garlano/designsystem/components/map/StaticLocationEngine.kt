/*
 * Implements MapLibre's LocationEngine with no location provider of its own; positions arrive only
 * by assigning lastLocation. Each callback passed to requestLocationUpdates is stored together
 * with a Handler for its looper. Every new non-null location is posted through those handlers. A
 * new registration, and getLastLocation, receive the current location at once on the calling
 * thread instead. The PendingIntent overloads do nothing.
 */
package com.garlano.designsystem.components.map

import android.app.PendingIntent
import android.location.Location
import android.os.Handler
import android.os.Looper
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult

/**
 * A location engine fed from outside: the navigation engine's location is set on lastLocation
 * and handed to every registered callback. It reads no sensor itself.
 */
class StaticLocationEngine : LocationEngine {

    /**
     * Keyed by callback, so registering the same callback again replaces its handler rather than
     * adding a second entry.
     */
    private val callbacks = mutableMapOf<LocationEngineCallback<LocationEngineResult>, Handler>()

    var lastLocation: Location? = null
        set(value) {
            // Assigning null clears the stored location and notifies nobody.
            field = value
            value?.let { location ->
                val result = LocationEngineResult.create(location)
                // Every callback gets the same result object, posted to its own looper rather than
                // invoked on the setter's thread.
                callbacks.forEach { (callback, handler) -> handler.post { callback.onSuccess(result) } }
            }
        }

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        lastLocation?.let { callback.onSuccess(LocationEngineResult.create(it)) }
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?,
    ) {
        // A null looper falls back to the main thread.
        callbacks[callback] = Handler(looper ?: Looper.getMainLooper())
        // Delivered synchronously on the caller's thread, not through the handler; nothing is sent
        // while no location has been set.
        lastLocation?.let { callback.onSuccess(LocationEngineResult.create(it)) }
    }

    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) = Unit

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        callbacks.remove(callback)
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) = Unit
}
