// Stand-in for MapLibre Navigation core (not served by the registry): the fused-location engine. Without Google Play services it gives
// the fixes of Android's location service (GPS, else network) on the given looper.
package org.maplibre.navigation.core.location.engine

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.maplibre.navigation.core.location.Location

@SuppressLint("MissingPermission")
class GoogleLocationEngine(
    private val context: Context,
    private val looper: Looper?,
) : LocationEngine {
    private val locationManager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val provider: String
        get() = if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER
        else LocationManager.NETWORK_PROVIDER

    override fun listenToLocation(request: LocationEngine.Request): Flow<Location> = callbackFlow {
        val listener = LocationListener { trySend(it.toNavigationLocation()) }
        // The provider is picked once when collection starts, GPS if enabled and else network, and
        // kept for that flow, whereas Google Play services' fused provider blends and switches
        // sources itself.
        locationManager.requestLocationUpdates(provider, request.minIntervalMilliseconds, 0f, listener, looper ?: Looper.getMainLooper())
        awaitClose { locationManager.removeUpdates(listener) }
    }

    override suspend fun getLastLocation(): Location? = locationManager.getLastKnownLocation(provider)?.toNavigationLocation()

    private fun android.location.Location.toNavigationLocation() = Location(
        latitude = latitude,
        longitude = longitude,
        accuracyMeters = if (hasAccuracy()) accuracy else null,
        altitude = if (hasAltitude()) altitude else null,
        bearing = if (hasBearing()) bearing else null,
        speedMetersPerSeconds = if (hasSpeed()) speed else null,
        timeMilliseconds = time,
        provider = provider,
    )
}
