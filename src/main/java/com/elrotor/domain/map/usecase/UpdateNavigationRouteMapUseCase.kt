/*
 * Applies a navigation route to the map only while the user is not navigating. It reads the
 * repository's current camera and viewport states. It then derives the camera type, zoom, pitch
 * and padding flag from the route through four compute use cases. Each new state is sent only when
 * it differs from the current one, and camera changes are logged. Camera and viewport are compared
 * and updated independently, so one can change without the other.
 */
package com.elrotor.domain.map.usecase

import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.debug.usecase.LogUseCase
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.map.model.MapCameraState
import com.elrotor.domain.map.model.MapViewportState
import com.elrotor.domain.navigation.model.NavigationRoute

class UpdateNavigationRouteMapUseCase(
    private val mapRepository: MapRepository,
    private val computeCameraZoomMapUseCase: ComputeCameraZoomMapUseCase,
    private val computeCameraPitchMapUseCase: ComputeCameraPitchMapUseCase,
    private val computeCameraPaddingEnabledMapUseCase: ComputeCameraPaddingEnableMapUseCase,
    private val computeCameraMapUseCase:ComputeCameraMapUseCase,
    private val logUseCase: LogUseCase

) {
    companion object{
        private const val logTag="UpdateNavigationRouteMapUseCase"
    }

    operator fun invoke(navigationRoute: NavigationRoute) {
        // While the user is navigating, the route is ignored entirely, and neither camera nor
        // viewport is touched.
        if(!mapRepository.isUserNavigating()){

            // Both current states are read before any update, so the comparisons below check
            // against the state as it was on entry.
            val currentMapCameraState=mapRepository.mapCameraState
            val currentMapViewportState=mapRepository.mapViewportState
            val cameraType: CameraType = computeCameraMapUseCase(navigationRoute)
            val zoom = computeCameraZoomMapUseCase(navigationRoute)
            val pitchRange = computeCameraPitchMapUseCase(navigationRoute)
            val paddingEnable=computeCameraPaddingEnabledMapUseCase(navigationRoute)

            val newMapCameraState= MapCameraState(cameraType=cameraType,zoom=zoom,pitch=pitchRange)
            // The comparison uses MapCameraState's equals, so an unchanged camera produces neither
            // a log line nor an update call.
            if(newMapCameraState!=currentMapCameraState){
                logUseCase(
                    type = LogTypeDomain.DEBUG,
                    tag = logTag,
                    message = "Update Map Camera: Camera=${newMapCameraState}"
                )
                mapRepository.updateMapCamera(newMapCameraState)
            }
            val newMapViewportState=MapViewportState(paddingEnable)
            if(newMapViewportState!=currentMapViewportState){
                mapRepository.updateMapViewport(newMapViewportState)
            }

        }

    }

}
