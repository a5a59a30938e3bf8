// Stand-in for MapLibre Navigation core (not served by the registry): the fused-location engine; it reports no fixes here (no location service off a device).
package org.maplibre.navigation.core.location.engine

import android.content.Context
import android.os.Looper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.maplibre.navigation.core.location.Location

class GoogleLocationEngine(
    private val context: Context,
    private val looper: Looper?,
) : LocationEngine {
    override fun listenToLocation(request: LocationEngine.Request): Flow<Location> = emptyFlow()

    override suspend fun getLastLocation(): Location? = null
}
