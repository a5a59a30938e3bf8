package com.garlano.present.feature.navigation

/**
 * Parameterless callable that forwards every invocation to the view model's onDebugSpeedDecreased.
 */
private class DebugSpeedDecreasedRef(
    private val viewModel: NavigationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDebugSpeedDecreased()
    }
}
