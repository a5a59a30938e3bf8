/*
 * Turns the geolocation manager's callback listener into a shared flow of locations. register
 * attaches one listener kept in a field, and each update is emitted from a coroutine launched in
 * the application scope. unregister detaches that same instance.
 */
package fr.galrotec.library.location.repository

import android.location.Location

import fr.galrotec.library.core.di.annotation.ApplicationScope
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationListener

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

internal class LocationRepositoryImpl @Inject constructor(
    @ApplicationScope coroutineScope: CoroutineScope,
    val geoLocationManager: FineGeoLocationManager,
) : LocationRepository {
    /**
     * There is no replay or buffer, so an update that arrives while nobody collects is dropped,
     * and emit suspends until every current subscriber has taken it.
     */
    override val locationFlow = MutableSharedFlow<Location>()

    private val locationListener = object : LocationListener {
        override fun onLocationProviderStatusChange(enabled: Boolean) {
            // No-op
        }

        override fun onLocationUpdate(location: Location) {
            // Launching here lets the callback return at once even though emit may suspend.
            coroutineScope.launch {
                Timber.tag("[Location]").d("Location update - detected")
                locationFlow.emit(location)
            }
        }
    }

    override fun register() {
        geoLocationManager.register(locationListener)
    }

    override fun unregister() {
        geoLocationManager.unregister(locationListener)
    }
}
