/*
 * Exposes the repository's voice-mode flow unchanged, so collectors receive whatever the
 * repository emits.
 */
package com.elrotor.domain.voice

import com.elrotor.domain.voice.model.VoiceModeDomain
import kotlinx.coroutines.flow.Flow

class ObserveVoiceModeUseCase(
    private val voiceRepository: VoiceRepository
) {
    operator fun invoke(): Flow<VoiceModeDomain> = voiceRepository.voiceMode
}
