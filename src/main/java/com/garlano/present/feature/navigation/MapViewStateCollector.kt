package com.garlano.present.feature.navigation

import com.elrotor.domain.map.model.MapViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MapViewStateCollector(
    val viewModel: NavigationViewModel
) : FlowCollector<MapViewState?> {

    /**
     * Called for each emitted value in order to update the current navigation state
     *
     * @param value The value to be emitted.
     *
     */
    override suspend fun emit(value: MapViewState?) {
        // A null state or a null camera sets cameraType to null instead of keeping the previous
        // camera type.
        viewModel.model.update {
            it.copy(
                cameraType = value?.camera?.cameraType,
            )
        }
    }

}
