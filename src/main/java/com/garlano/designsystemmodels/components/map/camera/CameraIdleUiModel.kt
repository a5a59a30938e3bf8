package com.garlano.designsystemmodels.components.map.camera

/**
 * Where the camera came to rest after the user moved the map.
 */
data class CameraIdleUiModel(
    val latitude: Double,
    val longitude: Double,
    val zoom: Double,
    val pitch: Double,
)
