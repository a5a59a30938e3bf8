/*
 * Models a map camera's placement as one of four sealed cases, each carrying shared padding, pitch
 * range and idle callback plus its own target fields, so consumers can branch exhaustively with
 * when.
 */
package com.garlano.designsystemmodels.components.map.camera

import com.garlano.designsystemmodels.components.map.LatLngBoundsUiModel

/**
 * Subclasses override the three shared properties and pass the same values up to this constructor.
 */
sealed class CameraUi(
    open val padding: CameraPaddingUiModel,
    open val pitchRange: CameraPitchRangeUiModel,
    open val onCameraIdle: (CameraIdleUiModel) -> Unit
) {

    /**
     * Targets a bounds area instead of a centre point, so no zoom is given.
     */
    data class BoundingBox(
        override val padding: CameraPaddingUiModel,
        override val pitchRange: CameraPitchRangeUiModel,
        override val onCameraIdle: (CameraIdleUiModel) -> Unit,
        val bounds: LatLngBoundsUiModel,
        val pitch: Double,
        val direction: Double,
        val motion: CameraMotionUiModel
    ) : CameraUi(
        padding = padding,
        pitchRange = pitchRange,
        onCameraIdle = onCameraIdle
    )

    /**
     * Equality includes the onCameraIdle lambda, so instances built with different lambda objects
     * compare unequal.
     */
    data class Centered(
        override val padding: CameraPaddingUiModel,
        override val pitchRange: CameraPitchRangeUiModel,
        override val onCameraIdle: (CameraIdleUiModel) -> Unit,
        val latitude: Double,
        val longitude: Double,
        val zoom: Double,
        val pitch: Double,
        val motion: CameraMotionUiModel
    ) : CameraUi(
        padding = padding,
        pitchRange = pitchRange,
        onCameraIdle = onCameraIdle
    )

    /**
     * Fields match TrackingUserLocationWithBearing; only the subclass type distinguishes the two
     * modes.
     */
    data class TrackingUserLocation(
        override val padding: CameraPaddingUiModel,
        override val pitchRange: CameraPitchRangeUiModel,
        override val onCameraIdle: (CameraIdleUiModel) -> Unit,
        val zoom: Double,
        val pitch: Double,
    ) : CameraUi(
        padding = padding,
        pitchRange = pitchRange,
        onCameraIdle = onCameraIdle
    )

    /**
     * Unlike BoundingBox, neither tracking case carries a direction.
     */
    data class TrackingUserLocationWithBearing(
        override val padding: CameraPaddingUiModel,
        override val pitchRange: CameraPitchRangeUiModel,
        override val onCameraIdle: (CameraIdleUiModel) -> Unit,
        val zoom: Double,
        val pitch: Double,
    ) : CameraUi(
        padding = padding,
        pitchRange = pitchRange,
        onCameraIdle = onCameraIdle
    )
}
