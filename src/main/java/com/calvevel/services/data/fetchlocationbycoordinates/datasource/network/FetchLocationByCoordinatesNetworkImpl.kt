/*
 * Calls the coordinates endpoint with a latitude and longitude and returns its store location. Any
 * failure is turned into the error built by the injected INetworkErrorMessage.
 */
package com.calvevel.services.data.fetchlocationbycoordinates.datasource.network

import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesApi
import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.location.LocationStoreJson
import kotlin.coroutines.cancellation.CancellationException

class FetchLocationByCoordinatesNetworkImpl(
    private val endpoint: FetchLocationByCoordinatesApi,
    private val fetchPOIException: INetworkErrorMessage,
) : FetchLocationByCoordinatesNetwork {
    override suspend fun fetch(
        latitude: Double,
        longitude: Double,
    ): LocationStoreJson =
        try {
            // The coordinates are not range-checked here; both values go to the endpoint exactly
            // as given.
            endpoint.fetch(
                latitude,
                longitude,
            )
        } catch (error: CancellationException) {
            // Cancellation is caught and rethrown untouched before the general Throwable catch, so
            // coroutine cancellation still propagates instead of being turned into a network
            // error.
            throw error
        } catch (error: Throwable) {
            // Any Throwable other than cancellation from the endpoint is rethrown as the mapped error tagged
            // FETCH_LOCATION_BY_COORDINATES, so callers only see the mapped error.
            throw fetchPOIException.getErrorMessageFromCodeError(
                error,
                "FETCH_LOCATION_BY_COORDINATES",
            )
        }
}
