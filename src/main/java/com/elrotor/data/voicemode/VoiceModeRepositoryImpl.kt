/*
 * Holds the chosen voice mode in memory and publishes it as a read-only flow that changeVoiceMode
 * updates.
 */
package com.elrotor.data.voicemode

import com.elrotor.domain.voice.VoiceRepository
import com.elrotor.domain.voice.model.VoiceModeDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class VoiceModeRepositoryImpl() : VoiceRepository {
    /**
     * Starts at ALL and is not persisted, so every new instance starts there again.
     */
    private val voiceModeState = MutableStateFlow(VoiceModeDomain.ALL)
    private val voiceModeFlow = voiceModeState.asStateFlow()

    override fun getVoiceMode(): Flow<VoiceModeDomain>
         = voiceModeFlow

    override fun changeVoiceMode(voice: VoiceModeDomain) {
        // Setting the current mode again emits nothing, because StateFlow skips equal values.
        voiceModeState.update { voice }
    }
}
