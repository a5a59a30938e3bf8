package com.garlano.present.feature.navigation

import kotlinx.coroutines.flow.FlowCollector

internal class TunnelDarkModeCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<Boolean> {

    /**
     * Sets the app dark mode from each emitted tunnel value
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: Boolean) {
        // The flag is passed straight through, so a false emission turns dark mode off again.
        viewModel.rssNavigationDarkModeCore.setAppDarkMode(value)
    }

}
