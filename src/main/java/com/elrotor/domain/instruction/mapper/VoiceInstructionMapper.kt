/*
 * Decides which instruction text gets spoken for a voice mode; a null result means nothing is
 * announced.
 */
package com.elrotor.domain.instruction.mapper

import com.elrotor.domain.instruction.model.InstructionDomain
import com.elrotor.domain.instruction.model.InstructionTypeDomain
import com.elrotor.domain.voice.model.VoiceModeDomain

class VoiceInstructionMapper {
    fun map(
        instruction: InstructionDomain,
        voiceMode: VoiceModeDomain
    ): String? {
        return when (voiceMode) {
            VoiceModeDomain.MUTE -> null
            // ALERT mode speaks only instructions typed ALERT, so any other instruction type stays
            // silent here.
            VoiceModeDomain.ALERT ->
                if (instruction.type == InstructionTypeDomain.ALERT) {
                    instruction.text
                } else {
                    null
                }
            VoiceModeDomain.ALL ->
                instruction.text
        }
    }
}
