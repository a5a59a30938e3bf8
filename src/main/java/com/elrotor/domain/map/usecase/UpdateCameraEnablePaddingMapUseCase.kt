package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository

public class UpdateCameraEnablePaddingMapUseCase(
    private val mapRepository: MapRepository,
) {
    /**
     * Invoke the use case to update the enable padding of the map.
     *
     * @param enablePadding True to enable padding, false otherwise.
     */
    public operator fun invoke(enablePadding: Boolean) {
        // Forwarded unchanged; UpdateCameraMapCenterUseCase sets padding separately, through
        // updateMapViewport.
        mapRepository.updateEnablePadding(enablePadding)
    }
}
