/*
 * Maps a remote POI address to the domain Address, copying city, postal code, street address and
 * street number field by field.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.Address
import fr.galrotec.library.api.bff.generated.models.RemotePoiAddressV2

fun RemotePoiAddressV2.toDomain(): Address = Address(
    city = city,
    postalCode = postalCode,
    streetAddress = streetAddress,
    streetNumber = streetNumber,
)
