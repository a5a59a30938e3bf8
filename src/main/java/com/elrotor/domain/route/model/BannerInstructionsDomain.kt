/*
 * Holds the banner texts and lane and zone data tied to one distance along the route geometry.
 */
package com.elrotor.domain.route.model

/**
 * Only the distance and the primary text are required; each of the other six fields may be null.
 */
data class BannerInstructionsDomain(
    val distanceAlongGeometry: Double,
    val primary: BannerTextDomain,
    val secondary: BannerTextDomain?,
    val sub: BannerTextDomain?,
    val view: BannerViewDomain?,
    val lanes: List<IntersectionLanesDomain>?,
    val controlZone: ControlZoneDomain?,
    val carpoolZone: CarpoolZoneDomain?
)
