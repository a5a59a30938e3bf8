package com.elrotor.domain.voice

import com.elrotor.domain.texttospeech.TextToSpeechRepository
import com.elrotor.domain.voice.model.VoiceModeDomain

class ChangeVoiceModeUseCase(
    private val voiceRepository: VoiceRepository,
    private val textToSpeechRepository: TextToSpeechRepository
) {
    /**
     * Stores the mode and mutes the speech engine when the mode is MUTE, so an announcement in
     * progress stops at once.
     */
    suspend operator fun invoke(mode: VoiceModeDomain) {
        voiceRepository.changeVoiceMode(mode)
        textToSpeechRepository.setMuted(mode == VoiceModeDomain.MUTE)
    }
}
