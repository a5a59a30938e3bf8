/*
 * Converts a remote ride address into a domain RideAddress, returning null and logging at debug
 * level when any step of the conversion throws.
 */
package fr.galrotec.library.maas.data.localdata.mapper

import fr.galrotec.data.geospatial.toDomainCoordinates
import fr.galrotec.library.api.bff.generated.models.RemoteRideAddressV2
import fr.galrotec.library.maas.data.common.model.RideAddress
import timber.log.Timber

internal fun RemoteRideAddressV2.toDomain(): RideAddress? = try {
    RideAddress(
        address = address,
        coordinates = coordinates.toDomainCoordinates()
    )
} catch (e: Exception) {
    Timber.d(e, "[Converter] Conversion of %s failed", this)
    null
}
