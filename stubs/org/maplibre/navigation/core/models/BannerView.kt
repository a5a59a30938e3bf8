// Stand-in for MapLibre Navigation core (not served by the registry): a banner's view part.
package org.maplibre.navigation.core.models

data class BannerView(
    val text: String,
    val components: List<BannerComponents>? = null,
    val type: StepManeuver.Type? = null,
    val modifier: ManeuverModifier.Type? = null,
)
