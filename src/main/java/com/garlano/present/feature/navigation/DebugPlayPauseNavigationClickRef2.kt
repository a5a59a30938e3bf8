package com.garlano.present.feature.navigation

/**
 * Every call goes to onDebugPlayPauseNavigationClick on the view model held since construction.
 */
private class DebugPlayPauseNavigationClickRef2(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugPlayPauseNavigationClick()
    }
}
