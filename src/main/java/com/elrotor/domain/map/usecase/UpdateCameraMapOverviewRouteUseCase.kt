/*
 * Frames the current route by reading its bounding box from the repository and asking for an eased
 * move that fits those bounds. Unlike the other camera use cases here, it wraps the camera type in
 * a MapCameraState and calls updateMapCamera.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraMotion
import com.elrotor.domain.map.model.CameraPitchRange
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.map.model.MapCameraState

class UpdateCameraMapOverviewRouteUseCase(
    private val mapRepository: MapRepository) {


    operator fun invoke() {
        val boundingBox= mapRepository.mapRoute?.boundingBox
        // If there is no route, or the route has no bounding box, no camera update is requested.
        if(boundingBox!=null) {
            val cameraType = CameraType.BoundingBox(
                motion = CameraMotion.Ease(animationDurationMs = 1000),
                pitchRange = CameraPitchRange.Free,
                latLngBounds = boundingBox
            )
            mapRepository.updateMapCamera(MapCameraState(cameraType = cameraType))
        }
    }
}
