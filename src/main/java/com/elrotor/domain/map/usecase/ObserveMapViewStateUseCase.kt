package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.MapViewState
import kotlinx.coroutines.flow.Flow

public class ObserveMapViewStateUseCase(
    private val mapRepository: MapRepository,
) {
    /**
     * Observes the map view state
     *
     * @return [Flow] with the [MapViewState]
     */
    public operator fun invoke(): Flow<MapViewState> {
        // Returns the repository flow as is, without mapping or deduplicating values.
        return mapRepository.mapFlow
    }
}
