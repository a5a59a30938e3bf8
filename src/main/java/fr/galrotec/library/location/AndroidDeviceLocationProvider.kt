/*
 * Implements GeoLocationProvider directly on the platform LocationManager, choosing one enabled
 * provider for availability checks, PendingIntent-based update subscriptions and the last known
 * fix. Each call picks the provider again, so turning GPS or network location on or off takes
 * effect on the next call. Permission and provider exceptions are logged at debug level and
 * swallowed, so updates are simply not requested or the location is null.
 */
package fr.galrotec.library.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AndroidDeviceLocationProvider @Inject constructor(
    private val locationManager: LocationManager,
) : GeoLocationProvider {

    override fun enableLocation(activity: FragmentActivity, enableLocationListener: EnableLocationListener) {
        // Only the device's location providers are checked here; the activity is not used, and no
        // permission or settings dialog is shown.
        val hasProvider = getEnabledProvider() != null
        if (!hasProvider) {
            enableLocationListener.onLocationNotEnabled(EnableLocationListener.Cause.LOCATION_SERVICE_DISABLED)
        } else {
            enableLocationListener.onLocationEnabled()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // pas nécessaire
    }

    override fun startLocationUpdates(intent: PendingIntent, strategy: GeoLocationManager.Strategy) {
        try {
            // With no enabled provider, let is skipped and no updates are requested, silently.
            getEnabledProvider()?.let {
                val intervalAndDistance = updateIntervalAndDistance(strategy)
                locationManager.requestLocationUpdates(
                    it,
                    intervalAndDistance.first,
                    intervalAndDistance.second,
                    intent
                )
            }
        } catch (e: SecurityException) {
            // SecurityException is thrown when location permission is missing; it is only logged,
            // so the caller gets no signal that updates did not start.
            Timber.d(e, "Permission de géolocalisation non autorisée")
        } catch (e: IllegalArgumentException) {
            Timber.d(e, "Exception ignorée car les trois provider fonctionnent nativement")
        }
    }

    override fun stopLocationUpdates(intent: PendingIntent) {
        locationManager.removeUpdates(intent)
    }

    override val lastKnownLocation: Location? get() {
        return try {
            val bestProvider = getEnabledProvider()
            bestProvider?.let {
                // Returns the cached fix of the chosen provider, which may be null if that
                // provider has none yet.
                locationManager.getLastKnownLocation(bestProvider)
            }
        } catch (sec: SecurityException) {
            Timber.d(sec, "Permission de géolocalisation non autorisée")
            null
        } catch (illegalArgument: IllegalArgumentException) {
            Timber.d(illegalArgument, "Exception ignorée car les trois provider fonctionnent nativement")
            null
        }
    }

    // region private methods

    private fun updateIntervalAndDistance(strategy: GeoLocationManager.Strategy): Pair<Long, Float> {
        // update interval every 5s
        val interval: Long = 5000
        // min displacement 5m
        val minDisplacement = 5f
        // android.util.Pair: first is the interval in milliseconds and second the minimum distance
        // in metres, given to requestLocationUpdates as 5000 ms and 5 m.
        return Pair(interval, minDisplacement)
    }

    @SuppressLint("MissingPermission")
    private fun getEnabledProvider(): String? {
        // GPS is tested first, so it wins when both providers are enabled. For example, GPS off
        // and network on gives NETWORK_PROVIDER, and both off gives null, which makes
        // enableLocation report LOCATION_SERVICE_DISABLED.
        return when {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> null
        }
    }

    // endregion
}
