package com.garlano.present.feature.navigation

import com.elrotor.domain.estimatedarrival.model.EstimatedArrival
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Copies each estimated arrival into the view model state. The latest emission wins, and every
 * other field keeps its value.
 */
internal class EstimatedArrivalCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<EstimatedArrival> {

    /**
     * Called for each emitted value in order to update the current navigation state
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: EstimatedArrival) {
        // update rebuilds the copy from the current state in an atomic loop, so concurrent writes
        // to other fields are not lost.
        viewModel.model.update {
            it.copy(
                estimatedArrival = value,
            )
        }
    }

}
