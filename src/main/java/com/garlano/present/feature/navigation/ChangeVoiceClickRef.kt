/*
 * Callable wrapper that passes the given voice mode to the view model's onChangeVoiceClick.
 */
package com.garlano.present.feature.navigation

import com.elrotor.domain.voice.model.VoiceModeDomain

private class ChangeVoiceClickRef(
    private val viewModel: NavigationViewModel
) : (VoiceModeDomain) -> Unit {
    override fun invoke(mode: VoiceModeDomain) {
        viewModel.onChangeVoiceClick(mode)
    }
}
