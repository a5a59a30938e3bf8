package com.garlano.present.feature.navigation

import com.garlano.designsystemmodels.feature.NavigationUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationUiModelFlow(
    private val flow: Flow<NavigationState>,
    private val viewModel: NavigationViewModel
) : Flow<NavigationUiModel> {

    /**
     * Collects the upstream navigation states, mapping each one to a [NavigationUiModel]
     *
     * @param collector FlowCollector to emit the ui model to.
     *
     */
    override suspend fun collect(
        collector: FlowCollector<NavigationUiModel>
    ) {
        // This flow is cold. Each collect call starts its own upstream collection with a new
        // collector, so two collectors map every state twice.
        flow.collect(
            NavigationUiModelCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }

}
