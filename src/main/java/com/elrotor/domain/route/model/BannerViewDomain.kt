/*
 * View banner holding required text plus optional components, maneuver type and modifier.
 */
package com.elrotor.domain.route.model

data class BannerViewDomain(
    val text: String,
    val components: List<BannerComponentsDomain>?,
    val type: StepManeuverTypeDomain?,
    val modifier: ManeuverModifierTypeDomain?
)
