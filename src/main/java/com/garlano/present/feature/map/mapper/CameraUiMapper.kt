/*
 * Builds the UI camera description for the map from a MapViewState. Four injected sub-mappers each
 * translate one piece: motion, padding, pitch range and bounds. map chooses the CameraUi variant
 * from the camera type, fills it from the shared camera values, and passes the caller's idle
 * callback through unchanged.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.camera.CameraIdleUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraUi
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.map.model.MapViewState

class CameraUiMapper(
    private val cameraMotionUiMapper: CameraMotionUiMapper,
    private val cameraPaddingUiMapper: CameraPaddingUiMapper,
    private val cameraPitchRangeUiMapper: CameraPitchRangeUiMapper,
    private val latLngBoundsUiMapper: LatLngBoundsUiMapper,
) {
    fun map(
        mapViewState: MapViewState,
        onCameraIdle: (cameraIdle: CameraIdleUiModel) -> Unit,
    ): CameraUi? {
        // With no camera type set there is nothing to position, so the result is null and callers
        // must handle that case.
        val type = mapViewState.camera.cameraType ?: return null

        // Mapped once up front because all four variants take the same padding.
        val padding = cameraPaddingUiMapper.map(padding = mapViewState.padding)

        // Every variant gets pitch, padding, pitch range and the idle callback. Only BoundingBox
        // adds bounds and direction, and it alone omits zoom. Only Centered adds latitude and
        // longitude, and motion goes only to BoundingBox and Centered. The two tracking variants
        // take identical fields and differ only in type.
        return when (type) {
            is CameraType.BoundingBox -> CameraUi.BoundingBox(
                pitchRange = cameraPitchRangeUiMapper.map(type.pitchRange),
                onCameraIdle = onCameraIdle,
                bounds = latLngBoundsUiMapper.map(type.latLngBounds),
                pitch = mapViewState.camera.pitch,
                direction = mapViewState.camera.direction,
                motion = cameraMotionUiMapper.map(type.motion),
                padding = padding,
            )

            is CameraType.Centered -> CameraUi.Centered(
                motion = cameraMotionUiMapper.map(type.motion),
                latitude = type.latitude,
                longitude = type.longitude,
                zoom = mapViewState.camera.zoom,
                padding = padding,
                pitch = mapViewState.camera.pitch,
                onCameraIdle = onCameraIdle,
                pitchRange = cameraPitchRangeUiMapper.map(type.pitchRange),
            )

            is CameraType.TrackingUserLocation -> CameraUi.TrackingUserLocation(
                padding = padding,
                pitch = mapViewState.camera.pitch,
                zoom = mapViewState.camera.zoom,
                onCameraIdle = onCameraIdle,
                pitchRange = cameraPitchRangeUiMapper.map(type.pitchRange),
            )

            is CameraType.TrackingUserLocationWithBearing -> CameraUi.TrackingUserLocationWithBearing(
                padding = padding,
                pitch = mapViewState.camera.pitch,
                zoom = mapViewState.camera.zoom,
                onCameraIdle = onCameraIdle,
                pitchRange = cameraPitchRangeUiMapper.map(type.pitchRange),
            )
        }
    }
}
