package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraMotion
import com.elrotor.domain.map.model.CameraPitchRange
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.map.model.MapCameraState

public class UpdateCameraIdleMapUseCase(
    private val mapRepository: MapRepository,
) {

    /**
     * Updates the map camera state when user interacts with the map
     * Leaves BoundingBox and Centered camera states untouched
     *
     * @param latitude The current latitude
     * @param longitude The current longitude
     * @param zoom The current zoom level
     * @param pitch The current pitch
     */
    public operator fun invoke(latitude: Double, longitude: Double, zoom: Double, pitch: Double) {
        val currentState = mapRepository.getMapCameraState()

        // PRESERVE BoundingBox or initial camera state until properly set
        // Don't overwrite initial bounding box with user interactions
        if (currentState.cameraType !is CameraType.BoundingBox &&
            currentState.cameraType !is CameraType.Centered
        ) {
            // Stores the gesture result as a Centered camera with free pitch and animationDuration
            // 1000. Once stored, later idle calls see Centered and skip, so only the first idle
            // after tracking is recorded.
            val updatedState = MapCameraState(
                CameraType.Centered(
                    CameraPitchRange.Free,
                    CameraMotion.Ease(animationDurationMs = 1000),
                    latitude,
                    longitude,
                ),
                zoom,
                pitch,
            )
            // Skips the write when the new state equals the current one.
            if (updatedState != currentState) {
                mapRepository.updateMapCamera(updatedState)
            }
        }
    }
}
