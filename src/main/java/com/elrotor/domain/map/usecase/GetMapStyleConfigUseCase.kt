package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.model.MapStyleConfigDomain
import com.elrotor.domain.mapstyle.MapStyleRepository

public class GetMapStyleConfigUseCase(
    private val mapStyleRepository: MapStyleRepository,
) {
    /**
     * Get the map style configuration.
     *
     * @return The current [MapStyleConfigDomain].
     */
    public operator fun invoke(): MapStyleConfigDomain {
        // Returns whatever the repository holds; SetMapStyleConfigUseCase writes this same
        // property.
        return mapStyleRepository.mapStyleConfigDomain
    }
}
