// Stand-in for MapLibre Navigation core (not served by the registry): one step of a leg.
package org.maplibre.navigation.core.models

data class LegStep(
    val geometry: String,
    val distance: Double,
    val duration: Double,
    val mode: String,
    val maneuver: StepManeuver,
    val voiceInstructions: List<VoiceInstructions>? = null,
    val intersections: List<StepIntersection>? = null,
    val bannerInstructions: List<BannerInstructions>? = null,
    val name: String? = null,
    val drivingSide: String? = null,
    val weight: Double? = null,
)
