/*
 * Network data source for POI lists that calls the Retrofit API. It turns failures into the error
 * built by INetworkErrorMessage but lets coroutine cancellation pass through.
 */
package com.calvevel.services.data.fetchpois.datasource.network

import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsApi
import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.location.LocationStoreJson
import kotlin.coroutines.cancellation.CancellationException

/**
 * fetchPOIException is an error mapper, not an exception; it builds the Throwable that fetch
 * throws.
 */
class FetchPOIsNetworkImpl(
    private val endpoint: FetchPOIsApi,
    private val fetchPOIException: INetworkErrorMessage,
) : FetchPOIsNetwork {

    override suspend fun fetch(
        poiId: String,
        tagId: String,
        contextRubricId: String,
        params: Map<String, String>,
        rank: Int
    ): LocationStoreJson =
        try {
            endpoint.fetch(
                poiId,
                tagId,
                contextRubricId,
                params,
                rank
            )
        } catch (throwable: CancellationException) {
            // Cancellation is caught before the generic Throwable branch and rethrown untouched,
            // so a cancelled coroutine stops normally instead of being reported as a mapped
            // network error.
            throw throwable
        } catch (throwable: Throwable) {
            // The FETCH_POIS tag identifies this call to the error mapper. Every Throwable other than cancellation is
            // rethrown this way, so none escapes unmapped.
            throw fetchPOIException.getErrorMessageFromCodeError(throwable, "FETCH_POIS")
        }
}
