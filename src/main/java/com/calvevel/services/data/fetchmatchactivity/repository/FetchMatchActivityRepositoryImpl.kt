/*
 * Adapts the network layer to the domain repository by forwarding the four caller values, leaving
 * mode and version at their defaults.
 */
package com.calvevel.services.data.fetchmatchactivity.repository

import com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces.FetchMatchActivityNetwork
import com.calvevel.services.domain.fetchmatchactivity.repository.FetchMatchActivityRepository

internal class FetchMatchActivityRepositoryImpl(
    private val network: FetchMatchActivityNetwork
) : FetchMatchActivityRepository {
    override suspend fun fetch(
        appId: String,
        uuid: String,
        gnss: String,
        mnv: String
    ): Boolean {
        val response =   network.fetch(
            appId = appId,
            uuid = uuid,
            gnss = gnss,
            mnv = mnv
        )
        // isSuccessful is true only for HTTP status codes 200 to 299, and the response body is
        // never read.
        return response.isSuccessful
    }
}
