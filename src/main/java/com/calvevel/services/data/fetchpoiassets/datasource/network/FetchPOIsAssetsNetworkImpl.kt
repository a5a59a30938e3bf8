/*
 * Wraps the endpoint's POI asset fetch so that callers get either its list or a single error built
 * by the injected mapper, while coroutine cancellation still passes through unchanged.
 */
package com.calvevel.services.data.fetchpoiassets.datasource.network

import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsApi
import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsNetwork
import com.calvevel.services.domain.fetchpoiassets.model.PoiAsset
import com.calvevel.services.utils.INetworkErrorMessage
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every failure from the endpoint other than cancellation is rethrown as the exception built by
 * fetchPOIException under the FETCH_POIS_ASSETS key.
 */
internal class FetchPOIsAssetsNetworkImpl(
    private val endpoint: FetchPOIsAssetsApi,
    private val fetchPOIException: INetworkErrorMessage
) : FetchPOIsAssetsNetwork {

    @Throws(IOException::class)
    override suspend fun fetch() : ArrayList<PoiAsset> = try {
        // The endpoint's list becomes the function result unchanged.
        endpoint.fetch()
    } catch (t : CancellationException) {
        // Cancellation must escape as is so the calling coroutine still stops; the Throwable
        // clause below would otherwise turn it into a network error.
        throw t
    } catch (t : Throwable) {
        // getErrorMessageFromCodeError must return a Throwable, since its result is thrown here.
        throw fetchPOIException.getErrorMessageFromCodeError(t, "FETCH_POIS_ASSETS")
    }
}
