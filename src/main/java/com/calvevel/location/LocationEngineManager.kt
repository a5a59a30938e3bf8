package com.calvevel.location

import android.content.Context
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineProxy
import org.maplibre.android.location.engine.MapLibreFusedLocationEngineImpl

/**
 * Holds the single LocationEngine for the process: either one set from outside, such as
 * CalvevelLocationServices, or a fused engine built from the application context. It stays null
 * until a setter runs, and passing null clears it.
 */
object LocationEngineManager {
    private var locationEngine: LocationEngine? = null

    fun setExternalLocationEngine(locationEngine: LocationEngine?) {
        this.locationEngine = locationEngine
    }

    fun setLocationEngine(context: Context) {
        this.locationEngine = LocationEngineProxy(MapLibreFusedLocationEngineImpl(context.applicationContext))
    }

    fun getLocationEngine(): LocationEngine? {
        return locationEngine
    }
}
