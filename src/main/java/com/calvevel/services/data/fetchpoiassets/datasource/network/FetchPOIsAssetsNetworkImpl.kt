package com.calvevel.services.data.fetchpoiassets.datasource.network

import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsApi
import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsNetwork
import com.calvevel.services.domain.fetchpoiassets.model.PoiAsset
import com.calvevel.services.utils.INetworkErrorMessage
import java.io.IOException

/**
 * Every failure from the endpoint, whatever its type, is rethrown as the exception built by
 * fetchPOIException under the FETCH_POIS_ASSETS key.
 */
internal class FetchPOIsAssetsNetworkImpl(
    private val endpoint: FetchPOIsAssetsApi,
    private val fetchPOIException: INetworkErrorMessage
) : FetchPOIsAssetsNetwork {

    @Throws(IOException::class)
    override suspend fun fetch() : ArrayList<PoiAsset> = try {
        endpoint.fetch()
    } catch (t : Throwable) {
        throw fetchPOIException.getErrorMessageFromCodeError(t, "FETCH_POIS_ASSETS")
    }
}
