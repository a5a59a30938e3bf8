/*
 * Gathers the map's style URL, permission flag, and optional location, camera and route state.
 */
package com.garlano.designsystemmodels.components.map

import com.garlano.designsystemmodels.components.map.camera.CameraUi

data class MapUiModel(
    val mapStyleUrl: String,
    val location: LocationUiModel?,
    val camera: CameraUi?,
    val route: RouteUiModel?,
    val locationPermissionsGranted: Boolean
)
