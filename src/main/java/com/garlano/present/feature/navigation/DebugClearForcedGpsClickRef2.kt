package com.garlano.present.feature.navigation

/**
 * Each invocation simply calls onDebugClearForcedGpsClick on the view model it holds.
 */
private class DebugClearForcedGpsClickRef2(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugClearForcedGpsClick()
    }
}
