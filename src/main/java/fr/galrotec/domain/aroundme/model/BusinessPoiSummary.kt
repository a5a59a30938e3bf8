/*
 * Bundles a business point of interest's required name and coordinates with optional category,
 * price, rating, opening status, phone and website, each of which defaults to null when omitted.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.domain.geospatial.models.CustomerRating
import fr.galrotec.domain.geospatial.models.OpeningStatus
import fr.galrotec.domain.geospatial.models.PhoneNumber
import fr.galrotec.domain.geospatial.models.PriceInfo
import fr.galrotec.library.core.geo.LatLng

data class BusinessPoiSummary(
    val name: String,
    val category: String? = null,
    val price: PriceInfo? = null,
    val rating: CustomerRating? = null,
    val openingStatus: OpeningStatus? = null,
    val coordinates: LatLng,
    val phone: PhoneNumber? = null,
    val website: String? = null,
)
