/*
 * Forwards a camera type built by the caller to the repository unchanged, with no defaults or
 * checks added.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraType

class UpdateCameraMapUseCase(private val mapRepository: MapRepository) {


    operator fun invoke(cameraType: CameraType) {
        mapRepository.updateCamera(cameraType)
    }
}
