// Stand-in for MapLibre Navigation core (not served by the registry): a milestone that carries a spoken instruction.
package org.maplibre.navigation.core.milestone

class VoiceInstructionMilestone(
    val announcement: String?,
    val ssmlAnnouncement: String? = null,
) : Milestone()
