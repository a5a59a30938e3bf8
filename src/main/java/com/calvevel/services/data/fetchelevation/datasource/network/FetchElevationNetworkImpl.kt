/*
 * Elevation network data source that sends an encoded polyline to the Retrofit API. On any failure
 * except coroutine cancellation, it throws the error built by the injected INetworkErrorMessage
 * for the "FETCH_ELEVATION" tag instead of the raw throwable.
 */
package com.calvevel.services.data.fetchelevation.datasource.network

import com.calvevel.common.model.json.elevation.ElevationJson
import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationApi
import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.elevation.EncodedPolyline
import kotlin.coroutines.cancellation.CancellationException

class FetchElevationNetworkImpl(
    private val api: FetchElevationApi,
    private val exception: INetworkErrorMessage
) : FetchElevationNetwork {

    override suspend fun fetch(polyline: EncodedPolyline): ElevationJson {
        return kotlin.runCatching {
            api.fetch(
                polyline
            )
        }.getOrElse {
            // runCatching also catches cancellation, so rethrowing it here keeps the coroutine
            // cancellable rather than turning cancellation into a network error.
            if (it is CancellationException) throw it
            throw exception
                .getErrorMessageFromCodeError(
                    it,
                    "FETCH_ELEVATION"
                )
        }
    }
}
