package com.garlano.present.feature.navigation

import com.elrotor.domain.speedometer.model.Speedometer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class NavigationSpeedometerCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<Speedometer> {

    /**
     * Called for each emitted value in order to update the current navigation state
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: Speedometer) {
        // Only speedometer is replaced. An equal value yields an equal state, which a StateFlow
        // does not emit again.
        viewModel.model.update {
            it.copy(
                speedometer = value,
            )
        }
    }

}
