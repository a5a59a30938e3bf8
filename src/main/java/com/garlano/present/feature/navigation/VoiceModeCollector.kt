package com.garlano.present.feature.navigation

import com.elrotor.domain.voice.model.VoiceModeDomain
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class VoiceModeCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<VoiceModeDomain> {

    /**
     * Called for each emitted value in order to update the current navigation state
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: VoiceModeDomain) {
        // A click elsewhere resets voiceMode to null. The next emission here sets it again.
        viewModel.model.update {
            it.copy(
                voice = value,
            )
        }
    }

}
