/*
 * Converts an app ride address into the remote address model with nested coordinates, which the
 * offer search request uses for origin and destination.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.datasource

import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteRideAddressV2
import fr.galrotec.library.maas.data.common.model.RideAddress

/**
 * Internal visibility lets the search data source in this module call it; latitude precedes
 * longitude positionally.
 */
internal fun RideAddress.toRemoteRideAddressV2() = RemoteRideAddressV2(
    address,
    RemoteGeographicCoordinatesV1(
        coordinates.latitude,
        coordinates.longitude,
    )
)
