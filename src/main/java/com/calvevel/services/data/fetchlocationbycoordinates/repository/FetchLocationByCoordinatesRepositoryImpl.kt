/*
 * Adapts a domain LatLng to the network data source, which takes the two coordinates as separate
 * positional arguments.
 */
package com.calvevel.services.data.fetchlocationbycoordinates.repository

import com.calvevel.common.model.LatLng
import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesNetwork
import com.calvevel.services.domain.fetchlocationbycoordinates.repository.FetchLocationByCoordinatesRepository
import com.calvevel.webservices.resource.json.location.LocationStoreJson

internal class FetchLocationByCoordinatesRepositoryImpl(
    private val network: FetchLocationByCoordinatesNetwork
) : FetchLocationByCoordinatesRepository {

    /**
     * Longitude is passed before latitude, so latitude 48.85 and longitude 2.35 reach the network
     * as fetch(2.35, 48.85).
     */
    override suspend fun fetch(latLng: LatLng): LocationStoreJson =
        network.fetch(
            latLng.longitude,
            latLng.latitude
        )
}
