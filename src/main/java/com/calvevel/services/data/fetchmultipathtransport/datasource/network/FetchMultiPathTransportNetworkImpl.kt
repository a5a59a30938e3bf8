/*
 * Runs the transports API call and converts its failures into the shared network error type.
 * Cancellation still propagates as it is. A successful response, including null, is returned
 * unchanged.
 */
package com.calvevel.services.data.fetchmultipathtransport.datasource.network

import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportApi
import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathTransports
import kotlin.coroutines.cancellation.CancellationException

internal class FetchMultiPathTransportNetworkImpl(
    private val api: FetchMultiPathTransportApi,
    private val exception: INetworkErrorMessage
) : FetchMultiPathTransportNetwork {
    /**
     * Parameters are passed in the same order as the API method's own parameters.
     */
    override suspend fun fetch(
        from: String,
        fromStop: String?,
        to: String,
        stopAtDestination: Boolean,
        preferredTransportMode: String?,
        skippedProvider: String
    ): MultiPathTransports? = try {
        api.fetch(
            from,
            fromStop,
            to,
            stopAtDestination,
            preferredTransportMode,
            skippedProvider
        )
    } catch (ex: CancellationException) {
        // This clause must stay before the Throwable clause. Otherwise coroutine cancellation
        // would be caught and turned into a network error instead of stopping the caller.
        throw ex
    } catch (ex: Throwable) {
        // Any Throwable other than cancellation from the call is rethrown as the error built by
        // getErrorMessageFromCodeError, tagged "FETCH_MULTIPATH_TRANSPORT".
        throw exception.getErrorMessageFromCodeError(ex, "FETCH_MULTIPATH_TRANSPORT")
    }
}
