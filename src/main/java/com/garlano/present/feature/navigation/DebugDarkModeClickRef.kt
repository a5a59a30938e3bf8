package com.garlano.present.feature.navigation

/**
 * Parameterless callable that passes every call to the view model's onDebugDarkModeClick.
 */
private class DebugDarkModeClickRef(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugDarkModeClick()
    }
}
