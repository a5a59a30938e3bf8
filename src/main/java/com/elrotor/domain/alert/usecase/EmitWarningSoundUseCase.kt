package com.elrotor.domain.alert.usecase

import com.elrotor.domain.audio.AudioFocusRepository
import com.elrotor.domain.audio.SoundPlayerRepository
import com.elrotor.domain.audio.model.SoundDomain

class EmitWarningSoundUseCase(
    private val audioFocusRepository: AudioFocusRepository,
    private val soundPlayerRepository: SoundPlayerRepository,
) {
    /**
     * Focus is requested before playback so the warning is not mixed with other audio.
     */
    suspend operator fun invoke(sound: SoundDomain) {
        audioFocusRepository.requestFocus()
        try {
            soundPlayerRepository.playSound(sound)
        } finally {
            // Runs in finally so focus is released even if playSound throws or the coroutine is
            // cancelled.
            audioFocusRepository.clearFocus()
        }
    }
}
