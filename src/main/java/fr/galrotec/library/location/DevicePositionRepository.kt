package fr.galrotec.library.location

import fr.galrotec.library.core.geo.Position
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Enables asynchronous listening to device location.
 */
@Singleton
class DevicePositionRepository @Inject constructor(
    private val geoLocationManager: FineGeoLocationManager
) {

    /**
     * Return device location once it's ready (synchronously. Wrapped in a coroutine)
     * @param repository the repository itself, to allow easier recursive calls
     * @param intervalMillis the pause duration between each iteration
     * @return the device location
     */
    private suspend fun awaitDevicePosition(repository: DevicePositionRepository, intervalMillis: Long): Position {
        // The first non-null last location ends the polling at once.
        repository.geoLocationManager.lastLocation?.let {
            Timber.d("[Location] Device location coordinates loaded: %s", it)
            return Position(latitude = it.latitude, longitude = it.longitude)
        }
        delay(intervalMillis)
        // Each miss waits intervalMillis and polls again with no limit of its own; only the
        // caller's timeout stops it. With defaults, about 20 attempts fit in 2000 ms.
        return awaitDevicePosition(repository, intervalMillis)
    }

    /**
     * Returns device location asynchronously (retrieves location localisation synchronously, but wrapped in a coroutine)
     * @param timeoutMillis timeout value for stopping position retrieval
     * @param intervalMillis time interval between each position retrieval attempt
     * @return the device location, or null if not yet ready after [timeoutMillis]
     */
    suspend fun getDevicePosition(timeoutMillis: Long = 2000, intervalMillis: Long = 100): Position? {
        // On timeout the polling is cancelled at its next delay and null is returned instead of an
        // exception.
        return withTimeoutOrNull(timeoutMillis) {
            awaitDevicePosition(this@DevicePositionRepository, intervalMillis)
        }
    }
}
