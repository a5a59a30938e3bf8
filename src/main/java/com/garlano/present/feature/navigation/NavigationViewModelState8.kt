/*
 * Wraps onDebugSimulationOffRouteClick on the given view model as a no-argument function.
 */
package com.garlano.present.feature.navigation

private class NavigationViewModelState8(
    private val receiver: NavigationViewModel,
) : Function0<Unit> {

    override fun invoke() = receiver.onDebugSimulationOffRouteClick()
}
