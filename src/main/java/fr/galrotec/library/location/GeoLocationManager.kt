/*
 * Tracks device location for registered listeners and runs platform updates only while the app is
 * foregrounded, a strategy is set, the provider is on and permission is granted. The class is also
 * the receiver for provider on/off broadcasts. register subscribes it, onReceive restarts or stops
 * updates and pushes the new status, and unregister tears both down once no listener remains.
 * Fixes arrive through notify, which stores lastLocation, fans out to listeners and checks
 * geofence arrival. Subclasses decide which permission counts.
 */
package fr.galrotec.library.location

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.FragmentActivity
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository
import fr.galrotec.library.location.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

abstract class GeoLocationManager(
    private val geoLocationProvider: GeoLocationProvider,
    private val permissionManager: PermissionManager,
    private val locationManager: LocationManager,
    private val remoteConfigRepository: LocationRemoteConfigRepository,
    private val applicationContext: Context,
    private val locationPermissionDefinitelyDenied: BooleanPreference,
    private val geofencingManager: GeofencingManager,
) : BroadcastReceiver() {

    enum class Strategy {
        DEFAULT
    }

    /**
     * Written only by notify and reset to null by clear.
     */
    var lastLocation: Location? = null
        private set

    /**
     * Starts false, so nothing starts until onAppForegrounded runs, even if listeners register
     * earlier.
     */
    private var foreground = false
    /**
     * Stays null until the first register call, which keeps startUpdatesIfReady idle before any
     * listener exists.
     */
    private var strategy: Strategy? = null

    private val listeners = HashSet<LocationListener>()

    /**
     * Seeded with the provider state at construction and refreshed only by PROVIDERS_CHANGED
     * broadcasts in onReceive; as a StateFlow it emits only when the value actually changes.
     */
    private val providerEnabledState = MutableStateFlow(
        LocationManagerCompat.isLocationEnabled(locationManager)
    )

    private var permissionListener: PermissionManager.PermissionListener? = null

    val isLocationProviderEnabled: Boolean
        get() = LocationManagerCompat.isLocationEnabled(locationManager)

    val isLocationUpdatesAvailable: Boolean
        get() = isLocationProviderEnabled && isLocationPermissionGranted

    abstract val isLocationPermissionGranted: Boolean

    val isLocationProviderEnabledFlow: StateFlow<Boolean>
        get() = providerEnabledState

    abstract fun enableLocation(
        activity: FragmentActivity,
        message: String? = null,
        enableLocationListener: EnableLocationListener
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        geoLocationProvider.onActivityResult(requestCode, resultCode, data)
    }

    protected fun enableLocationRequest(
        activity: FragmentActivity,
        message: String? = null,
        enableLocationListener: EnableLocationListener,
        requestButton: Boolean = true
    ) {
        // Held in a field until the request is granted or denied, at which point it clears itself;
        // an exclusion leaves it in place.
        permissionListener = object : PermissionManager.PermissionListener {
            override fun onRequestGranted() {
                geoLocationProvider.enableLocation(activity, object : EnableLocationListener {
                    override fun onLocationEnabled() {
                        enableLocationListener.onLocationEnabled(); broadcastStatus()
                    }

                    override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) {
                        // Even when the enable step reports failure, a provider that is already on
                        // counts as success for the caller.
                        if (isLocationProviderEnabled) enableLocationListener.onLocationEnabled()
                        else enableLocationListener.onLocationNotEnabled(cause)
                    }
                })

                // A grant resets the exclusion memory, so a later exclusion again needs two rounds
                // before the rationale appears.
                locationPermissionDefinitelyDenied.remove()
                permissionListener = null
            }

            override fun onRequestDenied() {
                enableLocationListener.onLocationNotEnabled(EnableLocationListener.Cause.PERMISSION_DENIED)
                permissionListener = null
            }

            override fun onRequestExcluded() {
                // The rationale is only shown once the permission has already been excluded before
                if (locationPermissionDefinitelyDenied.get()) {
                    permissionManager.showRationaleUi(
                        activity,
                        message
                            ?: activity.getString(R.string.permission_location_excluded_dialog)
                    )
                } else locationPermissionDefinitelyDenied.set(true)
            }
        }

        permissionManager.requestLocationPermission(activity, permissionListener!!, requestButton)
    }

    fun broadcastStatus() = forEachListener { listener -> notifyStatusListener(this, listener) }

    /**
     * Bounds are inclusive on all four sides; with latitudes 41 to 51 and longitudes -5 to 10, a
     * fix at 48, 2 is inside while 52, 2 is not.
     */
    fun isInMapBounds(location: Location) =
        (location.latitude >= remoteConfigRepository.mapSouthWestLatitude && location.latitude <= remoteConfigRepository.mapNorthEastLatitude && location.longitude >= remoteConfigRepository.mapSouthWestLongitude && location.longitude <= remoteConfigRepository.mapNorthEastLongitude)

    fun clear() {
        lastLocation = null
    }

    fun notify(location: Location) {
        lastLocation = location
        forEachListener { listener -> notifyLocationListener(location, this, listener) }
        // Geofence arrival is checked after listeners have been told, using the same coordinates.
        geofencingManager.checkArrivalArea(location.latitude, location.longitude)
    }

    fun onAppForegrounded() {
        foreground = true

        if (listeners.isNotEmpty()) {
            Timber.tag("[Location]").d("App in foreground, resuming location updates")

            startUpdatesIfReady()
        }
    }

    fun onAppBackgrounded() {
        foreground = false

        Timber.tag("[Location]").d("App in background, force stopping location updates")

        stopUpdates()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            LocationManager.PROVIDERS_CHANGED_ACTION -> {
                val enabled = isLocationProviderEnabled
                providerEnabledState.update { isLocationProviderEnabled }

                Timber.tag("[Location]")
                    .d("Arrêt/Démarrage du service de géolocalisation : %s", enabled)

                // Turning the provider on restarts updates if the other readiness conditions hold;
                // turning it off stops them.
                if (enabled) startUpdatesIfReady()
                else stopUpdates()

                // Listeners get enabled combined with the permission state, so with permission
                // missing they see false even when the provider turns on.
                forEachListener { listener -> notifyEnabledListener(enabled, this, listener) }
            }
        }
    }

    fun register(listener: LocationListener, strategy: Strategy = Strategy.DEFAULT) {
        listeners.add(listener)
        // The strategy of the most recent register call applies to every later start.
        this.strategy = strategy

        applicationContext.registerReceiver(
            this,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )

        startUpdatesIfReady()
    }

    fun unregister(listener: LocationListener) {
        listeners.remove(listener)

        if (listeners.isEmpty()) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered; that case is swallowed so unregister still reaches stopUpdates.
                applicationContext.unregisterReceiver(this)
            } catch (ignored: IllegalArgumentException) {
            }

            stopUpdates()
        }
    }

    /**
     * Iterates over a copy so a listener may register or unregister inside its callback without a
     * ConcurrentModificationException.
     */
    private fun forEachListener(block: (LocationListener) -> Unit) =
        HashSet(listeners).forEach(block)

    /**
     * Request code 0 and an identically built Intent make start and stop refer to the same
     * PendingIntent, which is how stopUpdates cancels what startUpdatesIfReady registered; Android
     * 12 and later require an explicit mutability flag.
     */
    private fun createLocationPendingIntent() =
        PendingIntent.getBroadcast(
            applicationContext,
            0,
            LocationUpdatesBroadcastReceiver.intent(applicationContext, null),
            PendingIntent.FLAG_UPDATE_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE
                    else 0
        )

    private fun startUpdatesIfReady() {
        if (isLocationUpdatesAvailable && strategy != null && foreground) {
            Timber.tag("[Location]").d("Démarrage du mécanisme d'écoute de la localisation")

            // The cached fix goes through the same broadcast path as live updates, so listeners
            // get a position before the first new one arrives.
            geoLocationProvider.lastKnownLocation?.let {
                Timber.tag("[Location]").d("Dernière position connue : %s", it)
                applicationContext.sendBroadcast(
                    LocationUpdatesBroadcastReceiver.intent(
                        applicationContext,
                        it
                    )
                )
            }

            geoLocationProvider.startLocationUpdates(
                createLocationPendingIntent(),
                strategy!!
            )
        }
    }

    /**
     * Has no guard, so it runs on every background transition and provider shutdown whether or not
     * updates were started.
     */
    private fun stopUpdates() {
        Timber.tag("[Location]").d("Arrêt du mécanisme d'écoute de la localisation")

        geoLocationProvider.stopLocationUpdates(createLocationPendingIntent())
    }

    companion object {
        private fun notifyStatusListener(
            manager: GeoLocationManager,
            listener: LocationListener
        ) {
            Timber.tag("[Location]").d("Notification du listener d'écoute du GPS : %s", listener)
            listener.onLocationProviderStatusChange(
                manager.isLocationProviderEnabled && manager.isLocationPermissionGranted
            )
        }

        private fun notifyLocationListener(
            location: Location,
            manager: GeoLocationManager,
            listener: LocationListener
        ) {
            Timber.tag("[Location]").d(
                "Notification du listener d'écoute de la localisation : %s",
                listener
            )
            listener.onLocationUpdate(location)
        }

        private fun notifyEnabledListener(
            enabled: Boolean,
            manager: GeoLocationManager,
            listener: LocationListener
        ) {
            Timber.tag("[Location]").d("Notification du listener d'écoute du GPS : %s", listener)
            listener.onLocationProviderStatusChange(enabled && manager.isLocationPermissionGranted)
        }
    }
}
