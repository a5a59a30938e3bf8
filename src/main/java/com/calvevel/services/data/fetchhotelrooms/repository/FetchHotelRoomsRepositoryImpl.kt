/*
 * Adapts domain calls for hotel rooms to the network source. The entrance and exit dates are
 * turned into strings with the yyyy-MM-dd pattern, while the hotel id and the client count pass
 * through unchanged.
 */
package com.calvevel.services.data.fetchhotelrooms.repository

import com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces.FetchHotelRoomsNetwork
import com.calvevel.services.domain.fetchHotelRooms.repository.FetchHotelRoomsRepository
import com.calvevel.services.utils.formatDateToString
import com.calvevel.webservices.resource.json.location.HotelRoomsJson
import java.util.Date

class FetchHotelRoomsRepositoryImpl(
    private val network: FetchHotelRoomsNetwork,
) : FetchHotelRoomsRepository {

    /**
     * The network result is returned as is, with no mapping or caching.
     */
    override suspend fun fetch(hotelId: String, entranceDate: Date, exitDate: Date, numberOfClients: Int): HotelRoomsJson =
        network.fetch(
            hotelId,
            entranceDate.formatDateToString("yyyy-MM-dd"),
            exitDate.formatDateToString("yyyy-MM-dd"),
            numberOfClients,
        )
}
