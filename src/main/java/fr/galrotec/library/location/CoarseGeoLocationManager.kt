/*
 * Specialises GeoLocationManager for coarse location as an injected singleton. It passes all of
 * its dependencies to the superclass and keeps its own reference to the permission manager for the
 * permission check. Enabling location is delegated to the superclass request flow, and the
 * permission state depends only on ACCESS_COARSE_LOCATION.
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

/**
 * Concrete Geolocation manager for coarse location.
 */
@Singleton
class CoarseGeoLocationManager @Inject constructor(
    private val permissionManager: PermissionManager,
    geoLocationProvider: GeoLocationProvider,
    locationManager: LocationManager,
    remoteConfigRepository: LocationRemoteConfigRepository,
    applicationContext: Context,
    @LocationPermissionDefinitelyDenied locationPermissionDefinitelyDenied: BooleanPreference,
    geofencingManager: GeofencingManager,
) : GeoLocationManager(geoLocationProvider, permissionManager, locationManager, remoteConfigRepository, applicationContext, locationPermissionDefinitelyDenied, geofencingManager) {

    override fun enableLocation(activity: FragmentActivity, message: String?, enableLocationListener: EnableLocationListener) {
        // Delegates to the superclass's shared request logic, passing false as the final flag.
        enableLocationRequest(activity, message, enableLocationListener, false)
    }

    override val isLocationPermissionGranted: Boolean get() {
        // Only the coarse permission is queried, so the result does not depend on whether
        // ACCESS_FINE_LOCATION is granted.
        return permissionManager.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
