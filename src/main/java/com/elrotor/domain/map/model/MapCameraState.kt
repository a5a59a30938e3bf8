/*
 * Holds the camera settings. By default no camera type is set, zoom is 16, and pitch and direction
 * are 0.
 */
package com.elrotor.domain.map.model

data class MapCameraState(
    val cameraType: CameraType? = null,
    val zoom: Double = 16.0,
    val pitch: Double = 0.0,
    val direction: Double = 0.0,
)
