package com.garlano.present.feature.navigation

/**
 * Each call goes straight to onDebugForceGpsUnavailableClick on the view model it holds.
 */
private class DebugForceGpsUnavailableClickRef2(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugForceGpsUnavailableClick()
    }
}
