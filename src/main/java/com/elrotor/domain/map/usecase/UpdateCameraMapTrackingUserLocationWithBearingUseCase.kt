/*
 * Switches the camera to follow the user's location together with their bearing, leaving pitch
 * free. Only the camera type is sent.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraPitchRange
import com.elrotor.domain.map.model.CameraType

class UpdateCameraMapTrackingUserLocationWithBearingUseCase(
    private val mapRepository: MapRepository) {


    operator fun invoke() {
        mapRepository.updateCamera(
            CameraType.TrackingUserLocationWithBearing(pitchRange = CameraPitchRange.Free)
        )
    }
}
