package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.route.model.MapRouteDomain
import kotlinx.coroutines.flow.Flow

public class ObserveMapRouteUseCase(
    private val mapRepository: MapRepository,
) {
    /**
     * Observes the map route flow
     *
     * @return [Flow] with the [MapRouteDomain]
     */
    public operator fun invoke(): Flow<MapRouteDomain> {
        // Exposes the repository flow directly, with no filtering or mapping here.
        return mapRepository.mapRouteFlow
    }
}
