package com.garlano.present.feature.navigation

/**
 * Each call goes straight to onDebugForceGpsAvailableClick on the view model it holds.
 */
private class DebugForceGpsAvailableClickRef2(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugForceGpsAvailableClick()
    }
}
