/*
 * Wraps the hotel rooms API call so that failures come out as one error type. The call runs inside
 * runCatching. Any failure other than coroutine cancellation is passed, tagged with the operation
 * name, to the injected error mapper, and the mapper's result is thrown.
 */
package com.calvevel.services.data.fetchhotelrooms.datasource.network

import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsApi
import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsNetwork
import com.calvevel.services.utils.INetworkErrorMessage
import com.calvevel.webservices.resource.json.location.HotelRoomsJson
import kotlin.coroutines.cancellation.CancellationException

class FetchHotelRoomsNetworkImpl(
    private val api: FetchHotelRoomsApi,
    private val exception: INetworkErrorMessage
) : FetchHotelRoomsNetwork {

    override suspend fun fetch(
        lat: String,
        lng: String,
        locId: String,
        themeId: Int
    ): HotelRoomsJson {
        return runCatching {
            api.fetch(
                lat,
                lng,
                locId,
                themeId
            )
        }.getOrElse {
            // runCatching also catches cancellation, so it is rethrown unchanged; otherwise a
            // cancelled coroutine would surface as a network error.
            if (it is CancellationException) throw it
            throw exception.getErrorMessageFromCodeError(it, "FETCH_HOTEL_ROOMS")
        }
    }
}
