/*
 * Passes the network style fetch straight through to the domain layer, returning its ArrayList as
 * a List and letting any error from the network propagate.
 */
package com.calvevel.services.data.fetchmapstyles.repository

import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesNetwork
import com.calvevel.services.domain.fetchmapstyles.repository.FetchMapStylesRepository
import com.calvevel.webservices.resource.json.map.StyleDescription

internal class FetchMapStylesRepositoryImpl(
    private val network: FetchMapStylesNetwork,
) : FetchMapStylesRepository {
    override suspend fun fetch(): List<StyleDescription> {
        return network.fetch()
    }
}
