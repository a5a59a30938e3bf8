/*
 * Passes a zoom value straight to the repository without any range checks.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository

class UpdateCameraZoomMapUseCase(private val mapRepository: MapRepository) {
    operator fun invoke(zoom:Double){
        mapRepository.updateZoom(zoom)
    }
}
