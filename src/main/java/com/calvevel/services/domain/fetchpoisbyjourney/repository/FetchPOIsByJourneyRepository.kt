package com.calvevel.services.domain.fetchpoisbyjourney.repository

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.GeoConstants
import com.calvevel.common.model.LatLng
import com.calvevel.legacy.utils.SpdTagId
import com.calvevel.webservices.resource.json.location.LocationJson

/**
 * Only count, bounds, query and label have defaults. To skip count, callers must pass radius,
 * points, id and isExact by name.
 */
interface FetchPOIsByJourneyRepository {

    /**
     * Fetch POIs alongside the route
     *
     * @param count The number of POIs to fetch.
     * @param radius The search radius around the route.
     * @param bounds The geographical bounds to search for POIs.
     * @param points The route to search along.
     * @param id The tag of the POIs to fetch.
     * @param query The query to filter the POIs.
     * @param label The label to filter the POIs.
     * @param isExact Whether the search is exact.
     * @return [LocationJson] corresponding to the POIs
     */
    suspend fun fetch(
        count: Int = DEFAULT_COUNT,
        radius: Double,
        bounds: GeoBounds = GeoConstants.FRANCE,
        points: List<LatLng>,
        id: SpdTagId,
        query: String? = null,
        label: String? = null,
        isExact: Boolean,
    ): List<LocationJson>

    companion object {
        // This is private, so callers cannot read it. It matches the 30-result default limit of
        // FetchPOIsRepository.
        private const val DEFAULT_COUNT = 30
    }
}
