/*
 * Repository that turns domain POI queries into network calls. Bounds become a formatted
 * coordinate string, the design flag becomes "1" or "0", and filter lists are flattened into a
 * parameter map. The filter overload wraps the map overload in runCatching, so its callers get a
 * Result instead of an exception.
 */
package com.calvevel.services.data.fetchpois.repository

import com.calvevel.common.model.GeoBounds
import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsNetwork
import com.calvevel.services.domain.fetchpois.repository.FetchPOIsRepository
import com.calvevel.services.utils.formatCoordinates
import com.calvevel.webservices.resource.json.location.LocationStoreJson
import com.calvevel.webservices.resource.model.filters.CalvevelPoiFilter

/**
 *   Implementation of [FetchPOIsRepository].
 */
class FetchPOIsRepositoryImpl(
    private val network: FetchPOIsNetwork,
) : FetchPOIsRepository {

    /**
     * Failures from the network layer propagate as thrown exceptions; for example, designEnabled =
     * true is sent as "1" and false as "0".
     */
    override suspend fun fetch(
        poiId: String,
        bounds: GeoBounds,
        designEnabled: Boolean,
        params: Map<String, String>,
        rank: Int
    ): LocationStoreJson =
        network.fetch(
            poiId,
            bounds.formatCoordinates(),
            if (designEnabled) "1" else "0",
            params,
            rank
        )

    override suspend fun fetch(
        poiId: String,
        bounds: GeoBounds,
        designEnabled: Boolean,
        filters: List<CalvevelPoiFilter>,
        rank: Int
    ): Result<LocationStoreJson> = runCatching {
        // The named params argument selects the Map overload, which performs the request; any
        // exception from it becomes a failed Result.
        fetch(
            poiId = poiId,
            bounds = bounds,
            designEnabled = designEnabled,
            params = filters.toRequestParameters(),
            rank = rank
        )
    }

    /**
     * The map is presized to the filter count, and each filter writes its own entries. Filters
     * that write the same key overwrite earlier ones, and an empty list gives an empty map.
     */
    private fun List<CalvevelPoiFilter>.toRequestParameters(): HashMap<String, String> =
        HashMap<String, String>(this.size)
            .apply { this@toRequestParameters.forEach { it.fillRequestParameters(this) } }
}
