/*
 * Text for one banner line, with optional component pieces and maneuver type, modifier, driving
 * side, degrees and exit number.
 */
package com.elrotor.domain.route.model

/**
 * The text string is the only required field.
 */
data class BannerTextDomain(
    val components: List<BannerComponentsDomain>?,
    val text: String,
    val type: StepManeuverTypeDomain?,
    val modifier: ManeuverModifierTypeDomain?,
    val drivingSide: DrivingSideDomain?,
    val degrees: Double?,
    val exitNumber: Int?,
)
