/*
 * Groups camera, viewport and padding state into one value; all three are required.
 */
package com.elrotor.domain.map.model

data class MapViewState(
    val camera: MapCameraState,
    val viewport: MapViewportState,
    val padding: Padding
)
