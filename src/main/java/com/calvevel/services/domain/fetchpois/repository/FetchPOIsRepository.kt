package com.calvevel.services.domain.fetchpois.repository

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.GeoConstants
import com.calvevel.webservices.resource.json.location.LocationStoreJson
import com.calvevel.webservices.resource.model.filters.CalvevelPoiFilter

/**
 * The two overloads differ only in taking raw params or typed filters, and in returning a nullable
 * result or a Result. Both default to France and 30 results.
 */
interface FetchPOIsRepository {
    /**
     * Fetches POIs based on the specified parameters.
     */
    suspend fun fetch(
        query: String,
        bounds: GeoBounds = GeoConstants.FRANCE,
        expand: Boolean = true,
        params: Map<String, String> = emptyMap(),
        limit: Int = 30,
    ): LocationStoreJson

    /**
     * Fetches POIs based on the specified filters, wrapped in a [Result].
     */
    suspend fun fetch(
        query: String,
        bounds: GeoBounds = GeoConstants.FRANCE,
        expand: Boolean = true,
        filters: List<CalvevelPoiFilter> = emptyList(),
        limit: Int = 30,
    ): Result<LocationStoreJson>
}
