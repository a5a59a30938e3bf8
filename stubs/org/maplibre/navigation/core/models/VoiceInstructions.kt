// Stand-in for MapLibre Navigation core (not served by the registry): a spoken instruction of a step.
package org.maplibre.navigation.core.models

data class VoiceInstructions(
    val distanceAlongGeometry: Double,
    val announcement: String? = null,
    val ssmlAnnouncement: String? = null,
)
