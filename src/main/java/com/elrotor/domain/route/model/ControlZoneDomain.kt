/*
 * Holds a control zone's text, two type strings, its distance to the zone's end and its
 * components.
 */
package com.elrotor.domain.route.model

data class ControlZoneDomain(
    val text: String?,
    val type: String?,
    val controlZoneType: String?,
    val distanceUntilEndOfControlZone: Int?,
    val components: List<BannerComponentsDomain>,
)
