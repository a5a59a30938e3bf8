/*
 * Picks the camera's target: a latitude/longitude point, a bounding box, or the user's location,
 * optionally with bearing. Every variant carries a pitch range, and only the point and box
 * variants also carry a motion.
 */
package com.elrotor.domain.map.model

sealed interface CameraType {
    data class Centered(
        val pitchRange: CameraPitchRange,
        val motion: CameraMotion,
        val latitude: Double,
        val longitude: Double,
    ): CameraType
    data class BoundingBox(
        val pitchRange: CameraPitchRange,
        val motion: CameraMotion,
        val latLngBounds: LatLngBounds
    ): CameraType

    data class TrackingUserLocation(
        val pitchRange: CameraPitchRange
    ): CameraType

    data class TrackingUserLocationWithBearing(
        val pitchRange: CameraPitchRange
    ): CameraType
}
