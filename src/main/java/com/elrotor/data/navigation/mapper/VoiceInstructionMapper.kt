/*
 * Matches a fired voice milestone to the current step's voice instruction with the same text, and
 * turns it into an instruction model labeled by type.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.data.maplibre.extension.currentStep
import com.elrotor.data.navigation.model.NavigationState
import com.elrotor.domain.instruction.model.InstructionDomain
import com.elrotor.domain.instruction.model.InstructionTypeDomain
import com.elrotor.domain.instruction.model.VoiceInstructionTypeDomain
import org.maplibre.navigation.core.milestone.VoiceInstructionMilestone

class VoiceInstructionMapper {
    fun map(
        milestone: VoiceInstructionMilestone,
        state: NavigationState,
    ): InstructionDomain? {
        val announcement = milestone.announcement
        // Blank or null announcements produce no instruction.
        if (announcement.isNullOrBlank()) return null
        // Null when there is no route, no current step, no exact text match, or the match has no
        // type.
        return state.route
            ?.currentStep(state.routeProgress)
            ?.voiceInstruction
            ?.firstOrNull { it.announcement == announcement }
            ?.instructionType
            ?.let { type ->
                InstructionDomain(
                    text = announcement,
                    type = when(type) {
                        // Only MANEUVER maps to DEFAULT; every other type becomes ALERT.
                        VoiceInstructionTypeDomain.MANEUVER -> InstructionTypeDomain.DEFAULT
                        else -> InstructionTypeDomain.ALERT
                    }
                )
            }
    }
}
