/*
 * Business POI sub-section pairing a nullable address with required coordinates.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.domain.geospatial.models.Address
import fr.galrotec.library.core.geo.LatLng

data class AddressSubSection(
    val address: Address?,
    val coordinates: LatLng
) : BusinessPoiSubSection
