/*
 * Splits a LatLng into latitude and longitude and delegates to the network layer, which supplies
 * both the panoramic id and any mapped error.
 */
package com.calvevel.services.data.fetchpanoramicid.repository

import com.calvevel.common.model.LatLng
import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdNetwork
import com.calvevel.services.domain.fetchpanoramicid.repository.FetchPanoramicIdRepository
import com.calvevel.webservices.resource.model.dao.CalvevelPanoId

class FetchPanoramicIdRepositoryImpl(private val network : FetchPanoramicIdNetwork) : FetchPanoramicIdRepository {
    override suspend fun fetch(latLng : LatLng) : CalvevelPanoId = network.fetch(
        latLng.latitude,
        latLng.longitude
    )
}
