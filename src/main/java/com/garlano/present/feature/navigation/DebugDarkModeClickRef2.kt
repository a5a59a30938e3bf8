package com.garlano.present.feature.navigation

/**
 * Each invocation calls onDebugDarkModeClick on the view model it was built with.
 */
private class DebugDarkModeClickRef2(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugDarkModeClick()
    }
}
