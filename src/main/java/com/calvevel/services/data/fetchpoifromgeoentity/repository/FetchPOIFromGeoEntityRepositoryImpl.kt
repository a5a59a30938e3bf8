/*
 * Repository that passes geo-entity location requests straight to the network layer, with no
 * caching, mapping or error handling of its own.
 */
package com.calvevel.services.data.fetchpoifromgeoentity.repository

import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityNetwork
import com.calvevel.services.domain.fetchpoifromgeoentity.repository.FetchPOIFromGeoEntityRepository
import com.calvevel.webservices.resource.json.location.LocationJson

/**
 * Implementation of [FetchPOIFromGeoEntityRepository]
 */
class FetchPOIFromGeoEntityRepositoryImpl(
    private val network: FetchPOIFromGeoEntityNetwork,
) : FetchPOIFromGeoEntityRepository {

    /**
     * Arguments reach network.fetch unchanged and in the same order, and its result or exception
     * is returned as is.
     */
    override suspend fun fetch(
        poiId: String,
        tagId: String?,
        contextAppId: String?
    ): LocationJson = network.fetch(poiId, tagId, contextAppId)
}
