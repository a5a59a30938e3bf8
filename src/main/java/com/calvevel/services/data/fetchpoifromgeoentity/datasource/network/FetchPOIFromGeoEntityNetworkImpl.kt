/*
 * Fetches a LocationJson for a POI identifier from the geo-entity endpoint and maps every failure
 * except coroutine cancellation to the error built by the injected mapper.
 */
package com.calvevel.services.data.fetchpoifromgeoentity.datasource.network

import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityApi
import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.location.LocationJson
import kotlin.coroutines.cancellation.CancellationException

internal class FetchPOIFromGeoEntityNetworkImpl(
    private val endpoint: FetchPOIFromGeoEntityApi,
    private val fetchPOIException: INetworkErrorMessage
) : FetchPOIFromGeoEntityNetwork {

    // The API's second parameter is left to its default value
    override suspend fun fetch(pid: String, finderId: String?, token: String?): LocationJson = try {
        // finderId is sent as contextAppId and token as contextRubricId, and either may be null.
        endpoint.fetch(pid, contextAppId = finderId, contextRubricId = token)
    } catch (t : CancellationException) {
        // Cancellation is rethrown before the Throwable clause can catch it, so the calling
        // coroutine still stops instead of getting a mapped network error.
        throw t
    } catch (t : Throwable) {
        // Any failure other than cancellation is rethrown under the FETCH_POI_FROM_GEOENTITY key.
        throw fetchPOIException.getErrorMessageFromCodeError(t, "FETCH_POI_FROM_GEOENTITY")
    }
}
