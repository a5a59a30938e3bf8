/*
 * Holds a point-of-interest pin's category icon id, coordinates and optional brand logo.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.library.core.geo.LatLng

data class BusinessPoiPinInfo(
    val categoryIconId: String,
    val coordinates: LatLng,
    val brandLogo: String?,
)
