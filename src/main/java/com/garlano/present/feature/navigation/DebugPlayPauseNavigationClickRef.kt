package com.garlano.present.feature.navigation

/**
 * Parameterless callable; each invocation runs the view model's onDebugPlayPauseNavigationClick.
 */
private class DebugPlayPauseNavigationClickRef(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugPlayPauseNavigationClick()
    }
}
