/*
 * Invoking this object forwards the voice mode, unchanged, to the view model's onChangeVoiceClick
 * handler.
 */
package com.garlano.present.feature.navigation

import com.elrotor.domain.voice.model.VoiceModeDomain

private class ChangeVoiceClickRef2(
    private val viewModel: NavigationViewModel
) : (VoiceModeDomain) -> Unit {
    override fun invoke(mode: VoiceModeDomain) {
        viewModel.onChangeVoiceClick(mode)
    }
}
