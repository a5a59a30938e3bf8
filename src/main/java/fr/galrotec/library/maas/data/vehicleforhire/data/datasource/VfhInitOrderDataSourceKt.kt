/*
 * Converts an app ride address into the flat remote address model.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.datasource

import fr.galrotec.library.api.bff.generated.models.RemoteRideAddressV1
import fr.galrotec.library.maas.data.common.model.RideAddress

/**
 * Latitude and then longitude follow the address text, as separate positional arguments.
 */
private fun RideAddress.toRemoteRideAddress() = RemoteRideAddressV1(
    address,
    coordinates.latitude,
    coordinates.longitude
)
