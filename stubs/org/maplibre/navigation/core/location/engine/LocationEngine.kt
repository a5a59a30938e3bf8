// Stand-in for MapLibre Navigation core (not served by the registry): a source of location fixes.
package org.maplibre.navigation.core.location.engine

import kotlinx.coroutines.flow.Flow
import org.maplibre.navigation.core.location.Location

interface LocationEngine {
    fun listenToLocation(request: Request): Flow<Location>

    suspend fun getLastLocation(): Location?

    data class Request(
        val maxIntervalMilliseconds: Long = 1000L,
        val minIntervalMilliseconds: Long = 500L,
    )
}
