package com.garlano.present.feature.navigation

/**
 * Parameterless callable; each invocation runs the view model's onDebugSimulateTunnelEnterClick.
 */
private class DebugSimulateTunnelEnterClickRef(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugSimulateTunnelEnterClick()
    }
}
