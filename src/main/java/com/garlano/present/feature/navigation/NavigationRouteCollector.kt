package com.garlano.present.feature.navigation

import com.elrotor.domain.navigation.model.NavigationRoute
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class NavigationRouteCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<NavigationRoute> {

    /**
     * Called for each emitted value in order to update the current navigation state
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: NavigationRoute) {
        // The copy is rebuilt from the latest state on each retry, so the lambda must not have
        // side effects.
        viewModel.model.update {
            it.copy(
                routeProgress = value,
            )
        }
    }

}
