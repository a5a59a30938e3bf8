/*
 * Converts spoken voice instructions between MapLibre and the domain, keeping the distance along
 * the geometry and the announcement text.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.instruction.model.VoiceInstructionDomain
import org.maplibre.navigation.core.models.VoiceInstructions

class MapLibreVoiceInstructionsMapper {
    fun map(input: VoiceInstructions): VoiceInstructionDomain? {
        // An instruction without an announcement yields null rather than a domain object, and the
        // instruction type is always set to null.
        val announcement = input.announcement ?: return null
        return VoiceInstructionDomain(
            distanceAlongGeometry = input.distanceAlongGeometry,
            announcement = announcement,
            instructionType = null
        )
    }

    fun map(input: VoiceInstructionDomain): VoiceInstructions {
        return org.maplibre.navigation.core.models.VoiceInstructions(
            distanceAlongGeometry = input.distanceAlongGeometry,
            announcement = input.announcement,
        )
    }
}
