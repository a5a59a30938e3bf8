/*
 * Concrete location manager that gates location access on the fine location permission. Everything
 * else, including provider monitoring, listener dispatch and update scheduling, comes from
 * GeoLocationManager, which receives the injected dependencies unchanged.
 */
package fr.galrotec.library.location

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FineGeoLocationManager @Inject constructor(
    private val permissionManager: PermissionManager,
    geoLocationProvider: GeoLocationProvider,
    locationManager: LocationManager,
    remoteConfigRepository: LocationRemoteConfigRepository,
    applicationContext: Context,
    @LocationPermissionDefinitelyDenied locationPermissionDefinitelyDenied: BooleanPreference,
    geofencingManager: GeofencingManager,
) : GeoLocationManager(
    geoLocationProvider,
    permissionManager,
    locationManager,
    remoteConfigRepository,
    applicationContext,
    locationPermissionDefinitelyDenied,
    geofencingManager
) {

    /**
     * Goes straight to the shared permission request flow, with requestButton left at its default
     * of true.
     */
    override fun enableLocation(
        activity: FragmentActivity,
        message: String?,
        enableLocationListener: EnableLocationListener
    ) = enableLocationRequest(activity, message, enableLocationListener)

    /**
     * Checked live on every read rather than cached, so isLocationUpdatesAvailable reflects a
     * permission granted or revoked since the last call.
     */
    override val isLocationPermissionGranted: Boolean
        get() = permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
}
