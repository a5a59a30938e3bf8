package com.garlano.present.feature.navigation

/**
 * Parameterless callable that forwards every invocation to the view model's onDebugSpeedIncreased.
 */
private class DebugSpeedIncreasedRef(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugSpeedIncreased()
    }
}
