/*
 * Exposes the style versioning fetch to the domain layer by delegating straight to the network
 * source, with no caching; its errors propagate unchanged.
 */
package com.calvevel.map.base.data.repository

import com.calvevel.map.base.data.network.interfaces.MapStyleVersioningNetwork
import com.calvevel.map.base.domain.repository.MapStyleVersioningRepository

import javax.inject.Inject

class MapStyleVersioningRepositoryImpl @Inject constructor(
    private val network: MapStyleVersioningNetwork,
) : MapStyleVersioningRepository {

    override suspend fun fetch(): String {
        return network.fetch()
    }

}
