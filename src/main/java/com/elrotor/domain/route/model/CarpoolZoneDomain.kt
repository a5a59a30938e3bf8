/*
 * Holds a carpool zone's text, its distance to the zone's end and its banner components.
 */
package com.elrotor.domain.route.model

data class CarpoolZoneDomain(
    val text: String?,
    val distanceUntilEndOfCarpoolZone: Int?,
    val components: List<BannerComponentsDomain>,
)
