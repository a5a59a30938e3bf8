/*
 * Switches the camera to follow the user's location with a free pitch range. Only the camera type
 * is sent to the repository.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraPitchRange
import com.elrotor.domain.map.model.CameraType

class UpdateCameraMapTrackingUserLocationUseCase(
    private val mapRepository: MapRepository) {


    operator fun invoke() {
        mapRepository.updateCamera(
            CameraType.TrackingUserLocation(pitchRange = CameraPitchRange.Free)
        )
    }
}
