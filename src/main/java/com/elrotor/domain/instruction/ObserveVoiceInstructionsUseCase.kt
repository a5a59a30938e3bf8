/*
 * Produces the spoken instruction text by pairing the latest navigation voice instruction with the
 * current voice mode.
 */
package com.elrotor.domain.instruction

import com.elrotor.domain.instruction.mapper.VoiceInstructionMapper
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.voice.VoiceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class ObserveVoiceInstructionsUseCase(
    private val navigationRepository: NavigationRepository,
    private val voiceRepository: VoiceRepository,
    private val voiceInstructionMapper: VoiceInstructionMapper
) {
    operator fun invoke(): Flow<String> {

        // combine waits until both flows have emitted once, then re-runs the mapper on any new
        // value; null results are dropped and repeated identical strings are suppressed.
        return combine(
            navigationRepository.voiceInstruction,
            voiceRepository.voiceMode,
            transform = voiceInstructionMapper::map
        ).mapNotNull { it }.distinctUntilChanged()
    }
}
