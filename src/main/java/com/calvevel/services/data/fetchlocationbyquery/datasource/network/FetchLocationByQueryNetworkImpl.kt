/*
 * Adapts the Retrofit query-search API to the network interface, forwarding each search and
 * suggestion argument by name. Coroutine cancellation is rethrown unchanged. Any other Throwable,
 * including HTTP and parsing failures, goes to the error mapper with the tag
 * FETCH_LOCATION_BY_QUERY, and whatever the mapper returns is thrown in its place.
 */
package com.calvevel.services.data.fetchlocationbyquery.datasource.network

import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryApi
import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.location.LocationStoreJson
import kotlin.coroutines.cancellation.CancellationException

internal class FetchLocationByQueryNetworkImpl internal constructor(
    endpoint: FetchLocationByQueryApi,
    fetchPOIException: INetworkErrorMessage
) : FetchLocationByQueryNetwork {

    private val api = endpoint
    private val errorMessage = fetchPOIException

    override suspend fun fetch(
        tagId: String,
        favoriteCountry: Int?,
        extendBbox: String,
        bbox: String,
        query: String,
        format: String,
        suggestType: String?,
        suggestId: String?,
        suggestHist: Boolean?,
        suggestRank: String?,
        suggestChar: String?
    ): LocationStoreJson =
        try {
            // locFormat is never passed here, so every request uses the API's default of geojson.
            api.fetch(
                tagId = tagId,
                favoriteCountry = favoriteCountry,
                extendBbox = extendBbox,
                bbox = bbox,
                query = query,
                format = format,
                suggestType = suggestType,
                suggestId = suggestId,
                suggestHist = suggestHist,
                suggestRank = suggestRank,
                suggestChar = suggestChar
            )
        } catch (e: CancellationException) {
            // This catch must come before the Throwable catch; otherwise cancelling the calling
            // scope would be reported as a network error.
            throw e
        } catch (e: Throwable) {
            // The mapper's result is thrown, so getErrorMessageFromCodeError has to return a
            // Throwable.
            throw errorMessage.getErrorMessageFromCodeError(
                e,
                "FETCH_LOCATION_BY_QUERY"
            )
        }
}
