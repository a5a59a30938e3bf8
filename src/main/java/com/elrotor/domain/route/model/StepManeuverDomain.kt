package com.elrotor.domain.route.model

/**
 * location is [longitude, latitude].
 */
data class StepManeuverDomain(
    val instruction: String?,
    val modifier: ManeuverModifierTypeDomain?,
    val type: StepManeuverTypeDomain?,
    val bearingAfter: Double,
    val bearingBefore: Double,
    val location: List<Double>,
)
