/*
 * Wraps the raw encoded polyline string in EncodedPolyline, passes it to the network source and
 * returns that source's elevation result as it is, null included, with no caching or extra
 * handling.
 */
package com.calvevel.services.data.fetchelevation.repository

import com.calvevel.common.model.json.elevation.ElevationJson
import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationNetwork
import com.calvevel.services.domain.fetchelevation.repository.FetchElevationRepository
import com.calvevel.webservices.resource.json.elevation.EncodedPolyline

class FetchElevationRepositoryImpl(
    private val network: FetchElevationNetwork
) : FetchElevationRepository {

    override suspend fun fetch(encodedPolyline: String): ElevationJson? =
        network.fetch(EncodedPolyline(encodedPolyline))
}
