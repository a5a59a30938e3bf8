/*
 * Callable that forwards each selected transport mode to the view model's onChangeTransportMode,
 * adding no logic of its own.
 */
package com.garlano.present.feature.navigation

import com.elrotor.domain.route.model.TransportModeDomain

private class ChangeTransportModeRef(
    private val viewModel: NavigationViewModel
) : (TransportModeDomain) -> Unit {
    override fun invoke(mode: TransportModeDomain) {
        viewModel.onChangeTransportMode(mode)
    }
}
