package com.garlano.present.feature.navigation

/**
 * Each call goes to onStopNavigationClick on the view model held since construction.
 */
private class StopNavigationClickRef2(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onStopNavigationClick()
    }
}
