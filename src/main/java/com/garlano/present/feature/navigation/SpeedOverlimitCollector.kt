package com.garlano.present.feature.navigation

import com.elrotor.domain.audio.model.SoundDomain
import kotlinx.coroutines.flow.FlowCollector

internal class SpeedOverlimitCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<Unit> {

    /**
     * Plays the speed overlimit warning sound for each emitted event
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: Unit) {
        // The sound plays once per event with no throttling here, so repeated events repeat the
        // warning.
        viewModel.rssNavigationAlertCore.emitWarningSound(SoundDomain.SPEED_OVERLIMIT)
    }

}
