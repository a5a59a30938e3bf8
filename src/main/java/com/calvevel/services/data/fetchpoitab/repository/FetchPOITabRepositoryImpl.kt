/*
 * Serves POI tab data in two shapes from the same network call: fetch maps the JSON to domain
 * blocks, and fetchTab returns it raw.
 */
package com.calvevel.services.data.fetchpoitab.repository

import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabNetwork
import com.calvevel.services.domain.fetchpoitab.repository.FetchPOITabRepository
import com.calvevel.services.domain.models.poi.BlockDomain
import com.calvevel.services.domain.models.poi.mapper.toBlockDomain
import com.calvevel.webservices.resource.json.location.blocks.LocationCompleteTabJson

internal class FetchPOITabRepositoryImpl(
    private val network: FetchPOITabNetwork
) : FetchPOITabRepository {

    /**
     * Each call makes its own request and nothing is cached, so calling both fetch and fetchTab
     * requests the tab twice.
     */
    override suspend fun fetch(idPOI: String): List<BlockDomain> {
        return network.fetch(idPOI).toBlockDomain()
    }

    override suspend fun fetchTab(idPOI: String): LocationCompleteTabJson {
        return network.fetch(idPOI)
    }
}
