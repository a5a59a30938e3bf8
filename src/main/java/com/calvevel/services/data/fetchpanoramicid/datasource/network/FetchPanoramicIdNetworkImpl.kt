/*
 * Calls the panoramic id API for a coordinate and rethrows any failure as the error built by
 * INetworkErrorMessage for the "FETCH_PANORAMIC_PREVIEW" key, while coroutine cancellation passes
 * through unchanged.
 */
package com.calvevel.services.data.fetchpanoramicid.datasource.network

import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdApi
import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.model.dao.CalvevelPanoId
import kotlin.coroutines.cancellation.CancellationException

internal class FetchPanoramicIdNetworkImpl(
    private val endpoint : FetchPanoramicIdApi,
    private val fetchPOIException : INetworkErrorMessage
) : FetchPanoramicIdNetwork {

    override suspend fun fetch(latitude : Double, longitude : Double) : CalvevelPanoId = try {
        endpoint.fetch(
            latitude,
            longitude
        )
    } catch (exception : CancellationException) {
        // This catch must come first because CancellationException is also a Throwable; otherwise
        // a cancelled coroutine would surface as a network error.
        throw exception
    } catch (exception : Throwable) {
        throw fetchPOIException.getErrorMessageFromCodeError(exception, "FETCH_PANORAMIC_PREVIEW")
    }
}
