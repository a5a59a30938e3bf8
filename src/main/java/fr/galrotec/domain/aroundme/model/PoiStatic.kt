/*
 * Describes a point of interest. Its id, name, position, icon and rubric labels are required,
 * while opening status, pictures, price and rating default to null. Data class equality compares
 * all nine fields, so two instances with the same id but different ratings are not equal.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.domain.autocomplete.models.PoiIcon
import fr.galrotec.domain.geospatial.models.CustomerRating
import fr.galrotec.domain.geospatial.models.OpeningStatus
import fr.galrotec.domain.geospatial.models.PriceInfo
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng

data class PoiStatic(
    val id: String,
    val name: String,
    val coordinates: LatLng,
    val icon: PoiIcon,
    val rubric: Labels,
    val openingStatus: OpeningStatus? = null,
    val pictures: List<String>? = null,
    val price: PriceInfo? = null,
    val rating: CustomerRating? = null
)
