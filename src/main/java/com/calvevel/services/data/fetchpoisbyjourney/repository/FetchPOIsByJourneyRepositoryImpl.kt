/*
 * Turns a domain request into the network call: the path becomes a multi-polyline built from the
 * route bounds and the minimum spacing between POIs, and the name of the language tag is sent as
 * tagId.
 */
package com.calvevel.services.data.fetchpoisbyjourney.repository

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.legacy.utils.SpdTagId
import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyNetwork
import com.calvevel.services.domain.fetchpoisbyjourney.repository.FetchPOIsByJourneyRepository
import com.calvevel.services.utils.toMultiPolyline
import com.calvevel.webservices.resource.json.location.LocationJson

class FetchPOIsByJourneyRepositoryImpl(
    private val network: FetchPOIsByJourneyNetwork
) : FetchPOIsByJourneyRepository {
    override suspend fun fetch(
        maxPoi: Int,
        minimumDistanceBetweenPOIsInMeters: Double,
        routeBounds: GeoBounds,
        path: List<LatLng>,
        languageCode: SpdTagId,
        rubric: String?,
        application: String?,
        premium: Boolean
    ): List<LocationJson> {
        // These arguments are positional, so their order must match the network fetch signature:
        // maxPoi, tagId, rubric, application, polylines.
        return network.fetch(
            maxPoi,
            languageCode.name,
            rubric,
            application,
            path.toMultiPolyline(routeBounds, minimumDistanceBetweenPOIsInMeters)
        )
    }
}
