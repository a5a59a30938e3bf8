/*
 * Calls the multi-path route API with the full set of origin, destination and waypoint parameters
 * and returns the resulting MultiPathRouteStore. Every value passes straight through in the same
 * order, and nothing is checked or transformed here. Coroutine cancellation propagates unchanged,
 * while any other failure is replaced by the error that the injected INetworkErrorMessage builds.
 */
package com.calvevel.services.data.fetchmultipathroute.datasource.network

import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteApi
import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteNetwork
import com.calvevel.webservices.resource.store.MultiPathRouteStore
import com.calvevel.services.utils.INetworkErrorMessage
import kotlin.coroutines.cancellation.CancellationException

internal class FetchMultiPathRouteNetworkImpl(
    private val api: FetchMultiPathRouteApi,
    private val exception: INetworkErrorMessage
) : FetchMultiPathRouteNetwork {

    /**
     * Parameter types differ per field: for example, fromDirection is a Double but toDirection is
     * a String. Only fromLong, fromLat, fromInterpolated, toDirection and wayPointsName are
     * non-null.
     */
    override suspend fun fetch(
        fromLong: String,
        fromLat: String,
        fromId: String?,
        fromName: String?,
        fromStreet: String?,
        fromSuffix: String?,
        fromCity: String?,
        fromZipCode: String?,
        fromRegion: String?,
        fromDirection: Double?,
        fromInterpolated: Boolean,
        toLong: String?,
        toLat: String?,
        toId: Double?,
        toName: String?,
        toStreet: String?,
        toSuffix: String?,
        toCity: String?,
        toDirection: String,
        wayPointsPreRoute: Boolean?,
        wayPointsLong: String?,
        wayPointsLat: Boolean?,
        wayPointsName: Boolean
    ): MultiPathRouteStore {
        try {
            // Arguments are passed by position, so their order must match
            // FetchMultiPathRouteApi.fetch exactly; with many adjacent String parameters,
            // reordering either side would still compile but swap values silently.
            return api.fetch(
                fromLong,
                fromLat,
                fromId,
                fromName,
                fromStreet,
                fromSuffix,
                fromCity,
                fromZipCode,
                fromRegion,
                fromDirection,
                fromInterpolated,
                toLong,
                toLat,
                toId,
                toName,
                toStreet,
                toSuffix,
                toCity,
                toDirection,
                wayPointsPreRoute,
                wayPointsLong,
                wayPointsLat,
                wayPointsName,
            )
        } catch (ex: CancellationException) {
            // CancellationException is rethrown before the Throwable branch so that cancelling the
            // calling coroutine still propagates instead of being turned into a network error.
            throw ex
        } catch (ex: Throwable) {
            // Every other Throwable, whether HTTP, I/O or parsing, is rethrown as the exception built
            // from the "FETCH_MULTIPATH_ROUTE" tag, so callers never see the original type.
            throw exception.getErrorMessageFromCodeError(ex, "FETCH_MULTIPATH_ROUTE")
        }
    }
}
