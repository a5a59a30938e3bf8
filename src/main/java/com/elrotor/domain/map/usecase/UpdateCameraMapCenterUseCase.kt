/*
 * Points the map camera at the user's location. The tracking mode comes from the trip status.
 * Zoom, pitch and padding come from three compute use cases, and each gets the same route, which
 * may be null. The camera state is written to the repository first, then the viewport padding
 * flag.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraPitchRange
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.map.model.MapCameraState
import com.elrotor.domain.map.model.MapViewportState
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus

public class UpdateCameraMapCenterUseCase(
    private val mapRepository: MapRepository,
    private val computeCameraZoomMapUseCase: ComputeCameraZoomMapUseCase,
    private val computeCameraPitchMapUseCase: ComputeCameraPitchMapUseCase,
    private val computeCameraPaddingEnabledMapUseCase: ComputeCameraPaddingEnableMapUseCase,
) {

    /**
     * Updates the map camera to center the user's location
     * Applies navigation-friendly camera defaults
     *
     * @param navigationRoute The current navigation route state, or null if not navigating
     */
    public operator fun invoke(
        navigationRoute: NavigationRoute?,
    ) {
        // Only a RUNNING trip tracks with bearing. A null route, DEPARTURE or ARRIVAL falls back
        // to plain location tracking.
        val mode = if (navigationRoute?.tripStatus == TripStatus.RUNNING) {
            CameraType.TrackingUserLocationWithBearing(
                pitchRange = CameraPitchRange.Free,
            )
        } else {
            CameraType.TrackingUserLocation(
                pitchRange = CameraPitchRange.Free,
            )
        }

        // A null route gives the default zoom of 16.0, and ARRIVAL gives the wider 15.0.
        val zoom = computeCameraZoomMapUseCase.invoke(navigationRoute)
        val pitch = computeCameraPitchMapUseCase.invoke(navigationRoute)
        val paddingEnabled = computeCameraPaddingEnabledMapUseCase.invoke(navigationRoute)

        mapRepository.updateMapCamera(
            MapCameraState(
                cameraType = mode,
                zoom = zoom,
                pitch = pitch,
            ),
        )
        // Padding is kept in the viewport state, not the camera state, so it needs its own
        // repository call.
        mapRepository.updateMapViewport(
            MapViewportState(paddingEnabled),
        )
    }
}
