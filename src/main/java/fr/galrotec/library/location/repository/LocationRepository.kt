package fr.galrotec.library.location.repository

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * Repository which gets the current location
 */
interface LocationRepository {
    /**
     * Create the location flow of the LocationRepository
     */
    val locationFlow: Flow<Location>

    /**
     * Register for a location update
     */
    fun register()

    /**
     * Unregister for a location update
     */
    fun unregister()
}
