/*
 * Moves the map camera to a centered view. It builds a centered camera type from the given zoom
 * and pitch and passes it to the repository.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraMotion
import com.elrotor.domain.map.model.CameraPitchRange
import com.elrotor.domain.map.model.CameraType

class UpdateCameraMapCenteredUseCase(private val mapRepository: MapRepository) {


    operator fun invoke(zoom: Double, pitch: Double) {
        // Pitch range stays free, and the move eases over 1000 ms.
        var cameraType = CameraType.Centered(
            CameraPitchRange.Free,
            CameraMotion.Ease(animationDurationMs = 1000),
            zoom,
            pitch,
        );
        mapRepository.updateCamera(cameraType)
    }
}
