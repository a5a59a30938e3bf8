/*
 * Listens to location events but only passes on whether the location provider is enabled, writing
 * it as a user attribute through BatchUserWrapper. Location updates themselves are ignored.
 */
package fr.galrotec.app.android.location.tracker

import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.location.LocationListener
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracker that updates the geolocation status (enabled or not) for the current user.
 */
@StabilityInferred(parameters = 0)
@Singleton
class GeolocationStatusTracker @Inject constructor(
    private val batchUserWrapper: BatchUserWrapper,
) : LocationListener {

    override fun onLocationUpdate(location: Location) {
        // No-op
    }

    /**
     * Each status change overwrites the geolocStatus attribute with the string "true" or "false",
     * not a boolean.
     */
    override fun onLocationProviderStatusChange(enabled: Boolean) {
        batchUserWrapper.setUserAttribute(
            key =
            geolocStatusAttributeName,
            value = if (enabled) {
                trueValue
            } else {
                falseValue
            },
        )
    }

    companion object {
        private const val geolocStatusAttributeName = "geolocStatus"
        private const val trueValue = "true"
        private const val falseValue = "false"
    }
}
